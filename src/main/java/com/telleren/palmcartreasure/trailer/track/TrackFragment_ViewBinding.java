/*
 * Connects the track fragment's toolbar, start button, loading indicator and no-data layout from a
 * root view. Clicks on the start button go through a debounced listener to the fragment's onClick.
 * unbind clears the fields and the click listener, and throws if it is called twice.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TrackFragment_ViewBinding implements Unbinder {
  private TrackFragment fragment;

  /**
   * Kept so that unbind can detach the click listener after the fragment fields are cleared.
   */
  private View fabStartView;

  public TrackFragment_ViewBinding(final TrackFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_track, "field 'mToolbar'", Toolbar.class);
    View view;
    // Found as a plain view first, so the same reference can be cast for the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.fab_start, "field 'fabStart' and method 'onClick'");
    fragment.fabStart = Utils.castView(view, R.id.fab_start, "field 'fabStart'", ImageView.class);
    fabStartView = view;
    view.setOnClickListener(new BindingClickListener(this, fragment));
    fragment.mLoadView = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'mLoadView'", AVLoadingIndicatorView.class);
    fragment.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TrackFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mToolbar = null;
    fragment.fabStart = null;
    fragment.mLoadView = null;
    fragment.flNoData = null;

    // Removing the listener drops the reference to the fragment held by BindingClickListener.
    fabStartView.setOnClickListener(null);
    fabStartView = null;
  }
}
