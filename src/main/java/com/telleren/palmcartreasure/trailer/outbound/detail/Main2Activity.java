/*
 * Lays this scrolling screen under a transparent status bar on Lollipop and newer. It then grows
 * the toolbar by the status bar height and pads the toolbar's top by the same amount, so its
 * contents sit below the status bar.
 */
package com.telleren.palmcartreasure.trailer.outbound.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.ScreenUtils;

public class Main2Activity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling2);
        Toolbar mToolBar =findViewById(R.id.toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The heights are read on every version but applied only from Lollipop on. For example, a
        // status bar of 24 and an action bar of 56 give a toolbar 80 high with 24 of top padding.
        int statusBar = ScreenUtils.getStatusBarHeight(this);
        int actionbar = ScreenUtils.getActionBarHeight(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBar + actionbar));
            mToolBar.setPadding(0, statusBar, 0, 0);
        }

    }
}
