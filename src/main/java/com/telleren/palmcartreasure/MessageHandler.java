/*
 * Gets custom push messages from the Umeng SDK, logs the raw custom text and republishes it
 * unchanged as a TrailerEvent on the default EventBus.
 */
package com.telleren.palmcartreasure;

import android.content.Context;

import com.telleren.palmcartreasure.model.TrailerEvent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

// 友盟自定义消息处理：收到推送后通知首页刷新任务列表
class MessageHandler extends UmengMessageHandler {

    final MtApplication app;

    MessageHandler(MtApplication application) {
        app = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        // Logged before posting, so the payload shows up even when no subscriber is registered.
        com.orhanobut.logger.Logger.d(uMessage.custom);
        // HomeActivity subscribes to TrailerEvent and reloads its list.
        EventBus.getDefault().post(new TrailerEvent(uMessage.custom));
    }
}
