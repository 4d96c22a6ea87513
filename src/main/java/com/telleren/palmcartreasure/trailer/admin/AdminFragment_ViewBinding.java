/*
 * Binds the admin screen's layout to AdminFragment. The constructor looks up each required view
 * under the source root, stores the typed views in the fragment's fields, and gives six views
 * their own click listener object built from this binding and the fragment. It keeps references to
 * those six clickable views here so unbind can detach their listeners later. The constructor needs
 * the inflated layout. unbind may run only once, and a second call throws.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class AdminFragment_ViewBinding implements Unbinder {
  private AdminFragment target;

  private View tvExitView;

  private View rlEmployeeView;

  private View firstClickableView;

  private View secondClickableView;

  private View thirdClickableView;

  private View shadowClickableView;

  public AdminFragment_ViewBinding(final AdminFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_admin, "field 'mToolbar'", Toolbar.class);
    View view;
    // The description string is what the library reports if the id is missing. An absent required
    // view therefore fails here with an exception instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", ImageView.class);
    tvExitView = view;
    view.setOnClickListener(new AdminFragmentClickListener(this, target));
    target.tvPopupParent = Utils.findRequiredViewAsType(source, R.id.tvPopupParent, "field 'tvPopupParent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEmployee, "field 'rlEmployee' and method 'onClick'");
    target.rlEmployee = Utils.castView(view, R.id.rlEmployee, "field 'rlEmployee'", RelativeLayout.class);
    rlEmployeeView = view;
    view.setOnClickListener(new AdminFragmentTapListener(this, target));
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", RelativeLayout.class);
    // These four views have no field on the fragment. Only their listeners are attached, and the
    // local reference exists just so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.firstClickable, "method 'onClick'");
    firstClickableView = view;
    view.setOnClickListener(new AdminFragmentPressListener(this, target));
    view = Utils.findRequiredView(source, R.id.secondClickable, "method 'onClick'");
    secondClickableView = view;
    view.setOnClickListener(new AdminFragmentSelectListener(this, target));
    view = Utils.findRequiredView(source, R.id.thirdClickable, "method 'onClick'");
    thirdClickableView = view;
    view.setOnClickListener(new AdminFragmentActionListener(this, target));
    view = Utils.findRequiredView(source, R.id.shadowClickable, "method 'onClick'");
    shadowClickableView = view;
    view.setOnClickListener(new AdminFragmentCommandListener(this, target));
  }

  @Override
  public void unbind() {
    AdminFragment target = this.target;
    // Nulling target first makes unbind one-shot. A repeated call sees null and throws instead of
    // touching view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvExit = null;
    target.tvPopupParent = null;
    target.rlEmployee = null;
    target.rlSearch = null;
    target.rlShadow = null;

    // The listeners refer back to the fragment and this binding. Removing them stops the views
    // from keeping those objects reachable.
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rlEmployeeView.setOnClickListener(null);
    rlEmployeeView = null;
    firstClickableView.setOnClickListener(null);
    firstClickableView = null;
    secondClickableView.setOnClickListener(null);
    secondClickableView = null;
    thirdClickableView.setOnClickListener(null);
    thirdClickableView = null;
    shadowClickableView.setOnClickListener(null);
    shadowClickableView = null;
  }
}
