/*
 * Receives clicks on the login icon and forwards them to RegisterFragment.onClick, which picks the
 * login path by view id. The debouncing base class drops rapid repeat taps.
 */
package com.telleren.palmcartreasure.register;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterLoginClickListener extends DebouncingOnClickListener {
  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  RegisterLoginClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
