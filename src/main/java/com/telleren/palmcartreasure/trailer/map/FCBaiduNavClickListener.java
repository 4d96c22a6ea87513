/*
 * Handles a tap on the Baidu entry of the navigation popup. It picks the destination title from
 * navigationType, then calls openBaiduNavigation with the fragment's latitude and longitude, and
 * that call also closes the popup.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

class FCBaiduNavClickListener implements View.OnClickListener {
  final FCTrailerMapFragment fragment;

  FCBaiduNavClickListener(FCTrailerMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String title = "";
    // Calling equals on the literal tolerates a null navigationType. Any other type navigates with an empty
    // title.
    if ("trailer_navigation".equals(fragment.navigationType)) {
      title = "车辆位置";
    } else if ("send_car_library".equals(fragment.navigationType)) {
      title = "库点位置";
    }
    fragment.openBaiduNavigation(fragment.latitude, fragment.longitude, title);
  }
}
