// Stand-in for Umeng push (a network service): the push client of the app. Settings and handlers are kept;
// there is no push connection, so the device gets no token unless one is set with setRegistrationId (what
// the push service would hand out). A run delivers a message by passing it to getMessageHandler() or
// getNotificationClickHandler().
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String registrationId = "";
    private int muteDurationSeconds;
    private int displayNotificationNumber;
    private UHandler notificationClickHandler;
    private UHandler messageHandler;

    private PushAgent() {
    }

    /**
     * The context is ignored, and every call returns the same single instance.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * This value and the one from setDisplayNotificationNumber are stored but never read, so
     * neither mutes nor limits anything.
     */
    public void setMuteDurationSeconds(int seconds) {
        muteDurationSeconds = seconds;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UHandler handler) {
        notificationClickHandler = handler;
    }

    public UHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public UHandler getMessageHandler() {
        return messageHandler;
    }

    /** With a token set, its onSuccess follows on the main looper; without one, no answer comes. */
    public void register(final IUmengRegisterCallback callback) {
        final String token = registrationId;
        if (!token.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /** Accepted; there is no statistics service to report the start to. */
    public void onAppStart() {
    }

    /** The device token, "" while the device has none. */
    public String getRegistrationId() {
        return registrationId;
    }

    /** Stand-in only: the token the push service would give this device. */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId == null ? "" : registrationId;
    }
}
