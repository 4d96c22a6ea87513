/*
 * Hosts the track screen. On API 21 and up it draws under a transparent status bar. It reuses the
 * fragment already in the container, or creates one from the intent's imei, start time and end
 * time, and then connects a new presenter to it.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import java.util.Date;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class TrackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of being added a second time.
        TrackFragment trackFragment = (TrackFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        String carNo = getIntent().getStringExtra("imei");
        // The casts expect the extras to have been stored as Date; a missing extra gives null.
        Date startTime = (Date) getIntent().getSerializableExtra("start_time");
        Date endTime = (Date) getIntent().getSerializableExtra("end_time");
        if (NullChecks.isNull(trackFragment)) {
            trackFragment = TrackFragment.newInstance(carNo, startTime, endTime);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, trackFragment);
            transaction.commit();
        }

        // A presenter is created on every onCreate, recreation included, and its constructor
        // attaches it to the fragment through onResult.
        new TrackPresenterImpl(trackFragment);
    }

}
