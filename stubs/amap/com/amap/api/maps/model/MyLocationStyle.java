// Stand-in for the AMap 3D map SDK (a renderer): how the "my location" dot is drawn and how often it
// refreshes. Kept by AMap.setMyLocationStyle; nothing is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private int myLocationType;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
