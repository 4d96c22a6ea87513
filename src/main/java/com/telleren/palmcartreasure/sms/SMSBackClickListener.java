/*
 * Makes the toolbar navigation arrow act as Back. It relies on SMSFragment.activity, which
 * initView sets before installing this listener.
 */
package com.telleren.palmcartreasure.sms;

import android.view.View;

class SMSBackClickListener implements View.OnClickListener {
  final SMSFragment fragment;

  SMSBackClickListener(SMSFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.activity.onBackPressed();
  }
}
