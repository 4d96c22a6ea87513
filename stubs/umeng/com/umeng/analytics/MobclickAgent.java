// Stand-in for Umeng analytics (a network service): page and session statistics. Calls are accepted; there
// is no service to upload to.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** Accepted; nothing is recorded. */
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    /** Accepted; nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** Accepted; nothing is recorded. */
    public static void onPause(Context context) {
    }
}
