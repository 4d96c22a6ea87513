/*
 * Reports the end of an export download with a long toast, one text for success and one for
 * failure, and logs each outcome. Progress updates are ignored.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;
import com.telleren.palmcartreasure.util.ToastUtils;

import com.orhanobut.logger.Logger;

import java.io.File;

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
    }

    @Override
    public void onDownloadError(String errorInfo)
    {

        Logger.d("error:"+"error");
        ToastUtils.showLong("下载失败！");

    }

}
