/*
 * Receives the outcome of Umeng push registration: on success the device token goes to the debug
 * log, and a failure triggers no action.
 */
package com.telleren.palmcartreasure;

import com.umeng.message.IUmengRegisterCallback;

// 友盟推送注册回调
class DeviceTokenCallback implements IUmengRegisterCallback{

    private final MtApplication application;

    DeviceTokenCallback(MtApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        // The token is only logged, not kept.
        com.orhanobut.logger.Logger.d("deviceToken" + deviceToken);
    }

    @Override
    public void onFailure(String errCode, String errDesc) {

    }

}
