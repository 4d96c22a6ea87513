/*
 * Holds the screen bounds, paddings and marker size that CameraFollowRunnable reads. On every
 * SmoothMoveMarker step it posts that runnable to the activity's UI thread, so the camera check
 * and any camera move run there whatever thread calls move.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.amap.api.maps.utils.overlay.SmoothMoveMarker;

class MarkerMoveListener implements SmoothMoveMarker.MoveListener {
  final int topPadding;

  final int rightBound;

  final int markerOffset;

  final int markerHeight;

  final int leftPadding;

  final int bottomBound;

  final FCTrailerMapFragment fragment;

  MarkerMoveListener(FCTrailerMapFragment fragment, int leftPadding, int rightBound, int topPadding, int bottomBound, int markerHeight, int markerOffset) {
    this.fragment = fragment;
    this.leftPadding = leftPadding;
    this.rightBound = rightBound;
    this.topPadding = topPadding;
    this.bottomBound = bottomBound;
    this.markerHeight = markerHeight;
    this.markerOffset = markerOffset;
  }

  @Override
  public void move(double distance) {
    fragment.mActivity.runOnUiThread(new CameraFollowRunnable(this));
  }
}
