/*
 * Binds MineFragment's view fields and click handlers to the inflated layout in ButterKnife style.
 * The constructor looks up each required view, stores it on the fragment where needed and attaches
 * a debounced listener that forwards to the fragment's onClick. Clickable views are also kept here
 * so that unbind can detach their listeners and release them along with the fragment's fields.
 * unbind may be called at most once per binding.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners; rlMessage is
   * the only one also stored on the fragment.
   */
  private View rlMessageView;
  private View rlSignMsgView;
  private View rlSignView;
  private View ctlMineTaskView;
  private View llOfTrailerView;
  private View rlSettingMsgView;
  private View rlFeedBackView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing from source or the view has
    // another type, so the layout must contain every id bound here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvALLTaskCount = Utils.findRequiredViewAsType(source, R.id.tvALLTaskCount, "field 'tvALLTaskCount'", TextView.class);
    target.tvUnDoneTaskCount = Utils.findRequiredViewAsType(source, R.id.tvUnDoneTaskCount, "field 'tvUnDoneTaskCount'", TextView.class);
    target.tvDoneTaskCount = Utils.findRequiredViewAsType(source, R.id.tvDoneTaskCount, "field 'tvDoneTaskCount'", TextView.class);
    View view;
    // rlMessage is looked up once and used twice, as a fragment field and as a click source, which
    // is why its description names both.
    view = Utils.findRequiredView(source, R.id.rlMessage, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    target.ivMsgRight = Utils.findRequiredViewAsType(source, R.id.ivMsgRight, "field 'ivMsgRight'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // The remaining clickable views are not stored on the fragment; each gets its own listener
    // class, and each of those calls the same fragment.onClick.
    view = Utils.findRequiredView(source, R.id.rlSignMsg, "method 'onClick'");
    rlSignMsgView = view;
    view.setOnClickListener(new SignMsgClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rlSign, "method 'onClick'");
    rlSignView = view;
    view.setOnClickListener(new SignClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ctlMineTask, "method 'onClick'");
    ctlMineTaskView = view;
    view.setOnClickListener(new MineTaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.llOfTrailer, "method 'onClick'");
    llOfTrailerView = view;
    view.setOnClickListener(new TrailerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rlSettingMsg, "method 'onClick'");
    rlSettingMsgView = view;
    view.setOnClickListener(new SettingMsgClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rlFeedBack, "method 'onClick'");
    rlFeedBackView = view;
    view.setOnClickListener(new FeedBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvNickName = null;
    target.tvALLTaskCount = null;
    target.tvUnDoneTaskCount = null;
    target.tvDoneTaskCount = null;
    target.rlMessage = null;
    target.ivMsgRight = null;
    target.ivMine = null;
    target.mLoadView = null;

    // Listeners are removed before the references are dropped, so that the views no longer hold
    // listeners that point at this binding and the fragment.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlSignMsgView.setOnClickListener(null);
    rlSignMsgView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    ctlMineTaskView.setOnClickListener(null);
    ctlMineTaskView = null;
    llOfTrailerView.setOnClickListener(null);
    llOfTrailerView = null;
    rlSettingMsgView.setOnClickListener(null);
    rlSettingMsgView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
  }
}
