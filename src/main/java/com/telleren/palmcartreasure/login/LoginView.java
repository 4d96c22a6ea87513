/*
 * Callbacks the presenter uses to toggle the loading state and report a login outcome with its
 * message.
 */
package com.telleren.palmcartreasure.login;

import com.telleren.palmcartreasure.base.ResultCallback;

public interface LoginView extends ResultCallback<LoginPresenter> {

  void showLoginResult(boolean success,String message);

  void setLoading(boolean active);

  boolean isLoading();
}
