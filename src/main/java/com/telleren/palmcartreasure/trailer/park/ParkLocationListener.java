/*
 * Receives the phone's AMap location updates and stores the latitude and longitude on the
 * fragment. A null update or a non-zero error code resets both to 0.0, which means no fix. On the
 * first usable fix it centres the map at zoom 15 and hides the loading indicator.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * description: 地图定位监听
 */
class ParkLocationListener implements AMapLocationListener {
    final ParkFragment fragment;

    ParkLocationListener(ParkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (NullChecks.isNull(amapLocation)) {
            fragment.latitude = 0.00;
            fragment.longitude = 0.00;
        } else {
            // Error code 0 is success; any other code is logged with its error text.
            if (amapLocation.getErrorCode() == 0) {
                fragment.latitude = amapLocation.getLatitude();
                fragment.longitude = amapLocation.getLongitude();
            } else {
                fragment.latitude = 0.00;
                fragment.longitude = 0.00;
                com.orhanobut.logger.Logger.d("errorCode = " + amapLocation.getErrorCode()
                        + " errorInfo = "
                        + amapLocation.getErrorInfo());
            }
        }

        // An exact 0.0 on either axis counts as no fix. needMoveCamera limits the recentring to
        // one time, so later updates only refresh the stored coordinates.
        if (fragment.latitude != 0.00 && fragment.longitude != 0.00 && fragment.needMoveCamera) {
            fragment.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(fragment.latitude,
                            fragment.longitude), 15, 0, 0)));
            fragment.needMoveCamera = false;
            fragment.hideLoading();
        }

    }
}
