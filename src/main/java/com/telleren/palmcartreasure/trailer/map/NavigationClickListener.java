/*
 * Opens navigation to the stored target position with a destination label chosen by the fragment's
 * type; any other type passes an empty label.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final TrailerMapFragment fragment;

    NavigationClickListener(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String desName = "";
        if ("trailer_navigation".equals(fragment.type)) {
            desName = "车辆位置";
        } else if ("send_car_library".equals(fragment.type)) {
            desName = "库点位置";
        }
        fragment.openBaiduNavigation(fragment.targetLatitude, fragment.targetLongitude, desName);
    }
}
