/*
 * Connects EditFragment's layout to its fields. The constructor looks up the toolbar, the comment
 * box and the loading view, failing if one of them is missing, and routes the submit view's clicks
 * to the fragment. unbind clears all of them and may run only once.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds EditFragment's views and its submit click, as FCEditFragment_ViewBinding does for
 * FCEditFragment.
 */
public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  private View submitView;

  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit, "field 'mToolbar'", Toolbar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_edit_comment, "field 'etComment'", EditText.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.edit_loadView, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // submitView is kept because unbind must remove this listener; the "method 'onClick'" text
    // only labels the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new EditClickAction(this, target));
  }

  @Override
  public void unbind() {
    EditFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etComment = null;
    target.mLoadView = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
