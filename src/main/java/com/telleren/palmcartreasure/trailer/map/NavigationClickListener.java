package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

/**
 * Starts navigation to the current target coordinates, which later polls may have updated.
 */
class NavigationClickListener implements View.OnClickListener {

    final TrailerMapFragment fragment;

    NavigationClickListener(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any page type other than the two known ones sends an empty label.
        String naviType = "";
        if ("trailer_navigation".equals(fragment.type)) {
            naviType = "车辆位置";
        } else if ("send_car_library".equals(fragment.type)) {
            naviType = "库点位置";
        }
        fragment.openNavigation(fragment.targetLatitude, fragment.targetLongitude, naviType);
    }
}
