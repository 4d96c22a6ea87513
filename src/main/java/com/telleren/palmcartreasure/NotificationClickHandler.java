/*
 * Handles taps on push notifications that carry a custom action by showing the message list. When
 * the top tracked activity is already MessageActivity, the MessageFragment in fl_container is
 * refreshed in place; otherwise MessageActivity is started. Users whose stored role id is 1031 or
 * 1030 get no navigation at all.
 */
package com.telleren.palmcartreasure;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telleren.palmcartreasure.trailer.message.MessageActivity;
import com.telleren.palmcartreasure.trailer.message.MessageFragment;
import com.telleren.palmcartreasure.util.NullChecks;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {

    final MtApplication app;

    NotificationClickHandler(MtApplication application) {
        app = application;
    }

    /**
     * The role id is read from prefs on every tap, so a role change takes effect on the next
     * notification.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        //管理员角色不处理消息跳转
        if (MtApplication.prefs.getInt("USERROLEID") != 1031 &&
                MtApplication.prefs.getInt("USERROLEID") != 1030) {
            com.orhanobut.logger.Logger.d(uMessage.custom);
            FragmentActivity activity = MtApplication.getTopActivity();
            Intent intent;
            // Null when the activity list is empty or was never created, in which case the message
            // screen is started directly.
            if (activity != null) {
                if (activity instanceof MessageActivity) {
                    // The cast assumes fl_container holds a MessageFragment; if no fragment is
                    // found, the tap is ignored.
                    MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager()
                            .findFragmentById(R.id.fl_container);
                    if (NullChecks.isNull(fragment)) return;
                    //刷新内容。
                    fragment.refresh();
                } else {
                    intent = new Intent(context, MessageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the context passed here need not
                    // be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                intent = new Intent(context, MessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
