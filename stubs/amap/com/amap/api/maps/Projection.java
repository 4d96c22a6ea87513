// Stand-in for the AMap 3D map SDK (a renderer): maps geographic points to screen pixels of the map view.
// Linear around the camera target, which sits at the view's centre: one degree is 256 * 2^zoom / 360 px
// (tilt and bearing are not drawn, so they are ignored).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
        int x = map.width() / 2 + (int) Math.round((latLng.longitude - camera.target.longitude) * pixelsPerDegree);
        // Latitude is scaled like longitude here, while the SDK's Mercator projection stretches it
        // away from the equator.
        int y = map.height() / 2 - (int) Math.round((latLng.latitude - camera.target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }
}
