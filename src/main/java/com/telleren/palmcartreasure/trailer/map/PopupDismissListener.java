/*
 * Popup dismiss handler that hides the fragment's rlShadow overlay whenever the popup closes. The
 * index given at construction is kept, and no case of the switch on it changes any state.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final int index;

  final FCTrailerMapFragment fragment;

  PopupDismissListener(FCTrailerMapFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override
  public void onDismiss() {
    fragment.rlShadow.setVisibility(View.GONE);
    switch (index) {
      case 1:
        break;
      case 2:
        break;
    }

  }
}
