/*
 * Ends a login request: both paths first hide the loading view, then report failure or success to
 * the presenter's view.
 */
package com.telleren.palmcartreasure.login;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.model.LoginData;
import com.telleren.palmcartreasure.net.RxSubscriber;

/**
 * Handles the login answer: on Code 0 the user id, role and token are stored in prefs (the role as
 * an int, read by SplashActivity on the next start), then the view gets the result.
 */
class LoginSubscriber extends RxSubscriber<LoginData> {

    final LoginPresenterImpl presenter;

    LoginSubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        // Every error, from the network or elsewhere, gives the same fixed failure message.
        presenter.view.setLoading(false);
        presenter.view.showLoginResult(false, "登录失败，请检查网络后重试");
    }

    @Override
    protected void _onNext(LoginData loginData) {
        presenter.view.setLoading(false);
        // A Code 0 answer without data counts as a failure and shows the server's msg;
        // showLoginResult replaces a null msg with its default text.
        if (loginData.getCode() == 0 && loginData.getData() != null) {
            LoginData.DataBean data = loginData.getData();
            // Parsed first: a role that is no number fails the login before anything is stored.
            int role = Integer.parseInt(data.getRole());
            MtApplication.prefs.putString("USERID", data.getUserid());
            MtApplication.prefs.putInt("USERROLEID", role);
            MtApplication.prefs.putString("TOKEN", data.getToken());
            presenter.view.showLoginResult(true, loginData.getMsg());
        } else {
            presenter.view.showLoginResult(false, loginData.getMsg());
        }
    }
}
