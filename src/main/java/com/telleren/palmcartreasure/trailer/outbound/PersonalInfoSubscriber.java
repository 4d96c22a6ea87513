/*
 * Handles the personal-info reply requested on the first location fix; errors are ignored and only
 * the response code is read.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * 获取个人信息订阅者
 */
class PersonalInfoSubscriber extends RxSubscriber<PersonalInfo> {
    final OutBoundLocationListener listener;

    PersonalInfoSubscriber(OutBoundLocationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void _onError() {

    }

    @Override
    protected void _onNext(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            // A code of -905 starts downloadApk on the fragment; any other code, or a null reply,
            // does nothing.
            if (personalInfo.getCode() == -905) {
                //弹出对话框下载新版应用
                listener.fragment.downloadApk();
            }
        }
    }
}
