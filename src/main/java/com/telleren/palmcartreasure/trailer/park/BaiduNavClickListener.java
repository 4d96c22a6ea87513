/*
 * Opens Baidu Maps driving directions to the selected spot when the popup entry is tapped, using
 * the fragment's currentLatLng.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.view.View;

class BaiduNavClickListener implements View.OnClickListener {
    final ParkFragment fragment;

    BaiduNavClickListener(ParkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openBaiduMap(fragment.currentLatLng.latitude, fragment.currentLatLng.longitude, "停车位位置");
    }
}
