/*
 * Handles the click that downloads the towing task book from a popup. It follows the same steps as
 * the entrust-letter listener: require a known location, close the popup and its shadow, and skip
 * a file already present for this apply code. Otherwise the presenter downloads it with document
 * type "2" and reports to TaskBookDownloadResultListener.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.io.IOException;

class TaskBookDownloadClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;
    final PopupWindow popupWindow;

    TaskBookDownloadClickListener(TaskDetailFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Zero on either axis is how a missing or failed fix is stored. The download is refused
        // and the popup is left open.
        if (fragment.latitude == 0 || fragment.longitude == 0) {
            ToastUtils.showLong(R.string.location_unsuccess);
            return;
        }
        // Here the try also covers the dismissal and the existence check. Any IOException is
        // printed, and the user is told nothing.
        try {
            popupWindow.dismiss();
            fragment.rlShadow.setVisibility(View.GONE);

            //emphasize 先检查有没有下载过,如果没下载过才去下载
            boolean isExit = fragment.isExist(fragment.taskListBean.getApplyCD(), "拖车任务书");
            // The existence check is keyed by apply code and document label. The same label under
            // another apply code is downloaded again.
            if (isExit) {
                ToastUtils.showLong("你已经下载过此文件了");
                return;
            } else {
                String downLoadUrl = fragment.getDownLoadUrl("拖车任务书");
                fragment.presenter.downloadFile(fragment.mActivity, true, MtApplication.prefs.getString("USERID"),
                        fragment.taskListBean.getAgencyID(), fragment.taskListBean.getCaseID(), "2",
                        downLoadUrl,
                        new TaskBookDownloadResultListener(this),
                        fragment.taskListBean.getDatasource());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
