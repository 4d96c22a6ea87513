/*
 * Shows a paged list of tasks fetched for the current user near the device's location. The list
 * can be filtered by three text fields, and a row's go button opens the task detail screen. A pull
 * or autoRefresh reaches BackRefreshListener, which sets pageIndex and calls loadData.
 * BackPresenter sends the request, and BackOutVisitSubscriber hands the rows to showTasks or calls
 * rollbackPage, after which finishRefresh stops the spinners. The popup, the listener and the view
 * callbacks all share pageIndex and the three filter fields, and the first load waits for the
 * first location fix.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.response.WithdrawTaskResponse;
import com.telleren.palmcartreasure.trailer.outbound.location.BaseLocationActivity;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BackActivity extends BaseLocationActivity implements BackView, View.OnClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BackTaskAdapter adapter;
    private BackPresenter presenter;
    private FrameLayout maskLayout;
    private PopupWindow filterPopup;

    AVLoadingIndicatorView loadingIndicator;

    /**
     * Starts empty and is handed to the adapter as its initial data; later pages reach the adapter
     * through setNewData and addData instead.
     */
    private List<WithdrawTaskResponse.WithdrawTaskData.OutVisitItem> dataList = new ArrayList<>();

    /**
     * Page to request next, starting at 1. BackRefreshListener writes it directly, and load-more
     * raises it before the request. showTasks lowers it again when a later page comes back empty,
     * and rollbackPage lowers it when a request fails or is rejected.
     */
    int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Filters read from the launching intent and replaced by the popup's OK button. Each is null
     * when its extra was missing or when all three popup boxes were empty, and each is passed as
     * it stands to fetchOutVisitList.
     */
    private String applyCd;
    private String mobile;
    private String licensePlateNo;
    /**
     * Lets only the first location update start a refresh; later fixes do not reload the list.
     */
    private boolean firstLoad = true ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // initViews must run first, because it finds recyclerView and refreshLayout, which
        // initRecyclerView then uses.
        initViews();
        initRecyclerView();
    }

    /**
     * Sends the current page with the stored filters and the base class coordinates. When
     * checkLocation() is false, no request goes out and the refresh is finished at once.
     */
    final void loadData() {
        if (checkLocation()) {
            // The user id is read from prefs under USERID on every call.
            presenter.fetchOutVisitList(MtApplication.prefs.getInt("USERID"),
                    latitude, longitude, pageIndex,
                    pageSize, licensePlateNo, mobile, applyCd);
        } else {
            finishRefresh();
        }
    }

    private void initRecyclerView() {
        adapter = new BackTaskAdapter(R.layout.item_back_task, dataList);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // loadData dereferences presenter, so no load may run before this line has set it.
        presenter = new BackPresenter(this);

        // Child clicks come from the views the adapter registers with addOnClickListener, here the
        // go button of each row. The tapped item is converted and opened.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) ->
                openTaskDetail((WithdrawTaskResponse.WithdrawTaskData.OutVisitItem)
                        quickAdapter.getItem(position)));
    }

    private TextView filterButton;

    private void initViews() {
        readIntentExtras();
        filterButton = findViewById(R.id.tv_filter);
        filterButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl);
        loadingIndicator = findViewById(R.id.loading);
        loadingIndicator.smoothToHide();

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setNavigationIcon(R.drawable.svg_ic_back);
        // One listener receives both pull-to-refresh and load-more, and it drives pageIndex and
        // loadData.
        refreshLayout.setOnRefreshLoadMoreListener(new BackRefreshListener(this));
        // The popup is built before maskLayout is found. Its dismiss listener reads the field only
        // when it runs, so by then the field is set.
        filterPopup = createFilterPopup(this, R.layout.layout_popup_back_filter);
        maskLayout = findViewById(R.id.fl_mask);
    }

    private void openTaskDetail(WithdrawTaskResponse.WithdrawTaskData.OutVisitItem trailerBean) {

        // Copies the list item's fields into the bean type that TaskDetailsActivity.start takes,
        // with the check point, start and done flags all set to "F". The 3 is passed on unchanged;
        // HomeActivity passes 0 for its own rows.
        OutVisitModel.OutVisitListBeanX.OutVisitListBean resultBean =
                new OutVisitModel.OutVisitListBeanX.OutVisitListBean();

        resultBean.avID = trailerBean.avID;
        resultBean.agencyID = trailerBean.agencyID;
        resultBean.caseID = trailerBean.caseID;
        resultBean.applyID = trailerBean.applyID;
        resultBean.applyCD = trailerBean.applyCD;
        resultBean.customerNAME = trailerBean.customerNAME;
        resultBean.licensePlateNO = trailerBean.licensePlateNO;
        resultBean.fininstNAME = trailerBean.fininstNAME;
        resultBean.bankType = trailerBean.bankType;
        resultBean.datasource = trailerBean.datasource;
        resultBean.dueAmount = trailerBean.dueAmount;
        resultBean.dueTerms = trailerBean.dueTerms;
        resultBean.overDueDays = trailerBean.overDueDays;
        resultBean.isCheckPoint = "F";
        resultBean.isStart = "F";
        resultBean.isDone = "F";
        resultBean.lastDays = trailerBean.lastDays;
        resultBean.lat = trailerBean.lat;
        resultBean.lon = trailerBean.lon;
        resultBean.distance = trailerBean.distance;
        TaskDetailsActivity.start(this, resultBean, 3);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra leaves its filter null.
        applyCd = intent.getStringExtra("applycd");
        mobile = intent.getStringExtra("mobile");
        licensePlateNo = intent.getStringExtra("licensePlateNo");
    }

    @SuppressLint("ClickableViewAccessibility")
    public PopupWindow createFilterPopup(Context context, int layoutId) {
        final PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        EditText applyCdView = contentView.findViewById(R.id.et_applycd);
        EditText mobileView = contentView.findViewById(R.id.et_mobile);
        // This local shadows the licensePlateNo field, which is why the OK handler writes the
        // field through this.
        EditText licensePlateNo = contentView.findViewById(R.id.et_license_plate_no);
        // The task type and customer name rows of the layout are hidden; this screen keeps no
        // filter for them.
        contentView.findViewById(R.id.ll_task_type).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_customer_name).setVisibility(View.GONE);

        Button resetButton = contentView.findViewById(R.id.btn_reset);
        Button okButton = contentView.findViewById(R.id.btn_ok);
        // Reset clears only the input boxes and closes the popup. The stored filters and the list
        // stay as they are until OK is pressed.
        resetButton.setOnClickListener((view) -> {
            applyCdView.setText(null);
            mobileView.setText(null);
            licensePlateNo.setText(null);
            popupWindow.dismiss();
        });

        okButton.setOnClickListener((view) -> {
            applyCd = applyCdView.getText().toString().trim();
            mobile = mobileView.getText().toString().trim();
            this.licensePlateNo = licensePlateNo.getText().toString().trim();
            // New filters change the result set, so paging restarts at 1; the refresh listener
            // sets it to 1 again as well.
            pageIndex = 1;
            // all filters empty: query without any filter
            if (TextUtils.isEmpty(applyCd) && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(this.licensePlateNo)) {
                // The filters become null only when all three boxes are empty. If any box has
                // text, the empty ones are sent as empty strings: for example, applyCd "  " with
                // mobile "138" sends applyCd "" and mobile "138".
                applyCd = null;
                mobile = null;
                this.licensePlateNo = null;
            }
            // autoRefresh runs onRefresh in BackRefreshListener, which loads page 1 with the new
            // filters.
            refreshLayout.autoRefresh();
            popupWindow.dismiss();
        });

        popupWindow.setContentView(contentView);
        // With a background drawable set and outside touch enabled, a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() ->
        {
            // Hides the dim mask that onClick shows. This runs on every way the popup closes:
            // reset, OK, an outside tap or back.
            maskLayout.setVisibility(View.GONE);
        });
        popupWindow.update();
        return popupWindow;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLoc) {
        super.onLocationChanged(amapLoc);
        // Holding the first load until a fix arrives means that load runs with a location already
        // received.
        if(firstLoad){
            firstLoad = false;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showTasks(List<WithdrawTaskResponse.WithdrawTaskData.OutVisitItem> dataList) {
        // A null list changes nothing, not even pageIndex.
        if (dataList == null) return;
        // Page 1 replaces the rows and later pages append. An empty later page steps pageIndex
        // back: if page 3 comes back empty, pageIndex becomes 2 and the next load-more asks for
        // page 3 again.
        if (pageIndex > 1) {
            if (dataList.size() > 0) {
                adapter.addData(dataList);
            } else pageIndex--;
        } else {
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void finishLoadMore() {
        // Starts a load of the current pageIndex; BackRefreshListener calls this on refresh after
        // setting page 1.
        loadData();
    }

    @Override
    public void finishRefresh() {
        // Stops both the refresh and the load-more animation, since this one callback ends either
        // kind of load. The empty view shows only while the adapter has no rows.
        refreshLayout.finishRefresh().finishLoadMore();
        adapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    public void rollbackPage(){
        // Undoes a load-more's increment after a failed or rejected request; pageIndex is never
        // lowered below 1.
        if(pageIndex>1) -- pageIndex;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_filter) {
            // The mask is shown before the popup opens and is hidden again by the popup's dismiss
            // listener.
            maskLayout.setVisibility(View.VISIBLE);
            filterPopup.update();
            filterPopup.showAsDropDown(toolbar);

        }
    }
}
