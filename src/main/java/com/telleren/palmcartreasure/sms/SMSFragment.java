/*
 * Shows the SMS step's toolbar and next button. initView sizes the toolbar under the transparent
 * status bar and installs it as the action bar with a back arrow. initData reads the username from
 * the arguments, and onClick opens TrailerActivity with isFromSMS set. SMSFragment_ViewBinding
 * binds the toolbar and button, and clicks reach onClick through SMSTrailerClickListener.
 */
package com.telleren.palmcartreasure.sms;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;
import com.telleren.palmcartreasure.util.ScreenUtils;

/**
 * @file SMSFragment
 * @brief 短信页面的Fragment。Fragment被activity包含，Fragment主要处理UI更新。
 */

public class SMSFragment extends BaseFragment implements SMSView {

    Toolbar mToolbar;

    private String username;

    /**
     * Package-private so SMSBackClickListener can call onBackPressed on it; set in initView.
     */
    SMSActivity activity;

    public SMSFragment() {
        // Required empty public constructor
    }

    public static SMSFragment newInstance(String username) {
        SMSFragment fragment = new SMSFragment();
        Bundle args = new Bundle();
        args.putString("username", username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only btn_sms_next_step is handled; any other id leaves the switch with no effect.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_sms_next_step:
                Intent intent=new Intent(activity, TrailerActivity.class);
                intent.putExtra("isFromSMS",true);
                activity.swipeBackLayout.forward(intent);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms;
    }

        @Override
    protected void initData() {
        // Reads the value newInstance stored; it stays null when SMSActivity received no username.
        username = (String) getArguments().get("username");
    }

    @Override
    protected void initView() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        int actionbarHeight = ScreenUtils.getActionBarHeight(getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight + actionbarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // Must precede the action bar calls below, because getSupportActionBar returns the
        // toolbar's bar only after setSupportActionBar has installed it.
        activity=(SMSActivity)getActivity();
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new SMSBackClickListener(this));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white_24dp);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    @Override
    public void onResult(SMSPresenter presenter) {
    }

}
