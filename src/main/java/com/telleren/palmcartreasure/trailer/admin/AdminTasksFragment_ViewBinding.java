/*
 * Wires the task list layout to AdminTasksFragment. The constructor finds each required view by
 * id, casts it to its expected type, stores it in a fragment field, and gives seven views a click
 * listener object that holds this binding and the fragment. It keeps a reference to each clickable
 * view here so unbind can detach the listener later. Every view must exist in the inflated source
 * hierarchy, or construction fails with the field's description. unbind reverses this work: it
 * clears the fragment's fields, then detaches and drops every stored clickable view, and it may be
 * called only once.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AdminTasksFragment_ViewBinding implements Unbinder {
  private AdminTasksFragment target;

  private View tvRightView;

  private View tvBottomView;

  private View tvSearchHistoryView;

  private View tvSearchGroupView;

  private View tvGiveUpView;

  private View tvUnabsorbedSearchView;

  private View footerButtonView;

  public AdminTasksFragment_ViewBinding(final AdminTasksFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView plus castView is used when one view needs both a field and a listener. The
    // untyped view gets the listener and is kept for unbind, and the cast view goes into the
    // field.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new AdminClickListener(this, target));
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    tvBottomView = view;
    // This and the other tasks-screen listener classes shown extend the library's debouncing
    // listener. It forwards the first click and ignores further clicks on any such listener until
    // a re-enable posted to the main thread runs. Each accepted click then reaches the fragment's
    // single onClick, together with the clicked view.
    view.setOnClickListener(new BottomClickListener(this, target));
    target.llUnabsorbed = Utils.findRequiredViewAsType(source, R.id.llUnabsorbed, "field 'llUnabsorbed'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearchHistory, "field 'tvSearchHistory' and method 'onClick'");
    target.tvSearchHistory = Utils.castView(view, R.id.tvSearchHistory, "field 'tvSearchHistory'", TextView.class);
    tvSearchHistoryView = view;
    view.setOnClickListener(new SearchHistoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvSearchGroup, "field 'tvSearchGroup' and method 'onClick'");
    target.tvSearchGroup = Utils.castView(view, R.id.tvSearchGroup, "field 'tvSearchGroup'", TextView.class);
    tvSearchGroupView = view;
    view.setOnClickListener(new SearchGroupClickListener(this, target));
    // The field name differs from the id here: the loading indicator with id avi is stored in
    // mLoadView.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
    target.llSorry = Utils.findRequiredViewAsType(source, R.id.llSorry, "field 'llSorry'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // On this screen rlShadow is bound as a FrameLayout, unlike the RelativeLayout of the same
    // name in the admin fragment binding.
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGiveUp, "field 'tvGiveUp' and method 'onClick'");
    target.tvGiveUp = Utils.castView(view, R.id.tvGiveUp, "field 'tvGiveUp'", TextView.class);
    tvGiveUpView = view;
    view.setOnClickListener(new GiveUpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvUnabsorbedSearch, "field 'tvUnabsorbedSearch' and method 'onClick'");
    target.tvUnabsorbedSearch = Utils.castView(view, R.id.tvUnabsorbedSearch, "field 'tvUnabsorbedSearch'", TextView.class);
    tvUnabsorbedSearchView = view;
    view.setOnClickListener(new UnabsorbedSearchClickListener(this, target));
    // The footer button gets only a listener and no field. Its view reference exists just so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvFooterBtn, "method 'onClick'");
    footerButtonView = view;
    view.setOnClickListener(new FooterClickListener(this, target));
  }

  @Override
  public void unbind() {
    AdminTasksFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of dereferencing
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvBottom = null;
    target.llUnabsorbed = null;
    target.llSearch = null;
    target.tvSearchHistory = null;
    target.tvSearchGroup = null;
    target.mLoadView = null;
    target.llSorry = null;
    target.llNoData = null;
    target.rlShadow = null;
    target.tvGiveUp = null;
    target.tvUnabsorbedSearch = null;

    // The listener objects hold both the fragment and this binding. Detaching them stops the views
    // from keeping either reachable after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvSearchHistoryView.setOnClickListener(null);
    tvSearchHistoryView = null;
    tvSearchGroupView.setOnClickListener(null);
    tvSearchGroupView = null;
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
    tvUnabsorbedSearchView.setOnClickListener(null);
    tvUnabsorbedSearchView = null;
    footerButtonView.setOnClickListener(null);
    footerButtonView = null;
  }
}
