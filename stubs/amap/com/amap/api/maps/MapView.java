// Stand-in for the AMap 3D map SDK (a renderer): the map view. A plain FrameLayout that owns an in-memory
// AMap; the lifecycle calls the host forwards to it have no renderer to drive.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
        map.view = this;
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map.view = this;
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map.view = this;
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
