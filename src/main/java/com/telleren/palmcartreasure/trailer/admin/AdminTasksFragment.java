/*
 * Shows one of four admin task lists in a single fragment, choosing the adapter, titles and
 * buttons in initView from the type and groupIds arguments. Loading goes through
 * AdminTasksPresenter, which is received in onResult and answers through the AdminTasksView
 * callbacks such as showTaskList, showMoreTasks, showError and showPageState; page and the filters
 * array are the state those calls share. The unassigned and returned lists wait for a first AMap
 * position before loading, and the other modes load at once. Assigning goes through
 * StaiffActivity, and the EventBus event from the task detail reloads the list.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.AllotTaskDetailToAdminTaskEvent;
import com.telleren.palmcartreasure.model.GroupTaskCount;
import com.telleren.palmcartreasure.model.GroupTaskQuery;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.main.TrailerFragment;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The admin's trailer tasks, by type:
 * "unabsorbed" (not yet assigned: check, assign to a group, give up, filter),
 * "back" (returned by the groups: filter, open),
 * "search" (the groups with their task counts: query checked groups or by conditions),
 * and, when groupIds is given, the tasks found by such a query (assign checked ones, export).
 */
public class AdminTasksFragment extends BaseFragment implements AdminTasksView,
        TaskManageCheckAdapter.CheckedListener, EasyPermissions.PermissionCallbacks {

    private static final String ARG_TYPE = "type";
    private static final String ARG_GROUP_IDS = "groupIds";
    /**
     * Argument and intent-extra keys; index i lines up with QUERY_KEYS[i] and filters[i], and
     * index 9 is the feedback choice.
     */
    private static final String[] FILTER_KEYS = {"search_applyid", "search_mobile", "search_plateno",
            "entrustDateBG", "entrustDateED", "missionAmountBG", "missionAmountED", "overDueDaysBG",
            "overDueDaysED", "isFeedback"};
    /**
     * The same filters under the names AdminService.groupTaskQuery takes.
     */
    private static final String[] QUERY_KEYS = {"applycd", "mobile", "licensePlateNo",
            "entrustDateBG", "entrustDateED", "missionAmountBG", "missionAmountED", "overDueDaysBG",
            "overDueDaysED", "isFeedback"};
    /**
     * Rows asked for per page; page numbers start at 1.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Passed to EasyPermissions; the granted and denied callbacks do not check it, since this is
     * the only permission request.
     */
    private static final int RC_LOCATION = 1002;
    /**
     * AdminTasksActivity reloads this list when StaiffActivity answers this request with
     * RESULT_OK.
     */
    private static final int REQUEST_ASSIGN = 1001;

    Toolbar mToolbar;
    TextView tvTitle;
    TextView tvRight;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView tvBottom;
    LinearLayout llUnabsorbed;
    LinearLayout llSearch;
    TextView tvSearchHistory;
    TextView tvSearchGroup;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;
    LinearLayout llNoData;
    FrameLayout rlShadow;
    TextView tvGiveUp;
    TextView tvUnabsorbedSearch;

    /**
     * Sent with every loadTasks call; they stay 0.0 until a position is stored.
     */
    double mLatitude;
    double mLongitude;
    /**
     * While true, load does nothing for a non-refresh load apart from stopping the refresh
     * spinner.
     */
    boolean mFirstLocation = true;
    String mType;

    BaseActivity activity;
    private AdminTasksPresenter presenter;
    /**
     * A non-null array, even an empty one from a condition-only search, puts the fragment in
     * group-task mode.
     */
    private int[] groupIds;
    /**
     * The filters, in the order of FILTER_KEYS; null means no filter.
     */
    private final String[] filters = new String[FILTER_KEYS.length];
    /**
     * Reset to 1 by load, raised by the footer button and lowered again by showError when a later
     * page fails.
     */
    private int page = 1;

    /**
     * The adapters are built on these same list objects, so the show methods clear and refill them
     * in place and then notify, and never replace them.
     */
    private final List<TaskManageList.DataBean.TaskListBean> tasks = new ArrayList<>();
    private final List<GroupTaskQuery.DataBean.TaskListBean> groupTasks = new ArrayList<>();
    private final List<GroupTaskCount.DataBean.TaskCountListBean> groupCounts = new ArrayList<>();
    private BaseRecyclerAdapter<?> adapter;

    private View footerButton;
    private PopupWindow filterPopup;
    private AMapLocationClient locationClient;
    /**
     * Kept in a field so onDestroy can unregister the very instance that was registered.
     */
    private final AMapLocationListener locationListener = new AdminLocationListener(this);

    public static AdminTasksFragment newInstanceByType(String type) {
        AdminTasksFragment fragment = new AdminTasksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static AdminTasksFragment newInstance(String type, int[] groupIds) {
        AdminTasksFragment fragment = newInstanceByType(type);
        // getArguments is the bundle newInstanceByType has just set, so it is never null here.
        fragment.getArguments().putIntArray(ARG_GROUP_IDS, groupIds);
        return fragment;
    }

    public static AdminTasksFragment newInstance(String type, int[] groupIds, String searchApplyid, String searchMobile,
                                                 String searchPlateNo, String entrustDateBG, String entrustDateED,
                                                 String missionAmountBG, String missionAmountED, String overDueDaysBG,
                                                 String overDueDaysED, String isFeedback) {
        AdminTasksFragment fragment = newInstance(type, groupIds);
        // The order must match FILTER_KEYS, because each value is stored under the key with the
        // same index.
        String[] values = {searchApplyid, searchMobile, searchPlateNo, entrustDateBG, entrustDateED,
                missionAmountBG, missionAmountED, overDueDaysBG, overDueDaysED, isFeedback};
        for (int i = 0; i < FILTER_KEYS.length; i++) {
            fragment.getArguments().putString(FILTER_KEYS[i], values[i]);
        }
        return fragment;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        // With no arguments, mType and groupIds stay null, and initView falls through to the
        // unassigned ("待分配任务") layout, because neither "search" nor "back" equals null.
        if (!NullChecks.isNull(args)) {
            mType = args.getString(ARG_TYPE);
            groupIds = args.getIntArray(ARG_GROUP_IDS);
            for (int i = 0; i < FILTER_KEYS.length; i++) {
                filters[i] = args.getString(FILTER_KEYS[i]);
            }
        }
        // Unregistered in onDestroy; while registered, every AllotTaskDetailToAdminTaskEvent
        // reloads this list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_tasks;
    }

    private boolean isGroupTasks() {
        return groupIds != null;
    }

    private boolean isSearch() {
        // groupIds wins: a group page is never treated as the search page, whatever its type
        // string.
        return !isGroupTasks() && "search".equals(mType);
    }

    /**
     * The "unabsorbed" and "back" lists show distances, so they wait for the first position.
     */
    private boolean needsLocation() {
        // This is true for "unabsorbed", "back" and a null type.
        return !isGroupTasks() && !isSearch();
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The footer button sits in the inflated layout and starts hidden by showPageState;
        // tapping it loads the next page.
        footerButton = rootView.findViewById(R.id.tvFooterBtn);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always passes true, which bypasses the wait for a first position in load.
                load(true);
            }
        });
        // Every optional bar starts hidden, and each mode below shows only its own.
        tvBottom.setVisibility(View.GONE);
        llUnabsorbed.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        if (isGroupTasks()) {
            tvTitle.setText("查询结果");
            tvRight.setText("导出");
            tvBottom.setText("分配");
            GroupTaskListAdapter groupTaskAdapter = new GroupTaskListAdapter(activity, groupTasks, false,
                    new AdminReloadListener(this));
            groupTaskAdapter.setOnItemClickListener(new OnItemClickListener<GroupTaskQuery.DataBean.TaskListBean>() {
                @Override
                public void onItemClick(ViewHolder holder, GroupTaskQuery.DataBean.TaskListBean item, int position) {
                    // The presenter fetches the full task and answers through showTask, which
                    // opens the detail page.
                    presenter.loadTask(item.getAgencyID(), item.getCaseID(), item.getDatasource());
                }
            });
            adapter = groupTaskAdapter;
        } else if (isSearch()) {
            tvTitle.setText("任务查询");
            tvRight.setText("全选");
            llSearch.setVisibility(View.VISIBLE);
            // Enabled once a group is checked (onGroupCountChecked).
            tvSearchGroup.setEnabled(false);
            // Passing false here and in the other adapters is the same flag value for every mode.
            adapter = new GroupTaskCountListAdapter(activity, groupCounts, false, new AdminRetryListener(this));
        } else {
            OnItemClickListener<TaskManageList.DataBean.TaskListBean> openTask =
                    new OnItemClickListener<TaskManageList.DataBean.TaskListBean>() {
                        @Override
                        public void onItemClick(ViewHolder holder, TaskManageList.DataBean.TaskListBean item, int position) {
                            // The server marks the task read when its details are fetched.
                            item.setIsRead("T");
                            // Only this row is redrawn, so it loses its unread style at once.
                            adapter.notifyItemChanged(position);
                            presenter.loadTask(item.getAgencyID(), item.getCaseID(), item.getDatasource());
                        }
                    };
            llUnabsorbed.setVisibility(View.VISIBLE);
            if ("back".equals(mType)) {
                tvTitle.setText("退回任务");
                tvRight.setVisibility(View.GONE);
                // Returned tasks can be neither selected in bulk nor given up, so those controls
                // go.
                tvGiveUp.setVisibility(View.GONE);
                TaskManageListAdapter listAdapter = new TaskManageListAdapter(activity, tasks, false);
                listAdapter.setOnItemClickListener(openTask);
                adapter = listAdapter;
            } else {
                tvTitle.setText("待分配任务");
                tvRight.setText("全选");
                tvBottom.setText("分配");
                TaskManageCheckAdapter checkAdapter = new TaskManageCheckAdapter(activity, tasks, false, this);
                checkAdapter.setOnItemClickListener(openTask);
                adapter = checkAdapter;
            }
        }
        mRecyclerView.setAdapter(adapter);
        // Built after the mode is fixed, because createFilterPopup uses isSearch to decide which
        // fields to show.
        filterPopup = createFilterPopup();

        if (needsLocation()) {
            // The spinner covers the wait for a position; onPermissionsDenied hides it again.
            mLoadView.smoothToShow();
            locationClient = new AMapLocationClient(activity.getApplicationContext());
            locationClient.setLocationOption(TrailerFragment.getDefaultOption());
            locationClient.setLocationListener(locationListener);
            requestLocationPermission();
        } else {
            // For group and search modes this runs at once, so the presenter must already have
            // been delivered through onResult.
            load(false);
        }
    }

    private void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            locationClient.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location), RC_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions needs the raw result to call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        locationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Nothing loads after a denial, so the list stays empty until a pull to refresh.
        mLoadView.smoothToHide();
        ToastUtils.showLong(R.string.loc_no_permission);
    }

    /**
     * Called by AdminLocationListener on the first position.
     */
    void loadAfterLocation() {
        load(false);
    }

    /**
     * Loads the first page again, e.g. after tasks were assigned.
     */
    void reload() {
        load(false);
    }

    private void load(boolean pullToRefresh) {
        // Every load starts at the first page; later pages come only from the footer button.
        page = 1;
        if (isGroupTasks()) {
            presenter.loadGroupTasks(pullToRefresh, buildQuery());
        } else if (isSearch()) {
            // Search mode ignores the filters and always loads all group counts.
            presenter.loadGroupCounts(pullToRefresh);
        } else if (!pullToRefresh && mFirstLocation) {
            // Still no position: the first one loads the list (loadAfterLocation).
            setRefreshing(false);
        } else {
            // Reached on a pull to refresh even before a first position, in which case the held
            // coordinates (0.0 at first) are sent.
            loadPage(pullToRefresh);
        }
    }

    private void loadPage(boolean pullToRefresh) {
        // Only the first three filters (apply number, mobile, plate) apply to these lists.
        presenter.loadTasks(mType, pullToRefresh, page, PAGE_SIZE, mLatitude, mLongitude,
                filters[0], filters[1], filters[2]);
    }

    /**
     * The body of groupTaskQuery and its export: the group ids and the filters that are set.
     */
    private Map<String, Object> buildQuery() {
        Map<String, Object> query = new HashMap<>();
        // groupIds is always included, an empty array for a condition-only search.
        query.put("groupIds", groupIds);
        for (int i = 0; i < QUERY_KEYS.length; i++) {
            // Empty strings are left out as well as nulls; for example, with only the plate filter
            // set, the body holds groupIds and licensePlateNo only, and the feedback value "" for
            // "all" never reaches the server.
            if (!TextUtils.isEmpty(filters[i])) {
                query.put(QUERY_KEYS[i], filters[i]);
            }
        }
        return query;
    }

    /**
     * The filter popup under the toolbar. The search page asks for every condition, the task
     * lists for apply number, mobile and plate only.
     */
    private PopupWindow createFilterPopup() {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_task_filter, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new AdminPopupDismissListener(this));
        // The extra condition fields only make sense on the search page, where every condition is
        // sent.
        contentView.findViewById(R.id.ll_filter_more).setVisibility(isSearch() ? View.VISIBLE : View.GONE);
        final int[] fieldIds = {R.id.et_apply_cd, R.id.et_mobile, R.id.et_plate_no, R.id.et_entrust_bg,
                R.id.et_entrust_ed, R.id.et_amount_bg, R.id.et_amount_ed, R.id.et_overdue_bg, R.id.et_overdue_ed};
        final RadioGroup rgFeedback = contentView.findViewById(R.id.rg_feedback);
        contentView.findViewById(R.id.btn_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int id : fieldIds) {
                    ((EditText) contentView.findViewById(id)).setText("");
                }
                rgFeedback.check(R.id.rb_feedback_all);
            }
        });
        contentView.findViewById(R.id.btn_filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ten slots for nine text fields: the loop fills indices 0 to 8, and index 9 is
                // the feedback choice.
                String[] values = new String[FILTER_KEYS.length];
                for (int i = 0; i < fieldIds.length; i++) {
                    String value = ((EditText) contentView.findViewById(fieldIds[i])).getText().toString().trim();
                    // A blank field becomes null, so it counts as no filter.
                    values[i] = TextUtils.isEmpty(value) ? null : value;
                }
                int checked = rgFeedback.getCheckedRadioButtonId();
                // "1" means with feedback, "0" without, and "" any, which buildQuery then drops.
                values[9] = checked == R.id.rb_feedback_yes ? "1" : checked == R.id.rb_feedback_no ? "0" : "";
                popupWindow.dismiss();
                if (isSearch()) {
                    // No group ids: the conditions alone select the tasks.
                    openGroupTasks(new int[0], values);
                } else {
                    // The other seven values are discarded here, because these lists filter only
                    // on the first three.
                    System.arraycopy(values, 0, filters, 0, 3);
                    // While no position has arrived yet, this only stops the refresh spinner.
                    load(false);
                }
            }
        });
        return popupWindow;
    }

    private void showFilterPopup() {
        // The right action is hidden while the filter popup is open.
        tvRight.setVisibility(View.GONE);
        rlShadow.setVisibility(View.VISIBLE);
        filterPopup.showAsDropDown(mToolbar);
    }

    private void openGroupTasks(int[] ids, String[] values) {
        Intent intent = new Intent(activity, AdminTasksActivity.class);
        // "group" together with the id array makes the new page a group-task page, because
        // groupIds decides the mode.
        intent.putExtra("type", "group");
        intent.putExtra("groupIds", ids);
        // With null values no filter extras are put, so the new page reads every filter as null.
        if (values != null) {
            for (int i = 0; i < FILTER_KEYS.length; i++) {
                intent.putExtra(FILTER_KEYS[i], values[i]);
            }
        }
        activity.swipeBackLayout.forward(intent);
    }

    /**
     * Assigns the tasks to a group in StaiffActivity; started from the activity, which reloads
     * this list on RESULT_OK.
     */
    private void assignTasks(ArrayList<TaskManageList.DataBean.TaskListBean> checked) {
        // With nothing checked, StaiffActivity is never opened.
        if (checked.isEmpty()) {
            ToastUtils.showLong("请选择要分配的任务");
            return;
        }
        Intent intent = new Intent(activity, StaiffActivity.class);
        intent.putExtra("type", "put_tasks_group");
        intent.putParcelableArrayListExtra("taskListBeanList", checked);
        // Started through the activity rather than the fragment, so the activity's
        // onActivityResult sees REQUEST_ASSIGN.
        activity.startActivityForResult(intent, REQUEST_ASSIGN);
    }

    private ArrayList<TaskManageList.DataBean.TaskListBean> checkedTasks() {
        ArrayList<TaskManageList.DataBean.TaskListBean> checked = new ArrayList<>();
        // Keeps list order; the same list feeds both assigning and giving up.
        for (TaskManageList.DataBean.TaskListBean task : tasks) {
            if (task.isChecked()) {
                checked.add(task);
            }
        }
        return checked;
    }

    /**
     * The checked group tasks, as the task beans the assignment takes.
     */
    private ArrayList<TaskManageList.DataBean.TaskListBean> checkedGroupTasks() {
        ArrayList<TaskManageList.DataBean.TaskListBean> checked = new ArrayList<>();
        for (GroupTaskQuery.DataBean.TaskListBean groupTask : groupTasks) {
            if (groupTask.isChecked()) {
                // Only the fields copied below are carried; the rest keep the bean's defaults, and
                // isRead is fixed at "T".
                TaskManageList.DataBean.TaskListBean task = new TaskManageList.DataBean.TaskListBean();
                task.setAgencyID(groupTask.getAgencyID());
                task.setCaseID(groupTask.getCaseID());
                task.setApplyID(groupTask.getApplyID());
                task.setApplyCD(groupTask.getApplyCD());
                task.setCustomerName(groupTask.getCustomerName());
                task.setCarPlateNO(groupTask.getCarPlateNO());
                task.setShortName(groupTask.getShortName());
                task.setFlowStauts(groupTask.getFlowStauts());
                task.setFeerate(groupTask.getFeerate());
                task.setRedueDays(groupTask.getRedueDays());
                task.setRedueAmount(groupTask.getRedueAmount());
                task.setAddress(groupTask.getAddress());
                task.setIsRead("T");
                task.setDatasource(groupTask.getDatasource());
                checked.add(task);
            }
        }
        return checked;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                if (isGroupTasks()) {
                    // The export uses the same body as the list, so it covers exactly the tasks
                    // this query selects.
                    presenter.exportTasks(buildQuery(), new AdminDownloadCallback(this));
                } else {
                    toggleAll();
                }
                break;
            case R.id.tvBottom:
                assignTasks(isGroupTasks() ? checkedGroupTasks() : checkedTasks());
                break;
            case R.id.tvGiveUp:
                // final so the dialog's listener can use the same selection after the dialog
                // closes.
                final List<TaskManageList.DataBean.TaskListBean> giveUp = checkedTasks();
                if (giveUp.isEmpty()) {
                    ToastUtils.showLong("请选择要放弃的任务");
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setMessage("确定放弃选中的" + giveUp.size() + "个任务吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The presenter answers with showResult, which reloads the list on
                                // success.
                                presenter.giveUpTasks(giveUp);
                            }
                        })
                        .show();
                break;
            case R.id.tvUnabsorbedSearch:
            case R.id.tvSearchHistory:
                showFilterPopup();
                break;
            case R.id.tvSearchGroup:
                List<Integer> ids = new ArrayList<>();
                for (GroupTaskCount.DataBean.TaskCountListBean count : groupCounts) {
                    if (count.isChecked()) {
                        ids.add(count.getGroupId());
                    }
                }
                if (ids.isEmpty()) {
                    ToastUtils.showLong("请选择分组");
                    return;
                }
                // Copied into an int[] because an Intent extra takes a primitive array.
                int[] checkedIds = new int[ids.size()];
                for (int i = 0; i < checkedIds.length; i++) {
                    checkedIds[i] = ids.get(i);
                }
                openGroupTasks(checkedIds, null);
                break;
            case R.id.tvFooterBtn:
                // The page is raised before the request; showError lowers it again if the request
                // fails.
                page++;
                // Hidden so the same page is not asked for twice; showPageState brings it back
                // when another page may follow.
                footerButton.setVisibility(View.GONE);
                loadPage(false);
                break;
        }
    }

    /**
     * "全选" checks every row, "取消" unchecks them again.
     */
    private void toggleAll() {
        // The label itself is the state: a tap on "全选" checks every row and relabels to "取消", and
        // the next tap unchecks them and relabels to "全选".
        boolean check = "全选".contentEquals(tvRight.getText());
        if (isSearch()) {
            for (GroupTaskCount.DataBean.TaskCountListBean count : groupCounts) {
                count.setChecked(check);
            }
        } else {
            for (TaskManageList.DataBean.TaskListBean task : tasks) {
                task.setChecked(check);
            }
        }
        tvRight.setText(check ? "取消" : "全选");
        // A full redraw, because every row may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * A checked unassigned task brings up the assign button.
     */
    @Override
    public void onChecked() {
        // Called by TaskManageCheckAdapter through CheckedListener.
        tvBottom.setVisibility(View.VISIBLE);
    }

    /**
     * A checked group task brings up the assign button.
     */
    void onGroupTaskChecked() {
        tvBottom.setVisibility(View.VISIBLE);
    }

    /**
     * A checked group enables the query by groups.
     */
    void onGroupCountChecked() {
        tvSearchGroup.setEnabled(true);
    }

    void showDownloadResult(boolean success, File file, String message) {
        // On success the message ends with the saved file's name.
        ToastUtils.showLong(success ? message + file.getName() : message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllotTaskDetailEvent(AllotTaskDetailToAdminTaskEvent event) {
        // Runs on the main thread, so reload can touch the views directly.
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no event reload can start while the fragment is being torn down.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            // Only the unassigned and returned modes create a location client.
            locationClient.onDestroy();
        }
        if (!NullChecks.isNull(presenter)) {
            // presenter is null if onResult never ran.
            presenter.stop();
        }
    }

    @Override
    public void onResult(AdminTasksPresenter presenter) {
        // Every load path calls through this field, so it must be set before the first load.
        this.presenter = presenter;
    }

    private void showList() {
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean active) {
        if (active) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void hideLoading() {
        mLoadView.smoothToHide();
    }

    @Override
    public void showGroupCounts(List<GroupTaskCount.DataBean.TaskCountListBean> data) {
        showList();
        groupCounts.clear();
        groupCounts.addAll(data);
        // New rows come in, so the label restarts at "全选" and the next toggleAll tap checks them
        // all.
        tvRight.setText("全选");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGroupTasks(List<GroupTaskQuery.DataBean.TaskListBean> grouptasklist) {
        showList();
        groupTasks.clear();
        groupTasks.addAll(grouptasklist);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the task's detail page, where it can also be assigned to a group.
     */
    @Override
    public void showTask(TypeTaskData.DataBean.TaskListBean tasklist) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra("taskListBean", tasklist);
        activity.swipeBackLayout.forward(intent);
    }

    @Override
    public void showTaskList(List<TaskManageList.DataBean.TaskListBean> taskList) {
        showList();
        tasks.clear();
        tasks.addAll(taskList);
        // Returned tasks hide the button, so its label is left untouched there.
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setText("全选");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Only one of the three lists is bound to the adapter; clearing all three makes sure that
        // one is empty.
        tasks.clear();
        groupTasks.clear();
        groupCounts.clear();
        adapter.notifyDataSetChanged();
        footerButton.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMoreTasks(List<TaskManageList.DataBean.TaskListBean> taskList) {
        int start = tasks.size();
        tasks.addAll(taskList);
        // Only the new rows are announced: with 10 rows shown and 10 more received, positions 10
        // to 19 are inserted.
        adapter.notifyItemRangeInserted(start, taskList.size());
    }

    @Override
    public void setRefreshing(boolean active) {
        // Posted to the view, so it also works when called before the layout is attached.
        mSwipeRefreshLayout.post(new SetRefreshingRunnable(this, active));
    }

    @Override
    public void showMessage(boolean active, String message) {
        // active is ignored; every message is a long toast.
        ToastUtils.showLong(message);
    }

    /**
     * firstPage: the list itself failed, so the sorry view replaces it; otherwise only a toast.
     */
    @Override
    public void showError(boolean firstPage, String message) {
        if (firstPage) {
            llNoData.setVisibility(View.GONE);
            // The whole list is hidden, so stale rows are not shown under the sorry view.
            mSwipeRefreshLayout.setVisibility(View.GONE);
            llSorry.setVisibility(View.VISIBLE);
        } else {
            // The page that failed is asked for again by the footer button.
            page--;
            footerButton.setVisibility(View.VISIBLE);
        }
        ToastUtils.showLong(message);
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before calling back, so no view is touched once the fragment
        // is detached.
        return isAdded();
    }

    /**
     * A finished action: its answer in a dialog; on success the list is loaded again.
     */
    @Override
    public void showResult(boolean success, String message, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.isEmpty(message) ? (success ? "操作成功" : "操作失败") : message)
                .setPositiveButton("确定", null)
                .show();
        if (success) {
            reload();
        }
    }

    /**
     * The footer button asks for the next page while one may follow.
     */
    @Override
    public void showPageState(boolean active, int pagestate) {
        // Any other page state, or an inactive call, hides the button.
        footerButton.setVisibility(active && pagestate == TaskFragmentHolder.PAGE_MORE ? View.VISIBLE : View.GONE);
    }
}
