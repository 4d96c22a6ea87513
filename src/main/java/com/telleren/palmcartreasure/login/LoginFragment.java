/*
 * Signs the user in. initData reads the logout flag and prepares an AMap location client whose
 * listener writes latitude and longitude; initView sizes the toolbar and starts locating.
 * loginOnClick checks the inputs and passes them, the current position and the push registration
 * id to the presenter, which arrives through onResult. The presenter reports back through
 * setLoading and showLoginResult, and a successful result opens the home screen for the stored
 * role. onDestroy stops locating and stops the presenter.
 */
package com.telleren.palmcartreasure.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.trailer.admin.AdminActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.umeng.message.PushAgent;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 登录页面：用户名、密码登录，成功后按角色进入管理员或外访首页。
 */
public class LoginFragment extends BaseFragment implements LoginView {

    private static final String ARG_FROM_LOGOUT = "isFromLogout";

    Toolbar mToolbar;
    AVLoadingIndicatorView mIndicatorView;
    EditText etUserName;
    EditText etPassword;

    /**
     * Written by LoginLocationListener; 0.0 while there is no fix.
     */
    double latitude;
    double longitude;

    /**
     * Null until onResult delivers it; loginOnClick needs it to be set before the first tap.
     */
    private LoginPresenter presenter;
    private boolean isFromLogout;
    private AMapLocationClient locationClient;
    private LoginLocationListener locationListener;

    public static LoginFragment newInstance() {
        return newInstanceFromLogout(false);
    }

    /**
     * isFromLogout: the screens of the user who logged out are still below the login screen.
     */
    public static LoginFragment newInstanceFromLogout(boolean isFromLogout) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_LOGOUT, isFromLogout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        if (!NullChecks.isNull(getArguments())) {
            isFromLogout = getArguments().getBoolean(ARG_FROM_LOGOUT, false);
        }
        // 初始化定位，登录时上传当前位置
        locationListener = new LoginLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Locating repeats every 2000 ms, so the coordinates follow the device until onDestroy,
        // and a login sends whichever fix arrived last.
        option.setInterval(2000);
        // The client is given the application context rather than the activity.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        final int displayStatusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        final int displayActionHeight = ScreenUtils.getActionBarHeight(getActivity());
        // LoginActivity draws under a transparent status bar: the toolbar grows by its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayActionHeight + displayStatusHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, displayStatusHeight, 0, 0);
        }
        mIndicatorView.hide();
        // Locating starts here, after initData built the client, and runs until onDestroy.
        locationClient.startLocation();
    }

    /**
     * Bound to the login button and the logo.
     */
    public void loginOnClick(View view) {
        // A tap while the indicator is visible is dropped, so only one login request runs at a
        // time.
        if (isLoading()) {
            return;
        }
        String userName = etUserName.getText().toString().trim();
        // The password is not trimmed, so spaces count as part of it; the user name is trimmed.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showLong(R.string.username_is_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showLong("密码不能为空");
            return;
        }
        String deviceToken = PushAgent.getInstance(getActivity()).getRegistrationId();
        // Nothing in the app reads the device IMEI, so none is sent.
        presenter.login(userName, password, "", latitude, longitude, deviceToken, "android");
    }

    @Override
    public void onResult(LoginPresenter result) {
        this.presenter = result;
    }

    @Override
    public void showLoginResult(boolean success, String message) {
        // A result that arrives after the fragment is detached is dropped, since getActivity would
        // then give null below.
        if (!isAdded()) {
            return;
        }
        if (!success) {
            ToastUtils.showLong(NullChecks.isNull(message) ? "登录失败" : message);
            return;
        }
        // 按角色跳转，与SplashActivity相同
        Class toActivity;
        // Role 1030 or 1031 opens AdminActivity; every other value opens HomeActivity.
        switch (MtApplication.prefs.getInt("USERROLEID")) {
            case 1031:
            case 1030:
                toActivity = AdminActivity.class;
                break;
            default:
                toActivity = HomeActivity.class;
        }
        if (isFromLogout) {
            // The screens of the previous session are closed; only the login screen stays.
            MtApplication.finishAllExceptTop();
        }
        // The next screen is started first; then this activity is removed from MtApplication's
        // stack and finished.
        startActivity(new Intent(getActivity(), toActivity));
        MtApplication.popActivity();
        getActivity().finish();
    }

    @Override
    public void setLoading(boolean active) {
        // With no indicator bound this call does nothing, and isLoading then reports false.
        if (NullChecks.isNull(mIndicatorView)) {
            return;
        }
        if (active) {
            mIndicatorView.smoothToShow();
        } else {
            mIndicatorView.smoothToHide();
        }
    }

    @Override
    public boolean isLoading() {
        return !NullChecks.isNull(mIndicatorView) && mIndicatorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // The listener is unregistered before the client is destroyed; the presenter is
            // stopped after that.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
        }
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
