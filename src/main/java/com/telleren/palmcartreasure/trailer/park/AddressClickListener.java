/*
 * Handles a tap on a parking-address row. It parses the row's coordinates and marks only that row
 * as selected. It then moves the map pin from the previous selection to the new spot and centres
 * the camera there at the current zoom. The selection is written back into fragment state
 * (selectedPosition, currentLatLng), and the navigation listeners later read currentLatLng.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.ParkData;
import com.telleren.palmcartreasure.util.NullChecks;

class AddressClickListener implements OnItemClickListener<ParkData.DataBean.AddressListBean> {
    /**
     * The fragment whose addresses, adapter, map and selection fields this listener reads and
     * writes.
     */
    final ParkFragment fragment;

    AddressClickListener(ParkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ViewHolder holder, ParkData.DataBean.AddressListBean data, int position) {
        try {
            // The coordinates are parsed first, so a malformed LAT or LON string throws before any
            // flag, marker or camera change, and the screen keeps its previous state.
            LatLng location = new LatLng(Double.parseDouble(data.getLAT()), Double.parseDouble(data.getLON()));
            // Every flag is cleared so that exactly one row is highlighted after the adapter
            // refresh below.
            for (ParkData.DataBean.AddressListBean dataBean : fragment.addresses) {
                dataBean.setSelect(false);
            }
            data.setSelect(true);
            fragment.adapter.notifyDataSetChanged();


            // Removes on-screen markers placed exactly on the previous selection. On the first tap
            // currentLatLng is still null, so none are removed.
            for (Marker existedMarker : fragment.aMap.getMapScreenMarkers()) {
                LatLng latLng = existedMarker.getOptions().getPosition();
                if (!NullChecks.isNull(fragment.currentLatLng) && !NullChecks.isNull(latLng) && latLng.latitude == fragment.currentLatLng.latitude && latLng.longitude == fragment.currentLatLng.longitude) {
                    existedMarker.destroy();
                }
            }

            // Tilt and bearing are 0, and the zoom is carried over from the current camera so the
            // user's zoom level is kept.
            fragment.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(location, fragment.aMap.getCameraPosition().zoom, 0, 0)));
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.mt_map_pointer));
            fragment.aMap.addMarker(markerOptions);
            fragment.selectedPosition = holder.getAdapterPosition();
            // Set last, because the marker loop above compares against the previous value.
            fragment.currentLatLng = location;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
