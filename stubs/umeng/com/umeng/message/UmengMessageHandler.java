// Stand-in for Umeng push (a network service): handles an arriving push message. No notification is built
// here; handleMessage hands each message to dealWithCustomMessage, which an app subclass overrides.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {

    @Override
    public void handleMessage(Context context, UMessage message) {
        dealWithCustomMessage(context, message);
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
