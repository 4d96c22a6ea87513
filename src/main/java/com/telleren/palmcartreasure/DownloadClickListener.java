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
        String str;
        if (activity.fileItemInfos.get(activity.currentPosition).getBytes() != null && activity.fileItemInfos.get(activity.currentPosition).getBytes().length > 0) {
            if (!activity.isPictureSaved()) {
                // 保存到相册
                activity.savePicture();
            } else {
                str = "你已经下载过此图片了";
                ToastUtils.showLong(str);
            }
        } else {
            str = "图片未加载完成，请稍后重试";
            ToastUtils.showLong(str);
        }
        activity.popupWindow.dismiss();
    }
}
