/*
 * Single callback through which LocationHelper hands each location result to its listener.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import com.amap.api.location.AMapLocation;

/**
 * 外访定位监听器
 */

public interface LocationCallback {

    void onLocationChanged(AMapLocation location);

}
