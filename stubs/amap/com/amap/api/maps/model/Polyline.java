// Stand-in for the AMap 3D map SDK (a renderer): a line on the map, made by AMap.addPolyline. It keeps its
// points; remove() takes it off the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private boolean removed;

    /** Made by AMap.addPolyline from the caller's options. */
    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Only sets the flag, while the SDK erases the line from the map.
     */
    public void remove() {
        removed = true;
    }

    /** True once removed; the map then no longer holds it. */
    public boolean isRemoved() {
        return removed;
    }
}
