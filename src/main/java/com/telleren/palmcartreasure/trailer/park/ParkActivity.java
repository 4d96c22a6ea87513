/*
 * Hosts the parking-location screen. It makes the status bar transparent, with content laid out
 * beneath it, and adds a ParkFragment carrying the IMEI extra only when layout_content holds no
 * fragment yet. A fragment the manager already restored is therefore reused. A presenter is then
 * created, and it connects itself to that fragment.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 停车地点
 */

public class ParkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park);
        //设置statusBar为透明藏色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Content draws behind the status bar, so ParkFragment.initView pads its toolbar down
            // by the status-bar height.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ParkFragment parkFragment = (ParkFragment) getSupportFragmentManager().findFragmentById(R.id.layout_content);
        if (NullChecks.isNull(parkFragment)) {
            // If there is no intent, imei stays null; it is still stored as an argument and later
            // passed to loadParking.
            String imei = null;
            if (!NullChecks.isNull(getIntent())) {
                imei = getIntent().getStringExtra("IMEI");
            }
            parkFragment = ParkFragment.newInstance(imei);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.layout_content, parkFragment);
            // commit is asynchronous, so the fragment builds its views after onCreate returns. By
            // then the presenter created below has been handed over, and initView needs it for
            // loadParking.
            ft.commit();
        }
        // Runs for new and reused fragments alike, because the constructor hands the presenter to
        // the fragment through onResult.
        new ParkPresenterImpl(parkFragment);
    }
}
