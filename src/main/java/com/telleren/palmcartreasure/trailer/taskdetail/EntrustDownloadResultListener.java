/*
 * Turns the outcome of the entrust-letter download into a toast on the TaskDetailFragment reached
 * through clickListener.fragment. A success appends the file name to the message.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import java.io.File;

/**
 * Receives the result of the entrust-letter download started by EntrustDownloadClickListener.
 */
class EntrustDownloadResultListener implements TaskDetailFragment.DownloadListener {
    final EntrustDownloadClickListener clickListener;

    EntrustDownloadResultListener(EntrustDownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDownloadSuccess(File file) {
        // Results that arrive while the fragment is not active are dropped.
        if (clickListener.fragment.isActive()) {
            clickListener.fragment.showDownloadResult(true, file, "下载成功！");
        }
    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadError(String msg) {
        // The error text passed in is not shown; a fixed failure message is used instead.
        if (clickListener.fragment.isActive()) {
            clickListener.fragment.showDownloadResult(false, null, "下载失败！");
        }
    }
}
