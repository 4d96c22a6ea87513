/*
 * Hosts this screen: it lays out the content frame, makes the status bar transparent on Lollipop
 * and later, attaches a MineFragment and connects a new MinePresenterImpl to it.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 我的界面
 */


public class MineActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        // The layout flags let content draw under the status bar, and the transparent color lets
        // it show through; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        MineFragment mineFragment = (MineFragment) getSupportFragmentManager().
                findFragmentById(R.id.contentFrame);
        // After recreation, the fragment manager already holds the restored fragment, so a new one
        // is only added when none is found, which avoids a duplicate.
        if (NullChecks.isNull(mineFragment)) {
            mineFragment = MineFragment.newInstance();
            FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
            mTransaction.replace(R.id.contentFrame, mineFragment);
            mTransaction.commit();
        }

        // Create the presenter
        new MinePresenterImpl(mineFragment);

    }


}
