/*
 * Contract for starting a login from credentials, device identifiers and the current coordinates.
 */
package com.telleren.palmcartreasure.login;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
  void login(String userName,String password,String imei,double latitude,double longitude,String deviceToken,String deviceType);

}
