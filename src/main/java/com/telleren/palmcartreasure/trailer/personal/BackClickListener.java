/*
 * Click handler that makes a tap act like the Back key in the activity that hosts the given
 * fragment.
 */
package com.telleren.palmcartreasure.trailer.personal;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  final PersonalFragment fragment;

  BackClickListener(PersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.activity.onBackPressed();
  }
}
