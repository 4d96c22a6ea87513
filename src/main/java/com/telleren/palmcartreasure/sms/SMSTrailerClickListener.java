/*
 * Forwards clicks on the SMS next-step button to SMSFragment.onClick, which opens TrailerActivity.
 * The debouncing base class drops rapid repeat taps.
 */
package com.telleren.palmcartreasure.sms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SMSTrailerClickListener extends DebouncingOnClickListener {
  final SMSFragment_ViewBinding binding;

  final SMSFragment fragment;

  SMSTrailerClickListener(SMSFragment_ViewBinding binding, SMSFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
