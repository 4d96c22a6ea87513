// Stand-in for the AMap 3D map SDK (a renderer): a marker on the map, made by AMap.addMarker. It keeps its
// own options (position, icon); destroy() takes it off the map.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private boolean removed;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker from a copy of the caller's options. */
    public Marker(MarkerOptions options) {
        this.options = new MarkerOptions().position(options.getPosition()).icon(options.getIcon());
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** The renderer would draw the map's info window (its InfoWindowAdapter) over the marker. */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Only flags the marker, and AMap drops it on its next getMapScreenMarkers call, while the SDK
     * takes it off the map at once.
     */
    public void destroy() {
        removed = true;
    }

    /** True once destroyed; the map then no longer holds it. */
    public boolean isRemoved() {
        return removed;
    }
}
