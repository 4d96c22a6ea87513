/*
 * Popup item click that makes entry 0 of the fragment's loaded warehouse list the selection,
 * redraws it through showWareHouse(false) and closes the popup. The list must hold at least one
 * element.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class FirstWareHouseClickListener2 implements View.OnClickListener {
  final PopupWindow window;

  final FCTrailerMapFragment fragment;

  FirstWareHouseClickListener2(FCTrailerMapFragment fragment, PopupWindow window) {
    this.fragment = fragment;
    this.window = window;
  }

  @Override
  public void onClick(View view) {
    fragment.mSelectedWareHouse = fragment.mWareHouse.getData().get(0);
    fragment.showWareHouse(false);
    window.dismiss();
  }
}
