/*
 * Dismiss listener for a fragment dialog; onDismiss has an empty body, so closing the dialog
 * triggers no fragment work.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
  final TrailerFragment fragment;

  DismissListener(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {

  }
}
