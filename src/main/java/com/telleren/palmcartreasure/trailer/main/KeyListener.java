/*
 * Dialog key listener that returns false for every key, so no key is consumed and the dialog
 * handles each one as usual.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyListener implements DialogInterface.OnKeyListener {
  final TrailerFragment fragment;

  KeyListener(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
    return false;
  }
}
