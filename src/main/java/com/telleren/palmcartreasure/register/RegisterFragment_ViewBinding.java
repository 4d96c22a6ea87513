/*
 * Connects a RegisterFragment to its inflated layout. The constructor looks up the toolbar and
 * username field into the fragment's fields. It also attaches debouncing listeners to the login
 * icon and next-step button, and both forward to the fragment's onClick. unbind reverses all of
 * this and may be called only once.
 */
package com.telleren.palmcartreasure.register;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View loginView;

  private View nextView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    // The required lookups throw when the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mToolbar'", Toolbar.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'etUserName'", EditText.class);
    loginView = Utils.findRequiredView(source, R.id.iv_menu_login, "method 'onClick'");
    loginView.setOnClickListener(new RegisterLoginClickListener(this, target));
    nextView = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    nextView.setOnClickListener(new RegisterNextClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etUserName = null;

    loginView.setOnClickListener(null);
    loginView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
