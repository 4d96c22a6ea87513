/*
 * Shows LocationFragment in content_frame under a transparent status bar, with the layout extended
 * beneath it. It passes the fragment the device id from the "IMEI" intent extra and attaches a new
 * LocationPresenterImpl to it.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class LocationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_road_car);
        // 透明状态栏，布局延伸到状态栏下方
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        LocationFragment locationFragment =
                (LocationFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The extra is used only when no fragment exists yet.
        String did = getIntent().getStringExtra("IMEI");
        // After a configuration change the fragment manager has already restored the fragment, so
        // a second one is not added.
        if (NullChecks.isNull(locationFragment)) {
            locationFragment = LocationFragment.newInstance(did);
            androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame, locationFragment);
            ft.commit();
        }
        // A new presenter is made on each onCreate. Its constructor registers it with the
        // fragment, so the activity keeps no reference to it.
        new LocationPresenterImpl(locationFragment);
    }
}
