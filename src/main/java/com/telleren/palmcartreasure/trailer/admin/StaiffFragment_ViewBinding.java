/*
 * Binds StaiffFragment's views. The constructor looks up each required view by id in the source
 * view and stores it in the fragment's fields. tvRight and tvSearch get click listeners that call
 * back into the fragment. unbind undoes all of this, and it may only be called once.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class StaiffFragment_ViewBinding implements Unbinder {
  private StaiffFragment target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View viewTvRight;

  private View viewTvSearch;

  public StaiffFragment_ViewBinding(final StaiffFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these ids fails at bind time. The quoted text only names the field in that
    // error.
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // tvRight is found as a plain View first because the same object serves both as the field and
    // as the click target.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = butterknife.internal.Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new TvRightClickListener(this, target));
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = butterknife.internal.Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new TvSearchClickListener(this, target));
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loadView, "field 'mLoadView'", AVLoadingIndicatorView.class);
    target.llSorry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llSorry, "field 'llSorry'", LinearLayout.class);
    target.llNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.rlShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StaiffFragment target = this.target;
    // A second call to unbind fails here, because the target reference is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvRight = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.mLoadView = null;
    target.llSorry = null;
    target.llNoData = null;
    target.rlShadow = null;

    // Clearing the listeners lets the views stop referencing this binding and the fragment.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
