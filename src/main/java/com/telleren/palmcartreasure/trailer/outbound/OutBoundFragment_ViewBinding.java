/*
 * Connects the fragment's view fields and click handlers to a laid-out view, and undoes the
 * connection on unbind. The constructor fills the fragment's fields from the source view and
 * attaches a debounced listener to ll_tasks and to ll_mine. unbind clears those fields and
 * listeners, using the two views it kept in its own fields for that purpose.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class OutBoundFragment_ViewBinding implements Unbinder {
  private OutBoundFragment target;

  private View llTasksView;
  private View llMineView;

  public OutBoundFragment_ViewBinding(final OutBoundFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", ImageView.class);
    View view;
    // findRequiredView fails at once, with a message naming the field, when the id is missing from
    // the layout, so the layout and these bindings must agree.
    view = Utils.findRequiredView(source, R.id.ll_tasks, "field 'llTasks' and method 'onViewClicked'");
    target.llTasks = Utils.castView(view, R.id.ll_tasks, "field 'llTasks'", LinearLayout.class);
      llTasksView = view;
    view.setOnClickListener(new LlTasksClickListener(this, target));
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
      llMineView = view;
    view.setOnClickListener(new LlMineClickListener(this, target));
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    OutBoundFragment target = this.target;
    // unbind works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sr = null;
    target.ivTask = null;
    target.llTasks = null;
    target.ivMine = null;
    target.llMine = null;
    target.mLoadView = null;

      // Detaching the listeners drops their references to this binding and to the fragment.
      llTasksView.setOnClickListener(null);
      llTasksView = null;
      llMineView.setOnClickListener(null);
      llMineView = null;
  }
}
