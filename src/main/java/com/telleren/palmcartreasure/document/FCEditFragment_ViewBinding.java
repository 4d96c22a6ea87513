/*
 * Butter Knife binding that fills the fragment's toolbar, comment field and loading view from the
 * inflated layout. It wires the submit button to FCEditFragment.onClick through a debounced
 * listener. unbind nulls those fields and removes the listener. It clears target first, so it can
 * run only once; a second call throws IllegalStateException.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FCEditFragment_ViewBinding implements Unbinder {
  private FCEditFragment target;

  private View submitView;

  public FCEditFragment_ViewBinding(final FCEditFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fc_edit, "field 'mToolbar'", Toolbar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_fc_comment, "field 'etComment'", EditText.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.fc_edit_loadView, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // submitView is kept so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_fc_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new FCEditBindingClickAction(this, target));
  }

  @Override
  public void unbind() {
    FCEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etComment = null;
    target.mLoadView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
