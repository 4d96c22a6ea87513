// Stand-in for the AMap 3D map SDK (a renderer): a fragment that shows a map. Built on androidx (the real
// one extends the old support Fragment); its view is a plain MapView and getMap() returns that map.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private MapView mapView;

    public AMap getMap() {
        if (mapView == null) {
            mapView = new MapView(requireContext());
        }
        return mapView.getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null) {
            mapView = new MapView(inflater.getContext());
        }
        return mapView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView = null;
    }
}
