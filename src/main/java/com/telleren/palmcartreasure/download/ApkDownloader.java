/*
 * Fetches the APK through a Retrofit service built only for this download, whose OkHttp client
 * wraps each network response in ProgressResponseBody. save copies the body into the file at path
 * in 8192-byte reads, and each read reports progress through the wrapper; after the loop, save
 * reports completion itself. On a failed status or a null body no completion call is made, and an
 * IOException also deletes the partial file.
 */
package com.telleren.palmcartreasure.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.telleren.palmcartreasure.api.DownLoadService;
import com.telleren.palmcartreasure.listener.ProgressListener;
import com.telleren.palmcartreasure.net.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads the app's APK (DownLoadService, content/kingkong.apk) into a file on its own thread:
 * start() starts the thread, download(path, listener) queues the download on it. The listener
 * hears, on that thread, the bytes received while they arrive, then (size, size, true) once the
 * file is complete. The thread ends after the download.
 */
public class ApkDownloader extends HandlerThread {

    public ApkDownloader() {
        super("ApkDownloader");
    }

    /**
     * Opens the system installer on the downloaded APK at path.
     */
    public static void install(Context context, String path) {
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.telleren.palmcartreasure.fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Call after start().
     */
    public void download(final String path, final ProgressListener listener) {
        // Before start() getLooper gives null, so the Handler cannot be made; this is why download
        // must follow start().
        new Handler(getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    save(path, listener);
                } finally {
                    // quitSafely runs in finally, so the thread ends once save returns or throws.
                    quitSafely();
                }
            }
        });
    }

    private void save(String path, final ProgressListener listener) {
        // The interceptor replaces each response body with ProgressResponseBody, so every read
        // that save makes through body.byteStream passes through its counting source.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), listener))
                                .build();
                    }
                })
                .build();
        // The service is built for each download from DownLoadService.BASE_URL resolved by
        // NetManager, so only this client carries the progress interceptor.
        DownLoadService service = new Retrofit.Builder()
                .baseUrl(NetManager.resolve(DownLoadService.BASE_URL))
                .client(client)
                .build()
                .create(DownLoadService.class);
        File file = new File(path);
        try {
            Response<ResponseBody> response = service.downLoadAPK().execute();
            ResponseBody body = response.body();
            // An unsuccessful status or a missing body is only logged; the listener never hears
            // done, and no output stream is opened on the file.
            if (!response.isSuccessful() || body == null) {
                Logger.d("APK download failed: HTTP " + response.code());
                return;
            }
            // size counts the bytes written and is passed as both read and total, so the final
            // call is complete whether or not the server sent a length.
            long size = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    size += count;
                }
            } finally {
                out.close();
                in.close();
            }
            listener.onProgress(size, size, true);
        } catch (IOException e) {
            Logger.d(e);
            // The partial file is removed so that no incomplete APK is left at path; the listener
            // hears nothing more.
            file.delete();
        }
    }

    /**
     * Reports every read of the wrapped body as progress; completion is reported by save once the
     * file is written.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        /**
         * Created on the first source() call and reused afterwards, so the running count in
         * countingSource covers every later read.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(countingSource(body.source()));
            }
            return source;
        }

        private Source countingSource(Source delegate) {
            return new ForwardingSource(delegate) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    if (count != -1) {
                        read += count;
                        // contentLength() is the wrapped body's length, -1 when the server sent
                        // none. Example: reads of 8192 and then 4000 bytes of a 12192-byte body
                        // report (8192, 12192) and then (12192, 12192), both with done false.
                        listener.onProgress(read, contentLength(), false);
                    }
                    return count;
                }
            };
        }
    }
}
