/*
 * Turns the outcome of the task-book download into a toast on the TaskDetailFragment reached
 * through clickListener.fragment. Each outcome is logged through Logger first, and a success
 * appends the file name to the message.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * Receives the result of the task-book download started by TaskBookDownloadClickListener.
 */
class TaskBookDownloadResultListener implements TaskDetailFragment.DownloadListener {
    final TaskBookDownloadClickListener clickListener;

    TaskBookDownloadResultListener(TaskBookDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDownloadSuccess(File file) {
        Logger.d("onDownloadSuccess");
        // Results that arrive while the fragment is not active are dropped, for success and error
        // alike.
        if (clickListener.fragment.isActive()) {
            clickListener.fragment.showDownloadResult(true, file, "下载成功！");
        }
    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadError(String msg) {
        Logger.d("error:error");
        // The downloader's msg is neither logged nor shown; the toast text is fixed.
        if (clickListener.fragment.isActive()) {
            clickListener.fragment.showDownloadResult(false, null, "下载失败！");
        }
    }
}
