/*
 * Starts the given activity class from SplashActivity, then removes the splash screen from
 * MtApplication's activity stack and finishes it, in that order.
 */
package com.telleren.palmcartreasure;

import android.content.Intent;

class StartActivityRunnable implements Runnable{

    private final SplashActivity activity;
    private final Class activityClass;

    StartActivityRunnable(SplashActivity activity, Class activityClass) {
        this.activity = activity;
        this.activityClass = activityClass;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
        MtApplication.popActivity();
        activity.finish();
    }
}
