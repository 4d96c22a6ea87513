/*
 * Hosts the login screen. It lays the window out under a transparent status bar and adds a
 * LoginFragment to R.id.main_container unless one is already there. It then wires a new
 * LoginPresenterImpl to that fragment, which serves as its LoginView, and the intent's
 * isFromLogout extra picks the fragment factory.
 */
package com.telleren.palmcartreasure.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class LoginActivity extends BaseActivity {

  private LoginPresenterImpl presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);

    // These layout flags and the status bar colour apply from Lollipop on; older devices keep the
    // default window.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      View decorView = getWindow().getDecorView();
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      decorView.setSystemUiVisibility(option);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // After a recreation the fragment manager has already restored the fragment, so it is reused
    // instead of a second one being added.
    LoginFragment loginFragment =
        (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);

    boolean isFromLogout = getIntent().getBooleanExtra("isFromLogout", false);

    if (NullChecks.isNull(loginFragment)) {

      if (isFromLogout) {
        loginFragment = LoginFragment.newInstanceFromLogout(isFromLogout);
      } else {
        loginFragment = LoginFragment.newInstance();
      }

      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.main_container, loginFragment);
      transaction.commit();
    }
    // Runs on every creation, so a restored fragment also receives a fresh presenter through the
    // constructor's onResult call.
    presenter = new LoginPresenterImpl(loginFragment);
  }
}
