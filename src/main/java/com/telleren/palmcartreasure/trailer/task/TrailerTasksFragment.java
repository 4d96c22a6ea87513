/*
 * Lists trailer tasks of one type in pages of PAGE_SIZE, fetched through TrailerTaskPresenter
 * together with the current position. A location client runs from onStart to onStop, and reload
 * refuses to ask while lat or lng is zero; otherwise it resets paging and asks for page 1. The
 * presenter answers through showTasks, showEmpty and showError. These read isLoadMore to choose
 * between replacing and adding rows, and they keep pageIndex and nextPageIndex ready for the next
 * load-more. changeTaskType, reached from the filter popup, switches the type and reloads from
 * page 1.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.main.TrailerFragment;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's task lists: new, in progress, done (switched in the filter popup), or a query
 * (type "search" and the query popup). The first page loads at the first position fix, pull to
 * refresh reloads it, and the next page loads when the last row shows. A row opens the task.
 */
public class TrailerTasksFragment extends BaseFragment implements TrailerTaskView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows asked for per page. A reply with at least this many rows is taken to mean another page
     * may follow.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Key under which newInstance stores the type. Arguments survive the fragment's recreation, so
     * initData reads the type back from them.
     */
    private static final String ARG_TYPE = "type";

    Toolbar mToolbar;
    TextView tvTitle;
    ImageView ivDown;
    LinearLayout llSearch;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    LinearLayout llSorry;
    AVLoadingIndicatorView mLoadView;
    RelativeLayout rlShadow;

    BaseActivity activity;
    TaskListAdapter adapter;
    /**
     * The adapter's own list: rows are added to it and cleared from it.
     */
    List<TypeTaskData.DataBean.TaskListBean> taskList = new ArrayList<>();
    TrailerTaskPresenter presenter;
    /**
     * "newTask", "inprogressTask", "doneTask", or any other value (such as "search") for the query.
     */
    String taskType;
    /**
     * pTaskStatus of the query, set by the type radios of the query popup.
     */
    String filterStatus = "";
    /**
     * Last known position, read by reload and sent with each request; 0 on either axis counts as
     * no fix.
     */
    double lat;
    double lng;
    /**
     * The page asked for last, and the one the next load-more asks for; equal once the last page
     * came.
     */
    int pageIndex = 1;
    int nextPageIndex = 2;
    /**
     * Whether the answer expected is a further page (added) rather than the first (replacing).
     */
    boolean isLoadMore;
    boolean firstLocation = true;
    boolean showGpsTip = true;

    private PopupWindow filterPopup;
    private PopupWindow queryPopup;
    private AMapLocationClient locationClient;
    /**
     * Kept in a field so that onDestroy can unregister this same instance.
     */
    private final AMapLocationListener locationListener = new TrailerLocationListener(this);

    public static TrailerTasksFragment newInstance(String type) {
        TrailerTasksFragment fragment = new TrailerTasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        // Without arguments taskType stays null. initView then shows the query title and passes
        // the null on to the adapter.
        if (!NullChecks.isNull(getArguments())) {
            taskType = getArguments().getString(ARG_TYPE);
        }
        // Built on the application context, so the client does not hold the activity. It is
        // started in onStart, stopped in onStop and destroyed in onDestroy.
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationOption(TrailerFragment.getDefaultOption());
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trailer_tasks;
    }

    @Override
    protected void initView() {
        // Drawn under the transparent status bar: the toolbar is as much taller and padded.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getActionBarHeight(activity) + statusBarHeight);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Any value other than the three list types, null included, gets the query title.
        if ("newTask".equals(taskType)) {
            tvTitle.setText(R.string.tab_task_new);
        } else if ("inprogressTask".equals(taskType)) {
            tvTitle.setText(R.string.inprogress_task_title);
        } else if ("doneTask".equals(taskType)) {
            tvTitle.setText(R.string.done_task_title);
        } else {
            tvTitle.setText(R.string.task_query_title);
        }

        // taskType goes in as the adapter's mode, and changeTaskType later keeps adapter.mode
        // equal to it.
        adapter = new TaskListAdapter(activity, taskList, true, taskType);
        adapter.setOnItemClickListener(new TaskItemClickListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Both popups are built once here and reused on every open.
        filterPopup = createFilterPopup();
        queryPopup = createQueryPopup();
        // The list waits for the first fix (onFirstLocation).
        mLoadView.smoothToShow();
    }

    private PopupWindow createFilterPopup() {
        // Full width and as tall as its content.
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_task_type, null);
        contentView.findViewById(R.id.tv_new_task).setOnClickListener(new NewTaskFilterClickListener(this, popupWindow));
        contentView.findViewById(R.id.tv_inprogress_task).setOnClickListener(new InProgressFilterClickListener(this, popupWindow));
        contentView.findViewById(R.id.tv_done_task).setOnClickListener(new DoneTaskFilterClickListener(this, popupWindow));
        setUpPopup(popupWindow, contentView, R.layout.popup_filter);
        return popupWindow;
    }

    private PopupWindow createQueryPopup() {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_task_query, null);
        EditText keyword = contentView.findViewById(R.id.et_task_no);
        EditText plate = contentView.findViewById(R.id.et_license);
        RadioButton statusAll = contentView.findViewById(R.id.rb_status_all);
        RadioButton statusStarted = contentView.findViewById(R.id.rb_status_started);
        RadioButton statusDone = contentView.findViewById(R.id.rb_status_done);
        RadioGroup typeGroup = contentView.findViewById(R.id.rg_task_type);
        RadioButton type1 = contentView.findViewById(R.id.radio1);
        RadioButton type2 = contentView.findViewById(R.id.radio2);
        RadioButton type3 = contentView.findViewById(R.id.radio3);
        RadioButton type4 = contentView.findViewById(R.id.radio4);
        typeGroup.setOnCheckedChangeListener(new TaskTypeChangeListener(this));
        // Reset is handed the two text fields and all seven radios. Confirm is handed the text
        // fields, the three status radios and the popup itself. Each listener works on the views
        // it is given.
        contentView.findViewById(R.id.tv_query_reset).setOnClickListener(new QueryDialogResetListener(this, keyword, plate,
                statusAll, statusStarted, statusDone, type1, type2, type3, type4));
        contentView.findViewById(R.id.tv_query_confirm).setOnClickListener(new QueryDialogConfirmListener(this, keyword, plate,
                statusAll, statusStarted, statusDone, popupWindow));
        setUpPopup(popupWindow, contentView, R.layout.popup_task_query);
        return popupWindow;
    }

    private void setUpPopup(PopupWindow popupWindow, View contentView, int popupId) {
        popupWindow.setContentView(contentView);
        // A background drawable is set because PopupWindow needs one before touches outside it can
        // dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the query fields take typing and lets the back key close the popup. With
        // outside touch on, a tap outside also closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // popupId is how the shared dismiss listener tells which of the two popups closed.
        popupWindow.setOnDismissListener(new PopupDismissListener(this, popupId));
    }

    /**
     * ll_search opens the query popup, fab the list-type popup; both drop below the toolbar over
     * the shadow.
     */
    public void onClick(View view) {
        // Any other view id does nothing.
        switch (view.getId()) {
            case R.id.ll_search:
                rlShadow.setVisibility(View.VISIBLE);
                queryPopup.showAsDropDown(mToolbar);
                break;
            case R.id.fab:
                // The arrow points up while the filter popup is open.
                ivDown.setImageResource(R.drawable.arrow_up);
                rlShadow.setVisibility(View.VISIBLE);
                filterPopup.showAsDropDown(mToolbar);
                break;
        }
    }

    /**
     * Shows the list of another type from its first page.
     */
    void changeTaskType(String type) {
        taskType = type;
        adapter.mode = type;
        // showLoadingUI is true here and in onFirstLocation, and false from pull to refresh, where
        // the swipe spinner is already showing.
        reload(true);
    }

    /**
     * The first page, once a fix is there.
     */
    void onFirstLocation() {
        reload(true);
    }

    /**
     * Pull to refresh.
     */
    @Override
    public void onRefresh() {
        reload(false);
    }

    private void reload(boolean showLoadingUI) {
        // With no fix the request is not sent. The swipe spinner is stopped so that a pull to
        // refresh does not keep spinning, and a location failure is toasted.
        if (lat == 0 || lng == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            ToastUtils.showLong(R.string.app_main_location_faile);
            return;
        }
        // Page 1 with isLoadMore false makes the answer replace the rows. nextPageIndex 2 lets a
        // load-more ask for page 2 until showTasks sets it from the reply.
        isLoadMore = false;
        pageIndex = 1;
        nextPageIndex = 2;
        // filterStatus goes with every type; it stays empty unless the query radios set it.
        presenter.loadTasks(taskType, lat, lng, showLoadingUI, pageIndex, PAGE_SIZE, filterStatus);
    }

    @Override
    public void onResult(TrailerTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoading(boolean active) {
        // Posted to the swipe layout rather than run at once, so the refreshing state is set from
        // the view's message queue, which also waits for the view to be attached.
        mSwipeRefreshLayout.post(new RefreshRunnable(this, active));
    }

    @Override
    public void showTaskDetail(TypeTaskData.DataBean.TaskListBean task) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        // The task goes as the "taskListBean" extra that TaskDetailActivity reads back as a
        // Parcelable.
        intent.putExtra("taskListBean", task);
        // Opened through the activity's swipeBackLayout, not through startActivity.
        activity.swipeBackLayout.forward(intent);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * A first page replaces the rows, a further page is added; a full page means another may
     * follow.
     */
    @Override
    public void showTasks(List<TypeTaskData.DataBean.TaskListBean> datas) {
        // A reply with rows always brings the list back and hides the error panel, even after an
        // earlier failure.
        llSorry.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            taskList.clear();
        }
        taskList.addAll(datas);
        // Example: pageIndex 1 with 10 rows sets nextPageIndex to 2. pageIndex 2 with 7 rows sets
        // it to 2, equal to pageIndex, so paging is over.
        nextPageIndex = datas.size() >= PAGE_SIZE ? pageIndex + 1 : pageIndex;
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing on a first page shows the empty view; nothing on a further page ends the paging.
     */
    @Override
    public void showEmpty() {
        llSorry.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (!isLoadMore) {
            // Only a first page clears the rows; an empty further page leaves the rows and both
            // page indexes as they are.
            taskList.clear();
            adapter.setEmptyView(R.layout.task_empty_list);
        }
    }

    /**
     * A first page that failed shows the error panel; a further page that failed is toasted and
     * may be asked for again.
     */
    @Override
    public void showError() {
        if (isLoadMore) {
            // Steps pageIndex back to the page before nextPageIndex. Example: with nextPageIndex
            // 3, pageIndex becomes 2.
            pageIndex = nextPageIndex - 1;
            ToastUtils.showLong("加载失败，请稍后重试");
        } else {
            // A failed first page empties the list before the error panel takes its place.
            taskList.clear();
            adapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
            llSorry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location runs only while the fragment is started, so no fixes arrive in the background.
        locationClient.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is destroyed. The presenter is stopped
        // only if onResult handed one over.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
