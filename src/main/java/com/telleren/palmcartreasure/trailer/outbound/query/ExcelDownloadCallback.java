/*
 * Receives the response of the Excel export download that TaskQueryPresenter enqueues and writes
 * the body to a .xlsx file in the public Downloads folder. Progress, success and errors go to the
 * DownloadListener given at construction. Every path through onResponse and onFailure hides the
 * presenter view's loading indicator, including the early return for an unsuccessful status,
 * because the finally block runs after that return.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.os.Environment;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import com.orhanobut.logger.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Excel 文件下载
 */
class ExcelDownloadCallback implements Callback<ResponseBody> {
    /**
     * Kept only to reach its view, so loading can be hidden when the download ends.
     */
    final TaskQueryPresenter presenter;
    final TaskDetailFragment.DownloadListener callback;

    ExcelDownloadCallback(TaskQueryPresenter presenter, TaskDetailFragment.DownloadListener downloadListener) {
        this.presenter = presenter;
        this.callback = downloadListener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 下载保存的文件
        File file;
        try {
            if (!response.isSuccessful()) {
                callback.onDownloadError("下载失败！");
                return;
            }
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name is the fixed prefix followed by a 14-digit local timestamp to the second,
            // so each export gets its own file name.
            String xlsName = new SimpleDateFormat("任务导出yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            file = new File(sdCard.getAbsolutePath(), xlsName + ".xlsx");
            is = response.body().byteStream();
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;

            // Copies 2048 bytes at most per read until read returns -1 at end of stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Float maths gives a whole percent: for example, sum 2048 of total 10000 gives
                // 20.48, truncated to 20.
                int progress = (int) (sum * 1.0f / total * 100);
                // 下载中
                callback.onDownloadProgress(progress);
            }
            // Flushes before success is reported, so the listener is handed a file that already
            // holds the written bytes.
            fos.flush();
            // 下载完成
            callback.onDownloadSuccess(file);
            presenter.view.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onDownloadError(e.getMessage());
            presenter.view.hideLoading();
        } finally {
            presenter.view.hideLoading();
            // Each stream is closed in its own try, so an error closing one does not skip closing
            // the other.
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

    /**
     * Called when no response arrives, for example on a network error.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Logger.d(t.getMessage());
        callback.onDownloadError(t.getMessage());
        presenter.view.hideLoading();
    }
}
