/*
 * Hosts the trailer-completion screen. It draws behind a transparent status bar and reads the task
 * parameters from the launching Intent. It attaches a TrailerCompleteFragment built from them
 * unless one is already in R.id.container, then pairs that fragment with a new presenter.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.util.NullChecks;

public class TrailerCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lays content out under the status bar, which is then made transparent; applied only
            // from API 21, where setStatusBarColor exists.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_check_order_detail);

        String type = getIntent().getStringExtra("type");
        String imgPath = getIntent().getStringExtra("img_path");
        double latitude = getIntent().getDoubleExtra("lat", 0.0);
        double longitude = getIntent().getDoubleExtra("lon", 0.0);
        String province = getIntent().getStringExtra("province");
        OutVisitModel.OutVisitListBeanX.OutVisitListBean outVisitListBean = getIntent().getParcelableExtra("tasklistbean");

        TrailerCompleteFragment fragment = (TrailerCompleteFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // built and added only when the container is empty.
        if (NullChecks.isNull(fragment)) {
            fragment = TrailerCompleteFragment.newInstance(type, imgPath, latitude, longitude, province, outVisitListBean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
        // Constructed with the fragment on every onCreate, whether the fragment is new or
        // restored.
        new TrailerCompletePresenterImpl(fragment);
    }
}
