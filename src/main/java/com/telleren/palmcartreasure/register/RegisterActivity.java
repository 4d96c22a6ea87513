/*
 * Hosts the registration screen. It sets the layout and lets content draw behind a transparent
 * status bar on Lollipop and later. It attaches a RegisterFragment when the container holds none.
 * It then gives that fragment to a RegisterPresenterImpl as its view.
 */
package com.telleren.palmcartreasure.register;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * @file RegisterActivity
 * @brief  注册页面的activity，继承自BaseActivity。
 */

public class RegisterActivity extends BaseActivity {

    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // These flags let the layout extend under the status bar; RegisterFragment.initView pads
        // its toolbar by the status bar height to make room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //获取Fragment
        RegisterFragment fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_register);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the lookup finds none.
        if (NullChecks.isNull(fragment)) {
            fragment = RegisterFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_register, fragment);
            fragmentTransaction.commit();
        }

        presenter = new RegisterPresenterImpl(fragment);

    }
}
