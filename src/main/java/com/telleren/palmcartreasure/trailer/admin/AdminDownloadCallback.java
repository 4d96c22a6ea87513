/*
 * Receives download outcomes for the admin task screen and reports them through
 * AdminTasksFragment.showDownloadResult, but only while the fragment reports itself active;
 * progress updates are ignored.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import com.orhanobut.logger.Logger;

import java.io.File;

class AdminDownloadCallback implements TaskDetailFragment.DownloadListener {
    final AdminTasksFragment fragment;

    @Override // com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment.DownloadListener
    public void onDownloadProgress(int current) {
    }

    AdminDownloadCallback(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override // com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment.DownloadListener
    public void onDownloadSuccess(File result) {
        Logger.d("onDownloadSuccess");
        // Skipped when the fragment is no longer active, so a download that finishes after the
        // screen is gone touches no views.
        if (this.fragment.isActive()) {
            this.fragment.showDownloadResult(true, result, "下载成功！");
        }
    }

    @Override // com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment.DownloadListener
    public void onDownloadError(String msg) {
        Logger.d("error:error");
        if (this.fragment.isActive()) {
            // A failure passes a null file together with the failure message.
            this.fragment.showDownloadResult(false, null, "下载失败！");
        }
    }
}
