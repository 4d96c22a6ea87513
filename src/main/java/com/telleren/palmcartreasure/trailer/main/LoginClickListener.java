/*
 * On click, opens the login screen through the activity's swipe-back layout and then calls
 * MtApplication.popActivity, in that order.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
  final LaunchActivity activity;

  LoginClickListener(LaunchActivity launchActivity) {
    this.activity = launchActivity;
  }

  @Override public void onClick(View view) {
    activity.swipeBackLayout.forward(LoginActivity.class);
    MtApplication.popActivity();
  }
}
