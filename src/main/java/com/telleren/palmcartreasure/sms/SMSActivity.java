/*
 * Hosts the SMS step. It reads the username that RegisterFragment put in the intent and makes the
 * status bar transparent on Lollipop and later. It attaches an SMSFragment built with that
 * username when the container has none. It then wraps the fragment in an SMSPresenterImpl.
 */
package com.telleren.palmcartreasure.sms;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * @file SMSActivity
 * @brief 短信页面的activity，继承自BaseActivity。包含SMSFragment。
 */
public class SMSActivity extends BaseActivity {

    private SMSPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // This is null when the intent has no "username" extra; the value goes into the fragment's
        // arguments unchanged.
        String username = getIntent().getStringExtra("username");

        //获取Fragment
        SMSFragment fragment = (SMSFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_sms);
        // A restored fragment keeps its own arguments, so the username read above reaches only a
        // newly created fragment.
        if (NullChecks.isNull(fragment)) {
            fragment = SMSFragment.newInstance(username);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_sms, fragment);
            fragmentTransaction.commit();
        }
        presenter = new SMSPresenterImpl(fragment);
    }

}
