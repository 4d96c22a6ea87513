// Stand-in for Luban 1.0 (top.zibin.luban): told when compression starts, ends with the compressed
// file, or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
