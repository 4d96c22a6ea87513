/*
 * Hosts the message list. It reuses MessageFragment in fl_container, or adds one if none is there,
 * then wires a MessagePresenterImpl to it. Back is overridden so that leaving the last activity on
 * the application's stack opens TrailerActivity instead of closing the app.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;
import com.telleren.palmcartreasure.util.ActivityUtils;
import com.telleren.palmcartreasure.util.NullChecks;

public class MessageActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        if (MtApplication.activityStack != null)
            com.orhanobut.logger.Logger.d(MtApplication.activityStack.size());
        // With more than one activity on the stack, normal back handling returns to the previous
        // one. Otherwise TrailerActivity is started first and then MtApplication.popActivity is
        // called.
        if (MtApplication.activityStack != null && MtApplication.activityStack.size() > 1) {
            super.onBackPressed();
        } else {
            ActivityUtils.start(TrailerActivity.class);
            MtApplication.popActivity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_message);
        // On API 21 and above the layout draws behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // After recreation the fragment manager may already hold the fragment, so a new one is
        // added only when none is found, which avoids a duplicate.
        MessageFragment messageFragment = (MessageFragment)
                getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (NullChecks.isNull(messageFragment)) {
            messageFragment = MessageFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, messageFragment);
            transaction.commit();
        }
        // A new presenter is created on every onCreate. Its constructor registers itself with the
        // fragment through onResult, so no field here keeps it.
        new MessagePresenterImpl(messageFragment);
    }
}
