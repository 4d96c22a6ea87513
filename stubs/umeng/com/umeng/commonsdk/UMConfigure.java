// Stand-in for the Umeng common SDK (a network service): SDK start-up. The call is accepted; no service is
// reached from here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Accepted; the analytics and push services this would configure are not reached. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
