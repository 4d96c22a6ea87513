/*
 * Runs on the UI thread to keep the moving car marker on screen. It projects the marker to screen
 * pixels and animates the camera back onto the marker when the marker comes near an edge, reading
 * the margins from the CarMoveListener that posts it.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class CameraFollowTask implements Runnable {

    private final CarMoveListener holder;

    CameraFollowTask(CarMoveListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        float zoom = holder.fragment.aMap.getCameraPosition().zoom;
        Point locationPoint = holder.fragment.aMap.getProjection().toScreenLocation(holder.fragment.smoothMarker.getPosition());
        if (locationPoint != null) {
            int locationX = locationPoint.x;
            int locationY = locationPoint.y;

            // Example with leftPadding 100 and rightEdge 1080: at x = 1000 only 80 px remain,
            // which is under 100, so the camera recentres.
            if (locationX < holder.leftPadding || holder.rightEdge - locationX < holder.leftPadding
                    || locationY < holder.topPadding || holder.bottomEdge - locationY < holder.topPadding + holder.topOffset + holder.bottomOffset) {
                holder.fragment.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(holder.fragment.smoothMarker.getPosition(), zoom, 0, 0)));
            }
        }
    }
}
