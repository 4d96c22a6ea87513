/*
 * Binds the SMS fragment's toolbar field and routes clicks on btn_sms_next_step through a
 * debouncing listener to SMSFragment.onClick. unbind clears the field and the listener, and it
 * throws if called twice.
 */
package com.telleren.palmcartreasure.sms;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class SMSFragment_ViewBinding implements Unbinder {
  private SMSFragment target;

  private View trailerView;

  @UiThread
  public SMSFragment_ViewBinding(final SMSFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_sms, "field 'mToolbar'", Toolbar.class);
    trailerView = Utils.findRequiredView(source, R.id.btn_sms_next_step, "method 'onClick'");
    trailerView.setOnClickListener(new SMSTrailerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSFragment target = this.target;
    // Clearing target first makes any later unbind fail fast instead of reaching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    trailerView.setOnClickListener(null);
    trailerView = null;
  }
}
