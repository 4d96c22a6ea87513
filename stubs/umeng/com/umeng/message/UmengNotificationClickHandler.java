// Stand-in for Umeng push (a network service): handles a click on a push notification. The messages this
// app gets carry a custom action, so handleMessage hands each one to dealWithCustomAction, which the app
// overrides.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler implements UHandler {

    @Override
    public void handleMessage(Context context, UMessage message) {
        dealWithCustomAction(context, message);
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
