/*
 * Binds LoginFragment's toolbar, loading indicator and two text fields from an inflated view, and
 * puts click listeners on the login button and the logo. The constructor fills the target's
 * fields, and unbind later clears them and detaches both listeners; unbind may run only once.
 */
package com.telleren.palmcartreasure.login;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;
  private View loginView;
  private View logoView;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source or the view has the wrong
    // type, so the layout must contain all six views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.widget_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", AVLoadingIndicatorView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_login_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_user_password, "field 'etPassword'", EditText.class);
    loginView = Utils.findRequiredView(source, R.id.btn_login, "method 'loginOnClick'");
    loginView.setOnClickListener(new LoginClickListener(this, target));
    logoView = Utils.findRequiredView(source, R.id.iv_login_activity_logo, "method 'loginOnClick'");
    logoView.setOnClickListener(new LogoClickListener(this, target));
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching cleared fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIndicatorView = null;
    target.etUserName = null;
    target.etPassword = null;

    // Removing the listeners drops the views' references to the fragment held inside them.
    loginView.setOnClickListener(null);
    loginView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
