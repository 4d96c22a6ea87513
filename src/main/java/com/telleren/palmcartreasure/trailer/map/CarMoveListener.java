/*
 * Listener for the smooth-moving car marker. Each move callback posts a CameraFollowTask to the UI
 * thread, and the fields hold the pixel margins and screen edges that the task compares against.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

class CarMoveListener implements SmoothMoveMarker.MoveListener {

    final TrailerMapFragment fragment;
    final int leftPadding;
    final int rightEdge;
    final int topPadding;
    final int bottomEdge;
    final int topOffset;
    final int bottomOffset;

    CarMoveListener(TrailerMapFragment fragment, int leftPadding, int rightEdge,
                    int topPadding, int bottomEdge, int topOffset, int bottomOffset) {
        this.fragment = fragment;
        this.leftPadding = leftPadding;
        this.rightEdge = rightEdge;
        this.topPadding = topPadding;
        this.bottomEdge = bottomEdge;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void move(double v) {
        // 实时刷新车辆位置并保持车辆可视
        fragment.mActivity.runOnUiThread(new CameraFollowTask(this));
    }
}
