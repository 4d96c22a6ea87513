/*
 * Download action of the popup: saves the currently shown preview image to the gallery once its
 * bytes are loaded, otherwise shows a warning.
 */
package com.telleren.palmcartreasure;

import android.view.View;

import com.telleren.palmcartreasure.util.ToastUtils;

// download button Click Listener
class DownloadClickListener implements View.OnClickListener {
    private final PreviewActivity activity;

    DownloadClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null or empty bytes mean nothing to save; ImageLoadSubscriber stores an empty array when
        // a load fails.
        if (activity.fileItemInfos.get(activity.currentPosition).getBytes() != null && activity.fileItemInfos.get(activity.currentPosition).getBytes().length > 0) {
            if (!activity.isPictureSaved()) {
                // 保存到相册
                activity.savePicture();
            } else {
                ToastUtils.showLong("你已经下载过此图片了");
            }
        } else {
            ToastUtils.showLong("图片未加载完成，请稍后重试");
        }
        // Runs on every branch, so the popup closes even when nothing was saved.
        activity.popupWindow.dismiss();
    }
}
