// Stand-in for the AMap 3D map SDK (a renderer): the map's on-screen controls. Values are kept; nothing is
// drawn.
package com.amap.api.maps;

public final class UiSettings {

    private boolean scaleControlsEnabled;
    private boolean compassEnabled;
    private int zoomPosition;

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }
}
