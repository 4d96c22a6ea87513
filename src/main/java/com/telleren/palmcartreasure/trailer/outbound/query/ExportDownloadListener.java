package com.telleren.palmcartreasure.trailer.outbound.query;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;
import com.telleren.palmcartreasure.util.ToastUtils;

import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * Reports the export download result with a toast and opens the downloaded file for viewing.
 * Progress is ignored.
 */
class ExportDownloadListener implements TaskDetailFragment.DownloadListener
{
    final QueryActivity activity;

    ExportDownloadListener(QueryActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onDownloadProgress(int progress)
    {

    }

    @Override
    public void onDownloadSuccess(File file)
    {

        Logger.d("onDownloadSuccess");
        ToastUtils.showLong("下载成功！");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(activity, "com.telleren.palmcartreasure.fileprovider", file),
                "application/excel");
        // If no viewer is installed, the error is only logged.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadError(String errorInfo)
    {

        Logger.d("error:"+"error");
        ToastUtils.showLong("下载失败！");

    }

}
