/*
 * Moves the AMap camera back to the fragment's marker when the marker's screen point lies outside
 * a safe area of the map view. Margins and view size are fixed when the object is built. The left
 * and right edges each need paddingX. The top needs paddingY. The bottom needs paddingY plus the
 * header and footer heights.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.graphics.Point;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;

/**
 * 执行可视区域的相关动作，判断marker在屏幕可视区域，如果不可视，将它置于可视区域
 */
class CameraFitRunnable implements Runnable {
    final LocationFragment fragment;
    final int paddingX;
    final int viewWidth;
    final int paddingY;
    final int viewHeight;
    final int headerHeight;
    final int footerHeight;

    CameraFitRunnable(LocationFragment locationFragment, int paddingX, int mapViewWidth, int paddingY, int mapViewHeight, int headerHeight, int footerHeight) {
        this.fragment = locationFragment;
        this.paddingX = paddingX;
        this.viewWidth = mapViewWidth;
        this.paddingY = paddingY;
        this.viewHeight = mapViewHeight;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    @Override
    public void run() {
        // 判断marker在屏幕可视区域，如果不可视，将它置于可视区域
        float curZoomLevel = fragment.aMap.getCameraPosition().zoom;
        // 获取点标记在屏幕上点的位置
        Point screenPosition = fragment.aMap.getProjection().toScreenLocation(fragment.marker.getPosition());
        // No screen point for the marker means there is nothing to check.
        if (screenPosition == null) {
            return;
        }

        int x = screenPosition.x;
        int y = screenPosition.y;

        // Example: width 1080 and paddingX 100 need x from 100 to 980. Height 1920, paddingY 100,
        // header 200 and footer 300 need y from 100 to 1320, so y 1400 moves the camera.
        if (!(x >= paddingX && viewWidth - x >= paddingX && y >= paddingY && viewHeight - y >= paddingY + headerHeight + footerHeight)) {
            // Keeps the current zoom, but tilt and bearing are both reset to 0.
            fragment.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(fragment.marker.getPosition(), curZoomLevel, 0f, 0f)));
        }
    }
}
