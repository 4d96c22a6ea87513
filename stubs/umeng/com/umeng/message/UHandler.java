// Stand-in for Umeng push (a network service): a handler that receives a push message.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface UHandler {

    void handleMessage(Context context, UMessage message);
}
