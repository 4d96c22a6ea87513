/*
 * Drives login for a LoginView. The constructor registers itself with the view and builds the
 * LoginService. Login sends the request on an IO thread and hands the reply, on the main thread,
 * to a LoginSubscriber. Stop cancels the pending request.
 */
package com.telleren.palmcartreasure.login;

import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.Md5Util;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {

  LoginView view;
  private LoginService loginService;
  private Subscription subscription;

  public LoginPresenterImpl(LoginView view) {
    this.view = view;
    // Gives the view its presenter before any login can be started from it.
    this.view.onResult(this);

    loginService = NetManager.getInstance().create(LoginService.class);
  }

  @Override public void start() {
  }

  @Override public void stop() {
    if (!NullChecks.isNull(subscription)) {
      subscription.unsubscribe();
    }
  }

  @Override
  public void login(String userName,String password,String imei,double latitude,double longitude,String deviceToken,String deviceType){
    view.setLoading(true);

    Map<String, Object> params = new HashMap<>();
    params.put("username", userName);
    // The request carries the MD5 hex digest of the password instead of the plain text.
    params.put("password", Md5Util.md5HexOfString(password));
    params.put("imei",imei);
    params.put("LAT",latitude);
    params.put("LON",longitude);
    params.put("deviceToken",deviceToken);
    params.put("deviceType",deviceType);

    // Each call replaces the stored subscription, so stop only cancels the most recent request.
    subscription = loginService.getLoginData(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoginSubscriber(this));
  }
}
