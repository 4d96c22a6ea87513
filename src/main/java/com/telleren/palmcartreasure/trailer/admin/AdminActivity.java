/*
 * Shows the admin screen by placing an AdminFragment in the content frame, adding it only when no
 * fragment is there yet. The back press is handled by this class.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class AdminActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back always goes through
        // MtApplication.popActivity and then finish, not the default fragment or back-stack
        // handling.
        MtApplication.popActivity();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        AdminFragment fragment = (AdminFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so a second copy is not added.
        if (NullChecks.isNull(fragment)) {
            fragment = AdminFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }
    }
}
