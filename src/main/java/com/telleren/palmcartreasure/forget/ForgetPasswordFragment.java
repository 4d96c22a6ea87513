/*
 * Password-reset screen whose only setup is its toolbar. It sizes the toolbar to sit under a
 * transparent status bar and makes it the activity's action bar. The back arrow calls the
 * activity's onBackPressed.
 */
package com.telleren.palmcartreasure.forget;

import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.util.ScreenUtils;

public class ForgetPasswordFragment extends BaseFragment {

    ForgetPasswordActivity activity;
    Toolbar mToolbar;

    /**
     * Sets an empty arguments bundle, because the fragment takes no input.
     */
    public static ForgetPasswordFragment newInstance() {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        Bundle args = new Bundle();
        forgetPasswordFragment.setArguments(args);
        return forgetPasswordFragment;
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_forget_password;
    }

    @Override
    protected void initView() {
        final int displayStatusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        final int displayActionHeight = ScreenUtils.getActionBarHeight(getActivity());
        // Same sizing as FCEditFragment: the height is status bar plus action bar, and the top
        // padding equals the status bar height, so the toolbar content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayActionHeight + displayStatusHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, displayStatusHeight, 0, 0);
        }

        // activity is assigned here rather than in initData. It must be set before the action-bar
        // calls below and before the back listener can fire.
        activity = (ForgetPasswordActivity) getActivity();
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new ForgetBackClickListener(this));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.if_navbar_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
    }
}
