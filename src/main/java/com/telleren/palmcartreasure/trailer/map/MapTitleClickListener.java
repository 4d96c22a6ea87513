package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

/**
 * 点击后按页面类型显示车辆位置或库点位置
 */
class MapTitleClickListener implements View.OnClickListener {
    final TrailerMapFragment fragment;

    MapTitleClickListener(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String title = "";
        // Literal-first equals tolerates a null type; any other type keeps the initial title for
        // openAmapNavigation.
        if ("trailer_navigation".equals(fragment.type)) {
            title = "\u8f66\u8f86\u4f4d\u7f6e";
        } else if ("send_car_library".equals(fragment.type)) {
            title = "\u5e93\u70b9\u4f4d\u7f6e";
        }
        fragment.openAmapNavigation(fragment.targetLatitude, fragment.targetLongitude, title);
    }
}
