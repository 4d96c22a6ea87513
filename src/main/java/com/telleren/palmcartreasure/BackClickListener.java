/*
 * Forwards a click to the held ShowQRActivity's onBackPressed, so the view acts like the system
 * back key.
 */
package com.telleren.palmcartreasure;

import android.view.View;

// Back按钮点击事件监听
class  BackClickListener implements View.OnClickListener {

    private final ShowQRActivity activity;

    BackClickListener(ShowQRActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
