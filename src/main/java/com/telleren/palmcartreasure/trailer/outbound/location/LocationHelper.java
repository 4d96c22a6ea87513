/*
 * Wraps an AMapLocationClient for one listener. init builds the client in high-accuracy mode and
 * forwards every result to the listener, so init must run before startLocation or stop. start is
 * empty, and stop halts location updates.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 定位
 */

public class LocationHelper implements LocationTracker {

    private AMapLocationClient client;
    private LocationCallback listener;

    public LocationHelper(LocationCallback listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(option);
        client.stopLocation();
        // The listener is attached after the client is configured, and each result goes straight
        // to the callback given in the constructor.
        client.setLocationListener(aMapLocation -> listener.onLocationChanged(aMapLocation));
    }

    public void startLocation() {
        client.startLocation();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        client.stopLocation();
    }

}
