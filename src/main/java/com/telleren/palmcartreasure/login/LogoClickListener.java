/*
 * Forwards clicks on a bound view to the login fragment's loginOnClick handler, passing the
 * clicked view through.
 */
package com.telleren.palmcartreasure.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogoClickListener extends DebouncingOnClickListener {

  final LoginFragment_ViewBinding binding;

  final LoginFragment fragment;

  LogoClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /**
   * The ButterKnife base class calls this only for clicks it does not debounce as rapid repeats.
   */
  @Override public void doClick(View view) {
    fragment.loginOnClick(view);
  }
}
