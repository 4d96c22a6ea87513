// Stand-in for the AMap 3D map SDK (a renderer): a marker image. The renderer is not there, so it keeps
// the drawable resource id it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
