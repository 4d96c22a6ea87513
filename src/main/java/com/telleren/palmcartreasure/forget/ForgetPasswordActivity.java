/*
 * Hosts ForgetPasswordFragment in a container and, on API 21 and above, draws under a transparent
 * status bar.
 */
package com.telleren.palmcartreasure.forget;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class ForgetPasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These layout flags let content extend behind the status bar. The fragment pads its
            // toolbar by the status bar height to make room.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // After recreation the fragment manager restores the fragment already in the container. A
        // new one is added only when none is found, so two never stack.
        ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.forget_password_container_frag);
        if (NullChecks.isNull(forgetPasswordFragment)) {
            forgetPasswordFragment = ForgetPasswordFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.forget_password_container_frag, forgetPasswordFragment);
            transaction.commit();
        }
    }
}
