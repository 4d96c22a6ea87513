/*
 * Handles the click that downloads the towing entrust letter from a popup. A known location is
 * required first. The popup and its shadow overlay are then closed. The download is skipped if the
 * file already exists for this task's apply code. Otherwise the presenter downloads it with
 * document type "1" and reports through EntrustDownloadResultListener.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;
import android.widget.PopupWindow;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.io.IOException;

class EntrustDownloadClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;
    final PopupWindow popupWindow;

    EntrustDownloadClickListener(TaskDetailFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // LocationChangeListener stores 0 for both coordinates on a null or failed fix, so either
        // one being 0 counts as no location. The popup then stays open and the user sees only a
        // toast.
        if (fragment.latitude == 0 || fragment.longitude == 0) {
            ToastUtils.showLong(R.string.location_unsuccess);
            return;
        }
        popupWindow.dismiss();
        fragment.rlShadow.setVisibility(View.GONE);
        //emphasize 先检查有没有下载过,如果没下载过才去下载
        boolean isExit = fragment.isExist(fragment.taskListBean.getApplyCD(), "拖车委托函");
        if (isExit) {
            ToastUtils.showLong("你已经下载过此文件了");
            return;
        } else {
            // An IOException here is only printed. The popup is already dismissed by then, so the
            // user gets no failure message.
            try {
                String downLoadUrl = fragment.getDownLoadUrl("拖车委托函");
                // "1" selects the entrust-letter document kind. TaskBookDownloadClickListener
                // passes "2" to the same call.
                fragment.presenter.downloadFile(fragment.mActivity, true, MtApplication.prefs.getString("USERID"),
                        fragment.taskListBean.getAgencyID(), fragment.taskListBean.getCaseID(), "1",
                        downLoadUrl,
                        new EntrustDownloadResultListener(this),
                        fragment.taskListBean.getDatasource());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
