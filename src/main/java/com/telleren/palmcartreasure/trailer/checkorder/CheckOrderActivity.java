/*
 * Hosts the check-order screen. It reads type, image path, coordinates, province and an
 * OutVisitModel task entry from the launching intent. It puts a CheckOrderFragment into
 * contentFrame unless one is already there, then hands that fragment to a new CheckOrderPresenter.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.util.NullChecks;

public class CheckOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout draws under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_checkorder);
        String state = getIntent().getStringExtra("type");
        String img = getIntent().getStringExtra("img_path");
        // Missing coordinate extras default to 0.0.
        double lat = getIntent().getDoubleExtra("lat", 0.0d);
        double lon = getIntent().getDoubleExtra("lon", 0.0d);
        String province = getIntent().getStringExtra("province");
        OutVisitModel.OutVisitListBeanX.OutVisitListBean tasklistbean = getIntent().getParcelableExtra("tasklistbean");
        // After the activity is recreated, the FragmentManager restores the earlier fragment, so
        // the intent values only reach a newly created fragment and the add is skipped to avoid a
        // second copy.
        CheckOrderFragment fragment = (CheckOrderFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (NullChecks.isNull(fragment)) {
            fragment = CheckOrderFragment.newInstance(state, img, lat, lon, province, tasklistbean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }
        // This runs on every onCreate, so a restored fragment also gets a fresh presenter.
        new CheckOrderPresenter(fragment);
    }
}
