/*
 * Cancel listener for a dialog shown by the fragment; onCancel is empty, so cancelling does no
 * extra work.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
  final TrailerFragment fragment;

  CancelListener(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public void onCancel(DialogInterface dialogInterface) {

  }
}
