/*
 * Hosts the trailer home page. It adds TrailerFragment to contentFrame only when no fragment is
 * there yet. When opened from the register flow, it closes the pages below. Back removes this
 * activity from the application's stack and finishes it.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * The trailer driver's home; hosts TrailerFragment.
 */
public class TrailerActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The home page: back leaves the app instead of swiping to a page below.
        MtApplication.popActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer);
        // Reached from the register flow (login, register, SMS): those pages are closed.
        if (getIntent().getBooleanExtra("isFromSMS", false)) {
            MtApplication.finishAllExceptTop();
        }
        TrailerFragment fragment = (TrailerFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After a restore, the fragment manager brings back the earlier fragment, and adding
        // another would stack two home pages in contentFrame.
        if (NullChecks.isNull(fragment)) {
            fragment = TrailerFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }
    }
}
