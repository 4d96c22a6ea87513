/*
 * Click handler that sends a click straight to onBackPressed on the activity held in the
 * FCTrailerMapFragment's mActivity field, so back navigation follows the activity's own rules.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
  final FCTrailerMapFragment fragment;

  BackClickListener2(FCTrailerMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.mActivity.onBackPressed();
  }
}
