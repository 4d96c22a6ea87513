/*
 * Shows the user's messages as a paged list. refresh() asks the presenter for page 1, and
 * load-more requests from the adapter go through MessageRefreshListener. The presenter answers
 * through showMessages, showError and setLoading. currentPage, nextPage and pendingRefresh are the
 * paging state: they are written here and read by the listeners built with this fragment. The
 * messages list belongs to the fragment and is handed to the adapter, so each answer edits it in
 * place. onResult must supply the presenter before initView, because initView ends with a request.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.OnLoadMoreListener;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.customview.MessageDetailDialogFragment;
import com.telleren.palmcartreasure.model.MessageList;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's push messages, newest pages first: pull to refresh, more pages as the list is
 * scrolled to its end, a tap shows the message and reports it read.
 */
public class MessageFragment extends BaseFragment implements MessageView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Sent as the page size and used as the full-page test: a page of 10 or more rows means
     * another page may follow.
     */
    static final int PAGE_SIZE = 10;

    Toolbar mToolbar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout llSorry;

    /**
     * Set in initData from the host, which must be a BaseActivity; initView reads it, so initData
     * has to run first.
     */
    BaseActivity activity;
    MessageAdapter adapter;
    MessagePresenter presenter;
    /**
     * The page asked for last, and the page a load-more asks for; they are equal when the last
     * page came back short, so there is nothing more to load.
     */
    int currentPage = 1;
    int nextPage = 1;
    /**
     * True while a page is on its way.
     */
    boolean pendingRefresh;
    /**
     * Final and shared with the adapter by reference, so pages are cleared and added in place and
     * the adapter is then told with notifyDataSetChanged.
     */
    private final List<MessageList.DataBean.MessageListBean> messages = new ArrayList<>();

    public MessageFragment() {
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
    }

    @Override
    protected void initView() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        // From Lollipop on, the toolbar grows by the status bar height and pads its content down
        // by the same amount; with a 24 px status bar and a 56 px action bar it is 80 px tall with
        // 24 px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getActionBarHeight(activity) + statusBarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        // getSupportActionBar returns the toolbar set just above, so these calls depend on
        // setSupportActionBar having run.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setTitle("消息通知");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MessageAdapter(activity, messages, true);
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
        // The adapter asks for more when its last row shows; MessageRefreshListener decides.
        final MessageRefreshListener loadMoreListener = new MessageRefreshListener(this);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                loadMoreListener.onRefresh(isReload);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first page is requested as soon as the views are ready, so presenter must already be
        // set here.
        refresh();
    }

    /**
     * Loads the first page again, with the loader; NotificationClickHandler calls it when a push
     * arrives while the list is open.
     */
    public void refresh() {
        currentPage = 1;
        nextPage = 1;
        pendingRefresh = true;
        // Both counters are back at 1 before the call, so the answer counts as page 1 in
        // showMessages and replaces the list.
        presenter.loadMessages(true, -1, currentPage, PAGE_SIZE);
    }

    /**
     * Pull to refresh.
     */
    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Shows the whole message in a dialog.
     */
    final void showMessageDetail(MessageList.DataBean.MessageListBean item) {
        MessageDetailDialogFragment.newInstance(item).show(getChildFragmentManager(), "message_detail");
    }

    @Override
    public void onResult(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setLoading(boolean active) {
        // View.post queues the change on the UI thread and, while the layout is not yet attached,
        // holds it until attachment, so the call from initView's first refresh() is applied once
        // the layout is up.
        mSwipeRefreshLayout.post(new RefreshingRunnable(this, active));
    }

    /**
     * Page 1 replaces the list, a later page is added to it.
     */
    @Override
    public void showMessages(List<MessageList.DataBean.MessageListBean> messageList) {
        pendingRefresh = false;
        llSorry.setVisibility(View.GONE);
        // After refresh() currentPage is 1, so a fresh first page drops every earlier row before
        // the new rows go in.
        if (currentPage == 1) {
            messages.clear();
        }
        if (!NullChecks.isNull(messageList)) {
            messages.addAll(messageList);
        }
        // Example: page 2 with 10 rows sets nextPage to 3; with 7 rows, or with none, nextPage
        // stays 2, equal to currentPage, which ends loading more.
        nextPage = !NullChecks.isNull(messageList) && messageList.size() >= PAGE_SIZE ? currentPage + 1 : currentPage;
        // Set on every answer rather than in initView, so the empty layout is in place only once a
        // page has come back.
        adapter.setEmptyView(R.layout.message_empty_list);
        adapter.notifyDataSetChanged();
    }

    /**
     * With nothing shown yet the error view shows over the list (a pull still refreshes);
     * otherwise the list stays and the failed page is asked for again on the next load-more.
     */
    @Override
    public void showError() {
        pendingRefresh = false;
        if (messages.isEmpty()) {
            llSorry.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showLong("消息加载失败，请稍后重试");
            // Page 1 is never stepped down, so currentPage stays at least 1; a failed page 3
            // leaves it at 2, the last page that arrived.
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    /**
     * The read report: only a failure is told.
     */
    @Override
    public void showResult(boolean success, String message) {
        // A success, or a failure without text, shows nothing.
        if (!success && !NullChecks.isNull(message)) {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter arrives only through onResult, so it is null if that never came.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
