/*
 * Saves a receipt file from a Retrofit response into downloadPath, naming it from the
 * Content-Disposition header. OutVisitFragment is told of failure for an unsuccessful status, a
 * missing header, a name that resolves outside the folder, any exception, or a transport failure.
 * It is told of success once the file is written. If a file of that name already exists, it is not
 * overwritten: the download dialog is dismissed and a toast is shown.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.net.Uri;

import com.telleren.palmcartreasure.util.ToastUtils;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载文件的Callback
 */
class ReceiptFileCallback implements Callback<ResponseBody> {
    final OutVisitFragment fragment;
    /**
     * Target folder; every saved name must resolve inside it.
     */
    final String downloadPath;

    ReceiptFileCallback(OutVisitFragment fragment, String downloadPath) {
        this.fragment = fragment;
        this.downloadPath = downloadPath;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        File file = null;
        try {
            if (response.isSuccessful()) {
                okhttp3.Headers headers = response.headers();
                if (headers.get("Content-Disposition") == null) {
                    fragment.onDownloadFailed();
                    return;
                }

                // Only the part after the first ';' is read. For example, attachment;
                // filename="a%20b.pdf" becomes " a b.pdf" and is trimmed on the next line. A
                // header with no ';' throws and ends in onDownloadFailed.
                String fileName = Uri.decode(headers.get("Content-Disposition").split(";")[1].replaceAll("filename=", "").replaceAll("\"", ""));
                // 此文件有可能存在了，所以得判断是否存在
                file = new File(downloadPath, fileName.trim());
                // Canonical paths resolve "..", so a name such as "../x" that points outside the
                // folder is rejected before anything is written.
                if (!isInsideFolder(new File(downloadPath, "."), file)) {
                    fragment.onDownloadFailed();
                    return;
                }
                if (!file.exists()) {
                    // mkdir creates only the last folder level, so downloadPath's parent must
                    // already exist.
                    new File(downloadPath).mkdir();
                    file.createNewFile();
                    is = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushes before success is reported.
                    fos.flush();
                    fragment.onDownloadSuccess();
                } else {
                    fragment.downloadDialog.dismiss();
                    ToastUtils.showLong("你已经下载过此文件了");
                }
            } else {
                fragment.onDownloadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A file that this download began writing is removed, so a retry is not taken for a
            // finished download.
            if (fos != null) {
                // fos is set only after file is assigned, so file is never null here.
                file.delete();
            }
            fragment.onDownloadFailed();
        } finally {
            // Each stream is closed in its own try, and close errors are ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Called when no response arrives, for example on a network error.
        Logger.d(t.getMessage());
        fragment.onDownloadFailed();
    }

    /**
     * Appends a separator before the prefix test so a sibling folder does not pass. For example,
     * folder /sdcard/dl becomes /sdcard/dl/, so /sdcard/dl2/a is rejected.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }
}
