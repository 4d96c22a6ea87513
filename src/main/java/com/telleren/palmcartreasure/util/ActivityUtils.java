/*
 * Builds an explicit Intent for the given activity class and starts it through MtApplication's
 * application context.
 */
package com.telleren.palmcartreasure.util;

import android.app.Activity;
import android.content.Intent;

import com.telleren.palmcartreasure.MtApplication;

/**
 * Starts activities from places that hold no context of their own.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Starts the activity from the application context, as a new task.
     */
    public static void start(Class<? extends Activity> cls) {
        Intent intent = new Intent(MtApplication.getAppContext(), cls);
        // The application context is not an activity, so startActivity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MtApplication.getAppContext().startActivity(intent);
    }
}
