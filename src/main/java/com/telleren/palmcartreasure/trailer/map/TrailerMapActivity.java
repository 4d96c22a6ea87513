/*
 * Hosts the trailer map screen. It draws the layout under a transparent status bar, reads the page
 * type and task data from the launching intent, and places a single TrailerMapFragment built from
 * them in the R.id.con container.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.util.NullChecks;

public class TrailerMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_map);
        // The layout flags and the transparent status bar need API 21; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //页面类型
        final String type = getIntent().getStringExtra("type");
        //数据
        final OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean =
                getIntent().getParcelableExtra("taskListBean");
        //添加地图Fragment
        if (NullChecks.isNull((TrailerMapFragment) getSupportFragmentManager().findFragmentById(R.id.con))) {
            TrailerMapFragment mapFragment = TrailerMapFragment.newInstance(type, taskListBean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.con, mapFragment);
            transaction.commit();
        }
    }
}
