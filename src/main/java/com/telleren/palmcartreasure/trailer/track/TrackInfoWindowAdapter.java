/*
 * Supplies info windows for map markers by asking the fragment for a view, and returns the same
 * view for the whole window and for its contents.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class TrackInfoWindowAdapter implements AMap.InfoWindowAdapter {

    final TrackFragment fragment;

    TrackInfoWindowAdapter(TrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return fragment.getInfoWindowView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return fragment.getInfoWindowView(marker);
    }
}
