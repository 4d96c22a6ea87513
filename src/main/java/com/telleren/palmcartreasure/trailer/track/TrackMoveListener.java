/*
 * Move listener for the smooth-moving marker that holds the screen size, the edge margins and a
 * bottom offset. On each move step it posts a MoveCameraRunnable, so the edge check and any camera
 * move run on the UI thread.
 */
package com.telleren.palmcartreasure.trailer.track;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

class TrackMoveListener implements SmoothMoveMarker.MoveListener {

    final TrackFragment fragment;
    final int marginX;
    final int width;
    final int marginY;
    final int height;
    /**
     * Added to marginY for the bottom edge only.
     */
    final int offsetY;

    TrackMoveListener(TrackFragment fragment, int marginX, int width, int marginY, int height, int offsetY) {
        this.fragment = fragment;
        this.marginX = marginX;
        this.width = width;
        this.marginY = marginY;
        this.height = height;
        this.offsetY = offsetY;
    }

    @Override
    public void move(final double vDistance) {
        // Every step triggers the same edge check, whatever the remaining distance.
        fragment.activity.runOnUiThread(new MoveCameraRunnable(this));
    }
}
