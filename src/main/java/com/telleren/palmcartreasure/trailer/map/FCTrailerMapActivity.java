/*
 * Shows the trailer map screen. It sets up the layout and, on API 21 and later, lets content draw
 * under a transparent status bar. It then passes the intent's type string and parcelled task item
 * to an FCTrailerMapFragment held in the R.id.con container.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.util.NullChecks;

public class FCTrailerMapActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer_map);
        // setStatusBarColor exists only from API 21, hence the version check. The two layout flags
        // let the content extend beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        String type = getIntent().getStringExtra("type");
        //获取跳转目标页面传递过来的载车详情信息对象
        TypeTaskData.DataBean.TaskListBean taskListBean = getIntent().getParcelableExtra("taskListBean");

        // Looking the fragment up first means that when the activity is recreated and the fragment
        // manager has already restored the fragment, a second copy is not added over it.
        FCTrailerMapFragment fcTrailerMapFragment = (FCTrailerMapFragment) getSupportFragmentManager().findFragmentById(R.id.con);
        if (NullChecks.isNull(fcTrailerMapFragment)) {
            fcTrailerMapFragment = FCTrailerMapFragment.newInstance(type, taskListBean);
            androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.add(R.id.con, fcTrailerMapFragment);
            t.commit();
        }
    }
}
