/*
 * Keeps the moving marker in view. It runs on the UI thread after each marker step and projects
 * the marker to screen pixels. If the marker is within a margin of any edge, the camera re-centres
 * on it at the current zoom, with tilt and bearing reset to 0.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

class MoveCameraRunnable implements Runnable {

    final TrackMoveListener listener;// 	监听器

    MoveCameraRunnable(TrackMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        float zoom = this.listener.fragment.aMap.getCameraPosition().zoom;//当前缩放级别
        // 在地图中移动时调整
// 获取此位置的屏幕坐标
        Point point = this.listener.fragment.aMap.getProjection().toScreenLocation(this.listener.fragment.moveMarker.getPosition());
        boolean move = false;
        // If the projection returns no point, the camera stays where it is.
        if (point != null) {
            int x = point.x;// 坐标
            int y = point.y;// 坐标
//判断此坐标是否在地图中
            if (x < this.listener.marginX || this.listener.width - x < this.listener.marginX) {
                // Example: width 1080, marginX 100 and x 1000 give 1080-1000=80 < 100, so the
                // camera moves.
                move = true;
            } else if (y < this.listener.marginY || this.listener.height - y < this.listener.marginY + this.listener.offsetY) {
                // The bottom edge adds offsetY: height 1920, marginY 100, offsetY 200 and y 1650
                // give 270 < 300, so the camera moves.
                move = true;
            }

            if (move) {
                this.listener.fragment.aMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                                new CameraPosition(this.listener.fragment.moveMarker.getPosition(), zoom, 0f, 0f)));
            }
        }
    }
}
