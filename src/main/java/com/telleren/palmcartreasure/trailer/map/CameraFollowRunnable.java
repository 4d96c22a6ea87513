/*
 * Re-centres the map on the smoothly moving car marker, but only once the marker's screen point
 * has left an inset rectangle built from the MarkerMoveListener's bounds and paddings. The new
 * camera keeps the current zoom and sets tilt and bearing to zero.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class CameraFollowRunnable implements Runnable {
  final MarkerMoveListener holder;

  CameraFollowRunnable(MarkerMoveListener holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    float zoom = holder.fragment.mAMap.getCameraPosition().zoom;
    Point ponit = holder.fragment.mAMap.getProjection().toScreenLocation(holder.fragment.mSmoothMarker.getPosition());
    if (ponit != null) {
      int x = ponit.x;
      int y = ponit.y;
      int leftDis = x - holder.leftPadding;
      // The right margin reuses leftPadding, and the bottom margin also subtracts marker height
      // and offset. For example, with rightBound 1080, leftPadding 100 and x 990, rightDis is 1080
      // - 990 - 100 = -10, so the camera moves.
      int rightDis = holder.rightBound - x - holder.leftPadding;
      int topDis = y - holder.topPadding;
      int bottomDis = holder.bottomBound - y - holder.topPadding - holder.markerHeight - holder.markerOffset;
      // the marker is still inside the visible area, no need to move the camera
      if (!((leftDis < 0) || (rightDis < 0) || (topDis < 0) || (bottomDis < 0))) return;
      holder.fragment.mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(holder.fragment.mSmoothMarker.getPosition(), zoom, 0, 0)));
    }
  }
}
