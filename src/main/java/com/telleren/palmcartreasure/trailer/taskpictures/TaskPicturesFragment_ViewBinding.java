/*
 * Connects the task pictures fragment's toolbar, loading indicator, error layout, no-data layout
 * and list from a root view, and later clears them. Each lookup fails if the id is missing or the
 * view has the wrong class. unbind nulls the fields and may be called only once.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TaskPicturesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a second unbind call is detected.
   */
  private TaskPicturesFragment target;

  public TaskPicturesFragment_ViewBinding(TaskPicturesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'mLoadView'", AVLoadingIndicatorView.class);
    target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskPicturesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLoadView = null;
    target.llSorry = null;
    target.llNoData = null;
    target.mRecyclerView = null;
  }
}
