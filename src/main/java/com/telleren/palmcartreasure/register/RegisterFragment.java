/*
 * Shows the registration toolbar and username field, and routes two buttons through the host
 * activity's swipeBackLayout. The next-step button starts SMSActivity with the trimmed username,
 * and the login icon moves to LoginActivity. RegisterFragment_ViewBinding fills the view fields,
 * and the two debouncing listeners deliver clicks. onClick reads the activity that initView
 * stores, so initView must run before any click.
 */
package com.telleren.palmcartreasure.register;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.sms.SMSActivity;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;

/**
 * @file RegisterFragment
 * @brief 注册页面的Fragment。Fragment被activity包含，Fragment主要处理UI更新。
 */

public class RegisterFragment extends BaseFragment implements RegisterView {

    Toolbar mToolbar;

    EditText etUserName;

    /**
     * Set in initView; onClick dereferences it for both navigation paths.
     */
    private RegisterActivity activity;

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                //首先要检查用户名是否为空
                if (TextUtils.isEmpty(etUserName.getText())) {
                    ToastUtils.showLong(R.string.username_is_empty);
                } else {
                    Intent intent = new Intent(activity, SMSActivity.class);
                    // The key must match the getStringExtra("username") call in SMSActivity.
                    intent.putExtra("username", etUserName.getText().toString().trim());
                    activity.swipeBackLayout.forward(intent);
                }
                break;
            case R.id.iv_menu_login:
                activity.swipeBackLayout.forward(LoginActivity.class);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        activity = (RegisterActivity) getActivity();
        //为了沉浸式状态栏，调整toolbar布局
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        int actionbarHeight = ScreenUtils.getActionBarHeight(getActivity());

        // Matches the version check in RegisterActivity, the only case where the status bar is
        // made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight + actionbarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public void onResult(RegisterPresenter presenter) {
    }

}
