/*
 * Popup item click that makes entry 2 of the fragment's loaded warehouse list the selection,
 * redraws it through showWareHouse(false) and closes the popup. The list must hold at least three
 * elements.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;
import android.widget.PopupWindow;

class ThirdWareHouseClickListener2 implements View.OnClickListener {
  final PopupWindow window;

  final FCTrailerMapFragment fragment;

  ThirdWareHouseClickListener2(FCTrailerMapFragment fragment, PopupWindow window) {
    this.fragment = fragment;
    this.window = window;
  }

  @Override
  public void onClick(View view) {
    fragment.mSelectedWareHouse = fragment.mWareHouse.getData().get(2);
    fragment.showWareHouse(false);
    window.dismiss();
  }
}
