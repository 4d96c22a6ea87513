/*
 * Handles a tap on the AMap entry of the navigation popup. It picks a destination label from the
 * fragment's navigationType, then calls openAmapNavigation with the fragment's latitude and
 * longitude, and that call also closes the popup.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

class FCAmapNavClickListener implements View.OnClickListener {
    final FCTrailerMapFragment fragment;

    FCAmapNavClickListener(FCTrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any other navigationType passes an empty destination name.
        String desName = "";
        if ("trailer_navigation".equals(fragment.navigationType)) {
            desName = "车辆位置";
        } else if ("send_car_library".equals(fragment.navigationType)) {
            desName = "库点位置";
        }
        // Uses the coordinates stored by the last poll that returned a non-zero position.
        fragment.openAmapNavigation(fragment.latitude, fragment.longitude, desName);
    }
}
