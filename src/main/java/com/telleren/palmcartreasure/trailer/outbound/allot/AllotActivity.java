/*
 * Shows outbound visit tasks loaded for the current user near the device's location, and lets the
 * user filter them, select some and either assign or abandon the selection. Loading depends on
 * location. The first fix from BaseLocationActivity starts a pull-to-refresh, whose listener
 * resets pageNo to 1 and calls finishLoadMore. That runs loadTasks through AllotListPresenter, and
 * results come back through showVisitList, showEmpty and finishRefresh. Selection state lives on
 * the items of the tasks list, which select-all, assign and abandon all read, and popup filter
 * values are kept in fields for the next load.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.AllotTaskDetailToAdminTaskEvent;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.telleren.palmcartreasure.trailer.outbound.location.BaseLocationActivity;
import com.telleren.palmcartreasure.trailer.outbound.location.LocationCallback;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务分配
 */
public class AllotActivity extends BaseLocationActivity implements View.OnClickListener,
        AllotListView, LocationCallback {
    /**
     * 加载 indicator
     */
    AVLoadingIndicatorView loadingIndicator;
    /**
     * 全选
     */
    private TextView selectAllText;
    /**
     * 查询
     */
    private TextView filterButton;
    /**
     * 任务列表
     */
    private RecyclerView recyclerView;
    /**
     * 任务列表刷新
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 任务列表适配器
     */
    private VisitAdapter taskAdapter;
    /**
     * 订单编号
     */
    private String applyCd;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 车牌号
     */
    private String licensePlateNo;
    /**
     * 状态过滤
     */
    private String statusFilter = "";
    /**
     * 任务筛选弹框
     */
    private PopupWindow filterPopup;
    /**
     * 遮罩
     */
    private FrameLayout maskLayout;
    /**
     * 任务
     */
    private List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> tasks =
            new ArrayList<>();
    /**
     * 页数
     */
    private int pageNo = 1;
    /**
     * 一页数据
     */
    private final int pageSize = 10;
    /**
     * 是否是第一次定位
     */
    private boolean firstLocation = true;
    /**
     * 是否放弃允许
     */
    private boolean abandonAllowed = true;
    /**
     * title
     */
    private Toolbar toolbar;

    /**
     * 分配任务
     */
    private TextView assignButton;
    /**
     * 放弃任务
     */
    private TextView discardButton;
    /**
     * Created in initAdapter, so loadTasks and the click handlers rely on onCreate having run
     * initAdapter first.
     */
    private AllotListPresenter presenter;

    /**
     * 判断是否有被选择的任务
     *
     * @return 是否有被选择的任务
     */
    private boolean hasCheckedTask() {
        // A null list counts as no selection; the loop returns at the first selected item.
        if (tasks != null) {
            for (WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem item :
                    tasks) {
                if (item.isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 读取页面传参
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        applyCd = intent.getStringExtra("applycd");
        mobile = intent.getStringExtra("mobile");
        licensePlateNo = intent.getStringExtra("licensePlateNo");
    }

    /**
     * 获得选择的任务
     *
     * @return 已选择的任务
     */
    private List<WithdrawTaskSelectResponse.WithdrawTaskSelectData
            .SelectableOutVisitItem> getCheckedTasks() {
        // Returns null only when tasks is null, and an empty list when nothing is selected;
        // onClick reaches it only after hasCheckedTask returned true.
        if (tasks != null) {
            List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem>
                    checkedTasks = new ArrayList<>();
            for (WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem item :
                    tasks) {
                if (item.isSelect()) {
                    checkedTasks.add(item);
                }
            }
            return checkedTasks;
        }
        return null;
    }

    /**
     * 加载任务
     */
    private void loadTasks() {
        if (checkLocation()) {
            // USERID comes from shared prefs, and latitude and longitude from the last fix stored
            // by BaseLocationActivity. Filter fields go out as they are, so they may be null, and
            // an empty statusFilter means every status.
            presenter.loadVisitTasks(MtApplication.prefs.getInt("USERID"),
                    latitude, longitude, pageNo, pageSize, licensePlateNo, mobile, applyCd,
                    statusFilter);
        } else {
            // With no usable fix nothing is requested, so the refresh spinner is stopped here;
            // checkLocation has already shown its toast.
            finishRefresh();
        }
    }

    /**
     * 初始化任务列表适配器
     */
    private void initAdapter() {
        taskAdapter = new VisitAdapter(this, R.layout.item_mine_task, tasks);
        taskAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(taskAdapter);
        presenter = new AllotListPresenter(this);
        // A child click in a row both sends a read request and opens the details screen at once;
        // the read result arrives later in onReadResult with the same position.
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // readTasks takes a list, so the single tapped item is wrapped in one.
            List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> item =
                    new ArrayList<>();
            WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem selected =
                    (WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem)
                            adapter.getItem(position);
            item.add(selected);
            presenter.readTasks(position, item);
            openTaskDetails(selected);
        });
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        // 读取传参
        readIntentExtras();
        // 全选按钮
        selectAllText = findViewById(R.id.select_all);
        selectAllText.setOnClickListener(this);
        // 筛选按钮
        filterButton = findViewById(R.id.filter);
        filterButton.setOnClickListener(this);
        // 任务列表
        recyclerView = findViewById(R.id.rv_mine_task);
        refreshLayout = findViewById(R.id.refresh_layout);
        discardButton = findViewById(R.id.btn_discard_task);
        discardButton.setOnClickListener(this);
        assignButton = findViewById(R.id.btn_assign_task);
        assignButton.setOnClickListener(this);
        /*
         * 加载 indicator
         */
        loadingIndicator = findViewById(R.id.avi);
        // Starts hidden; showLoading toggles it from then on.
        loadingIndicator.smoothToHide();
        /*
         * title
         */
        toolbar = findViewById(R.id.toolbar);
        /*
         * 监听返回按钮
         */
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        // 设置是否禁用加载更多
        refreshLayout.setEnableLoadMore(false);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(layout -> {
            // A pull-down always restarts at page 1, and finishLoadMore leads straight to
            // loadTasks, so every refresh is a fresh first-page load with the current filters.
            pageNo = 1;
            finishLoadMore();
        });
        // 筛选弹框
        filterPopup = createFilterPopup(this, R.layout.popup_filter_task);
        // 遮罩
        maskLayout = findViewById(R.id.component_popup_mask);
    }

    /**
     * 进入任务详情页面
     *
     * @param selectableOutVisit 选中的外访单
     */
    private void openTaskDetails(WithdrawTaskSelectResponse.WithdrawTaskSelectData
                                         .SelectableOutVisitItem selectableOutVisit) {
        // 转换before外访
        OutVisitModel.OutVisitListBeanX.OutVisitListBean beforeVisit = new OutVisitModel
                .OutVisitListBeanX.OutVisitListBean();
        // Copies the selectable item field by field into the OutVisitListBean type that
        // TaskDetailsActivity.start takes.
        beforeVisit.avID = selectableOutVisit.avID;
        beforeVisit.agencyID = selectableOutVisit.agencyID;
        beforeVisit.caseID = selectableOutVisit.caseID;
        beforeVisit.applyID = selectableOutVisit.applyID;
        beforeVisit.applyCD = selectableOutVisit.applyCD;
        beforeVisit.customerNAME = selectableOutVisit.customerNAME;
        beforeVisit.licensePlateNO = selectableOutVisit.licensePlateNO;
        beforeVisit.fininstNAME = selectableOutVisit.fininstNAME;
        beforeVisit.bankType = selectableOutVisit.bankType;
        beforeVisit.datasource = selectableOutVisit.datasource;
        beforeVisit.dueAmount = selectableOutVisit.dueAmount;
        beforeVisit.dueTerms = selectableOutVisit.dueTerms;
        beforeVisit.overDueDays = selectableOutVisit.overDueDays;
        // These three flags are set to F rather than copied, so the details screen always receives
        // them as F whatever the item held.
        beforeVisit.isCheckPoint = "F";
        beforeVisit.isStart = "F";
        beforeVisit.isDone = "F";
        beforeVisit.lastDays = selectableOutVisit.lastDays;
        beforeVisit.lat = selectableOutVisit.lat;
        beforeVisit.lon = selectableOutVisit.lon;
        beforeVisit.distance = selectableOutVisit.distance;
        TaskDetailsActivity.start(this, beforeVisit, 1);
    }

    /**
     * 全选/全不选
     *
     * @param select 选择或非选择
     */
    private void selectAll(boolean select) {
        // Changes the selection flag on the shared items in place and redraws every row; the label
        // toggle is handled in onClick.
        if (tasks != null) {
            for (WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem item
                    : tasks) {
                item.setSelect(select);
            }
            taskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹出窗口
     *
     * @param mContext 动画所在的上下文
     * @param layoutId 布局id
     * @return 弹出窗口
     */
    @SuppressLint("ClickableViewAccessibility")
    public PopupWindow createFilterPopup(Context mContext, int layoutId) {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        // 订单编号
        EditText applycd = view.findViewById(R.id.filter_applycd);
        // 手机号
        EditText mobile = view.findViewById(R.id.filter_mobile);
        // 车牌号
        EditText licensePlateNo = view.findViewById(R.id.filter_licenseplateno);
        // 状态单选
        RadioButton statusAll = view.findViewById(R.id.filter_all);
        RadioButton statusUnvisited = view.findViewById(R.id.filter_unvisited);
        RadioButton statusVisiting = view.findViewById(R.id.filter_visiting);
        RadioButton statusVisited = view.findViewById(R.id.filter_visited);
        // 清空筛选条件
        Button reset = view.findViewById(R.id.tv_reset);
        RadioGroup statusSelection = view.findViewById(R.id.rg_status_selection);
        // The chosen status is written to statusFilter as soon as a radio button is checked, not
        // when Filter is tapped. For example, checking visiting sets it to 3 even if the popup is
        // then dismissed, and the next load uses 3. Any other id returns without touching the
        // field.
        statusSelection.setOnCheckedChangeListener((group, checkedId) -> {
            String status;
            switch (checkedId) {
                case R.id.filter_unvisited:
                    status = "1";
                    break;
                case R.id.filter_visiting:
                    status = "3";
                    break;
                case R.id.filter_visited:
                    status = "2";
                    break;
                case R.id.filter_all:
                    status = "";
                    break;
                default:
                    return;
            }
            statusFilter = status;
        });
        // The views found above are captured here so that reset can clear them without looking
        // them up again.
        reset.setOnClickListener(v -> resetFilter(applycd, mobile, licensePlateNo, statusAll,
                statusUnvisited, statusVisiting, statusVisited, popupWindow, v));
        Button filter = view.findViewById(R.id.tv_filter);
        filter.setOnClickListener(v -> {
            applyCd = applycd.getText().toString().trim();
            // The locals mobile and licensePlateNo shadow the fields, so the fields are reached
            // through AllotActivity.this; applyCd has no such local and is written directly.
            AllotActivity.this.mobile = mobile.getText().toString().trim();
            AllotActivity.this.licensePlateNo = licensePlateNo.getText().toString().trim();
            pageNo = 1;
            // If all three boxes are blank, for example only spaces in the mobile box, trim leaves
            // three empty strings and all three fields become null. If any box has text, the blank
            // ones stay as empty strings.
            if (TextUtils.isEmpty(applyCd) && TextUtils.isEmpty(AllotActivity.this.mobile)
                    && TextUtils.isEmpty(AllotActivity.this.licensePlateNo)) {
                applyCd = null;
                AllotActivity.this.mobile = null;
                AllotActivity.this.licensePlateNo = null;
            }
            // autoRefresh fires the refresh listener, which resets pageNo and reloads with the
            // values just stored.
            refreshLayout.autoRefresh();
            popupWindow.dismiss();
        });
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        popupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a tap outside or the back key
        // closes the popup and the dismiss listener runs.
        popupWindow.setOutsideTouchable(true);
        // Undoes what the filter click did on opening, however the popup was closed: the
        // select-all label returns and the mask hides.
        popupWindow.setOnDismissListener(() -> {
            selectAllText.setVisibility(View.VISIBLE);
            maskLayout.setVisibility(View.GONE);
        });
        popupWindow.update();
        return popupWindow;
    }

    /**
     * 重置筛选条件
     *
     * @param applycd           订单编号
     * @param mobile            手机号
     * @param licensePlateNo    车牌号
     * @param statusAll         状态为所有
     * @param statusUnvisited   状态为待处理
     * @param statusUnderwaying 状态为执行中
     * @param statusCompleted   状态为已完成
     * @param popupWindow       浮层
     * @param v                 视图
     */
    public void resetFilter(EditText applycd, EditText mobile,
                            EditText licensePlateNo, RadioButton statusAll,
                            RadioButton statusUnvisited, RadioButton statusUnderwaying,
                            RadioButton statusCompleted, PopupWindow popupWindow, View v) {
        // Clears only the popup's inputs and statusFilter. The applyCd, mobile and licensePlateNo
        // fields keep the last applied values and no reload starts, so those values stay in force
        // until Filter is tapped again.
        applycd.setText(null);
        mobile.setText(null);
        licensePlateNo.setText(null);
        // Checking statusAll also fires the group listener, which sets statusFilter to empty just
        // as the line below does.
        statusAll.setChecked(true);
        statusUnvisited.setChecked(false);
        statusUnderwaying.setChecked(false);
        statusCompleted.setChecked(false);
        statusFilter = "";
        popupWindow.dismiss();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // super stores the coordinates and locationOk first, so a load started below sees this
        // fix.
        super.onLocationChanged(aMapLocation);
        // Only the first result starts a load, even a failed one. In that case loadTasks finds
        // locationOk false, shows the error toast and only stops the refresh. Later fixes just
        // update the coordinates.
        if (firstLocation) {
            firstLocation = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 显示加载
     *
     * @param show 是否显示加载指示器
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            loadingIndicator.smoothToShow();
        } else {
            loadingIndicator.smoothToHide();
        }
    }

    /**
     * 外访单已阅
     *
     * @param success  是否已阅成功
     * @param position 已阅位置
     */
    @Override
    public void onReadResult(boolean success, int position) {
        if (success) {
            // position is the adapter position captured at click time, used as an index into
            // tasks.
            tasks.get(position).isRead = "1";
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVisitList(List<WithdrawTaskSelectResponse.WithdrawTaskSelectData
            .SelectableOutVisitItem> data) {
        // Null data changes nothing. Page 1 always goes through taskAdapter.setNewData, even when empty.
        // Later pages go through taskAdapter.addData only when non-empty; an empty one steps pageNo back
        // so the next load asks for it again.
        if (data != null) {
            // pageNo is compared before any change, so a first-page result replaces the list and
            // any later page appends to it.
            if (pageNo > 1) {
                if (data.size() > 0) {
                    taskAdapter.addData(data);
                } else {
                    pageNo--;
                }
            } else {
                taskAdapter.setNewData(data);
                // tasks is pointed at the list the adapter reports, so selection, read marks and
                // assignment act on what the adapter shows.
                tasks = taskAdapter.getData();
            }
        }
    }

    /**
     * 完成加载更多
     */
    @Override
    public void finishLoadMore() {
        // Starts a load of the current pageNo; both the pull-down listener and onAbandonSuccess
        // come through here.
        loadTasks();
    }

    /**
     * 完成刷新
     */
    @Override
    public void finishRefresh() {
        // Ends both the refresh and any load-more animation, then sets the layout the adapter
        // shows when it has no rows.
        refreshLayout.finishRefresh().finishLoadMore();
        // 设置空view
        taskAdapter.setEmptyView(R.layout.empty_mine_task);
    }

    /**
     * 加载到空
     */
    @Override
    public void showEmpty() {
        // Steps back one page so that an empty later page is asked for again; for example, pageNo
        // 3 becomes 2, while page 1 stays 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * 任务放弃成功
     */
    @Override
    public void onAbandonSuccess() {
        // Lifts the repeat-tap guard set in onClick and reloads the current page.
        abandonAllowed = true;
        finishLoadMore();
    }


    /**
     * 页面返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an Intent reloads; a plain back press from the staff screen
        // returns null data and the list stays as it is.
        if (data != null) {
            switch (requestCode) {
                // 100 is the request code used when StaffActivity is opened from the assign
                // button.
                case 100:
                    // 重新请求列表
                    refreshLayout.autoRefresh();
                    break;
                default:
            }
        }
    }

    /**
     * 点击事件处理
     *
     * @param v 相应的视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 任务分配
            case R.id.btn_assign_task:
                // 检查选中任务
                List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> selectableOutVisitItems =
                        getSelectedTasks();
                // getSelectedTasks builds a new list each time, so the size check is what stops an
                // empty selection.
                if (!NullChecks.isNull(selectableOutVisitItems) && selectableOutVisitItems
                        .size() > 0) {
                    Intent intent = new Intent(this, StaffActivity.class);
                    Bundle bundle = new Bundle();
                    // The list is an ArrayList, so the cast to Serializable holds; request code
                    // 100 brings the result back to onActivityResult.
                    bundle.putSerializable("visitList", (Serializable) selectableOutVisitItems);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showLong("请选择要分配的任务");
                }
                break;
            // 任务放弃
            case R.id.btn_discard_task:// 之前点击了但接口回调还没来时，再次点击不处理
                // abandonAllowed is cleared just before the request and set back to true only in
                // onAbandonSuccess, so any taps in between are ignored.
                if (abandonAllowed) {
                    if (hasCheckedTask()) {
                        // 检查选中任务
                        List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem>
                                params = getCheckedTasks();
                        abandonAllowed = false;
                        presenter.abandonTasks(params);
                    } else {
                        ToastUtils.showLong("请选择要放弃的任务");
                    }
                }
                break;
            // 筛选
            case R.id.filter:
                // 显示遮罩
                maskLayout.setVisibility(View.VISIBLE);
                // 全选隐藏
                selectAllText.setVisibility(View.GONE);
                // 弹出筛选框
                filterPopup.update();
                // The popup drops below the toolbar once the mask is shown and select-all is
                // hidden; its dismiss listener reverses both.
                filterPopup.showAsDropDown(toolbar);
                break;
            // 全选
            case R.id.select_all:
                // The label drives the toggle. While it reads 全选, every task is selected and the
                // label switches to the unselect_all string; any other text clears every selection
                // and restores select_all.
                if ("全选".equals(selectAllText.getText().toString())) {
                    selectAll(true);
                    selectAllText.setText(getString(R.string.unselect_all));
                } else {
                    selectAll(false);
                    selectAllText.setText(getString(R.string.select_all));
                }
                break;
            default:
                // do nothing
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs BaseLocationActivity setup, which already requests permissions and may start
        // location before the views below exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allot);
        // initViews must come first, because initAdapter binds to the recyclerView found there and
        // creates the presenter that loadTasks uses.
        initViews();
        initAdapter();
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 销毁事件总线
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy pairs with the register in onCreate, so no event
        // reaches a destroyed screen.
        super.onDestroy();
    }

    /**
     * @param event 与任务分配列表之间的事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusNotice(AllotTaskDetailToAdminTaskEvent event) {
        // Any such event reloads from page 1 through the refresh listener; the event's content is
        // not read.
        refreshLayout.autoRefresh();
    }

    /**
     * 获得选中的任务，用于分配
     *
     * @return 选中的任务
     */
    public List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem>
    getSelectedTasks() {
        // Same filter as getCheckedTasks, but it always returns a new list, which is empty when
        // nothing is selected.
        List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> selectableOutVisitItems = new ArrayList<>();

        for (WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem item :
                tasks) {
            if (item.isSelect()) {
                selectableOutVisitItems.add(item);
            }
        }
        return selectableOutVisitItems;
    }
}
