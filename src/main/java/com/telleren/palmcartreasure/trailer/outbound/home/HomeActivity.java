/*
 * Shows the user's outbound tasks as header groups with task rows under them, filtered by task
 * type, status, customer name and plate keyword from a drop-down popup. Every reload goes through
 * finishLoadMore, which asks the refresh layout to autoRefresh. onRefresh then sends one page-1
 * query through the presenter, and the presenter's subscriber calls showTasks and finishRefresh.
 * The presenter arrives through onResult after OutVisitPresenter is built in onCreate, and the
 * first query waits for the first location fix. EventBus events, delivered only between onStart
 * and onStop, also trigger a reload.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.CheckPointOkToHomeEvent;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TrailerEvent;
import com.telleren.palmcartreasure.trailer.mine.MineActivity;
import com.telleren.palmcartreasure.trailer.outbound.location.DownloadUpdateActivity;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends DownloadUpdateActivity implements OnRefreshListener,
        HomeView, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener  {
    ImageView mIvTask;
    Toolbar mToolbar;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private HomeTaskAdapter adapter;
    private HomePresenter presenter;
    private PopupWindow filterPopup;
    /**
     * Filter values sent with every query. Type and status are written the moment a radio button
     * changes; the two texts are written only when OK is pressed.
     */
    private String taskType;
    private String taskStatus;
    private String customerName;
    private String plateKeyword;
    private FrameLayout maskLayout;
    /**
     * Lets only the first location update start a load.
     */
    private boolean firstLoad = true;

    private void initViews() {
        // Uses the fields ButterKnife bound (mIvTask, recyclerView and refreshLayout), so onCreate
        // calls this after bind.
        mIvTask.setImageResource(R.drawable.svg_ic_filter);
        filterPopup = createFilterPopup(this, R.layout.layout_popup_window);
        adapter = new HomeTaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // The whole list comes back in one page-1 query, so load-more is off and only a refresh
        // reloads.
        refreshLayout.setEnableLoadMore(false);
        adapter.bindToRecyclerView(recyclerView);
        // Item clicks go to onItemClick, which opens only task rows.
        adapter.setOnItemClickListener(this);
        // Found after the popup is built; the popup's dismiss listener reads this field only when
        // it runs.
        maskLayout = findViewById(R.id.fl_mask);
    }

    public PopupWindow createFilterPopup(Context context, int layoutId) {
        final PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        RadioGroup taskTypeGroup = contentView.findViewById(R.id.rg_task_type);
        EditText plateNoView = contentView.findViewById(R.id.et_plate_keyword);
        EditText customerNameView = contentView.findViewById(R.id.et_customer_name);
        RadioGroup taskStatusGroup = contentView.findViewById(R.id.rg_task_status);
        Button resetButton = contentView.findViewById(R.id.btn_filter_reset);
        Button okButton = contentView.findViewById(R.id.btn_filter_ok);

        // Maps each type button to the code stored in taskType. rb_all stores an empty string, and
        // any other id leaves taskType unchanged.
        taskTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    String taskType;
                    switch (checkedId) {
                        case R.id.rb_back:
                            taskType = "1";
                            break;
                        case R.id.rb_fallow:
                            taskType = "2";
                            break;
                        case R.id.rb_collect:
                            taskType = "3";
                            break;
                        case R.id.rb_all:
                            taskType = "";
                            break;
                        default:
                            return;
                    }
                    this.taskType = taskType;
                }
        );
        // Maps each status button to the code stored in taskStatus. There is no all button here,
        // so once a status is chosen it stays until another is picked.
        taskStatusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            String taskStatus;
            switch (checkedId) {
                case R.id.rb_task_not_start:
                    taskStatus = "0";
                    break;
                case R.id.rb_task_over:
                    taskStatus = "1";
                    break;
                case R.id.rb_task_start:
                    taskStatus = "2";
                    break;
                default:
                    return;
            }
            this.taskStatus = taskStatus;
        });

        // Reset clears the text boxes and checks rb_all; when that check changes, the listener
        // sets taskType to an empty string. Reset keeps taskStatus and the stored texts, and it
        // does not reload.
        resetButton.setOnClickListener((view) -> {
            plateNoView.setText(null);
            customerNameView.setText(null);
            taskTypeGroup.check(R.id.rb_all);
            popupWindow.dismiss();
        });

        okButton.setOnClickListener((view) -> {
            // Empty boxes are stored as empty strings, not null.
            this.customerName = customerNameView.getText().toString().trim();
            plateKeyword = plateNoView.getText().toString().trim();
            // finishLoadMore starts an autoRefresh, so the query goes out with all four current
            // filters.
            finishLoadMore();
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(() -> maskLayout.setVisibility(View.GONE));
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        return popupWindow;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLoc) {
        super.onLocationChanged(amapLoc);
        if(firstLoad){
            firstLoad = false;
            // The first fix triggers the first load; later fixes do not reload.
            finishLoadMore();
        }
    }

    @Override
    public void onResult(HomePresenter presenter) {
        // The only place the presenter field is set, and onRefresh needs it before any load runs.
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Header rows and task rows share one data list, so the type is checked and only task
        // beans open details, with mode 0.
        Object object = adapter.getData().get(position);
        if (object instanceof OutVisitModel.OutVisitListBeanX.OutVisitListBean)
        {OutVisitModel.OutVisitListBeanX.OutVisitListBean bean = (OutVisitModel.OutVisitListBeanX.OutVisitListBean) object;
        TaskDetailsActivity.start(this, bean, 0);}
    }
    /**
     * Always asks for page 1 with 20 rows and sends the coordinates as strings. When
     * checkLocation() is false, no request is sent and the refresh is finished.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (checkLocation()) {
            // The filters travel in fixed positions: plateKeyword is the 10th argument, and
            // taskType, taskStatus and customerName are the last three. The other slots are
            // literals or null.
            presenter.queryOutVisitList(MtApplication.prefs.getInt("USERID"),
                    String.valueOf(latitude), String.valueOf(longitude), null, 1,
                    20, 2, null, null, plateKeyword, null, null, null, null, null, null, null, taskType, taskStatus, customerName);
        } else {
            finishRefresh();
        }
    }

    @Override
    public void showTasks(List<OutVisitModel.OutVisitListBeanX> dataList) {
        if (dataList != null) {
            // The raw cast lets header beans into an adapter typed on MultiItemEntity; expandAll
            // then opens every header so its task rows show.
            adapter.setNewData((List) dataList);
            adapter.expandAll();
        }
    }

    @Override
    public void finishLoadMore() {
        // Here this reloads rather than finishing a load-more: autoRefresh shows the spinner and
        // calls onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        // Called by the subscriber after each response or error. The empty view shows while the
        // adapter holds no rows.
        refreshLayout.finishRefresh();
        adapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void onBackPressed() {
        // super is not called: the activity is taken off the application's stack and then
        // finished.
        MtApplication.popActivity();//每一个需要删除的地方都要删除栈中该activity
        finish();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPointOkToHomeEvent(CheckPointOkToHomeEvent event) {
        // A check point finished elsewhere reloads this list. ThreadMode.MAIN runs the handler on
        // the main thread, so it can touch views.
        finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and newer the layout runs under a transparent status bar. The toolbar below
        // is sized to the status bar plus action bar height, with the status bar height as top
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_home);
        // Binds the fields and click listeners through HomeActivity_ViewBinding; every view field
        // is null before this line.
        ButterKnife.bind(this);
        //作用域title状态栏算上去的高度
        int statusBar = ScreenUtils.getStatusBarHeight(this);
        int actionbar = ScreenUtils.getActionBarHeight(this);
        mToolbar.setLayoutParams(new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                statusBar + actionbar));
        mToolbar.setPadding(0, statusBar, 0, 0);
        // The instance is not kept here. The presenter field is assigned only through
        // onResult.
        new OutVisitPresenter(this);
        // initViews runs after bind and after the presenter has been built.
        initViews();
    }

    public void onClick(View view) {
        // Both ids arrive here through the debouncing listeners that the binding sets.
        int id = view.getId();
        if (id == R.id.iv_filter) {
            // The dim mask is shown with the popup and hidden by the popup's dismiss listener.
            maskLayout.setVisibility(View.VISIBLE);
            filterPopup.update();
            filterPopup.showAsDropDown(mToolbar);
        } else if (id == R.id.iv_right) {
            // Opens the mine screen through the base class's swipeBackLayout.
            swipeBackLayout.forward(MineActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if onResult was never called.
        if (presenter != null) presenter.dispose();

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushTrailerEvent(TrailerEvent event) {
        // A trailer push event reloads the list the same way a check point event does.
        finishLoadMore();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the two event handlers run only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
