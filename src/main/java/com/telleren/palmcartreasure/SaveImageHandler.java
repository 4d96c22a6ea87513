/*
 * Turns save-status message codes into long toasts on the handler's thread, so the background save
 * in SavePictureRunnable can report progress.
 */
package com.telleren.palmcartreasure;

import android.os.Handler;
import android.os.Message;

import com.telleren.palmcartreasure.util.ToastUtils;

// 保存图片 Handler
class SaveImageHandler extends Handler{

    private final PreviewActivity activity;

    SaveImageHandler(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String info;
        // 0 is success, 1 failure, 2 start; any other code returns without a toast.
        switch (msg.what){
            case 0:
                info = "图片保存成功,请到相册查找";
                break;
            case 1:
                info = "图片保存失败,请稍后再试...";
                break;
            case 2:
                info = "开始保存图片...";
                break;
            default:
                return;

        }
        ToastUtils.showLong(info);
    }
}
