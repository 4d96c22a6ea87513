/*
 * Lists tasks that can be withdrawn, filtered by criteria from the launching intent, and lets the
 * user check some of them and submit them. onCreate builds the presenter, which hands itself back
 * through onResult, then reads the filters, wires the views and triggers an automatic refresh;
 * onRefresh asks the presenter for the list at the current location. Row check boxes and the
 * select-all toggle share each bean's isSelect flag, and EventBus messages from the adapter keep
 * isAll and the toolbar text in step. A successful withdrawal posts a refresh message for the
 * query page and reloads this list.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;
import com.telleren.palmcartreasure.trailer.outbound.location.BaseLocationActivity;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽回页面
 */
public class WithdrawActivity extends BaseLocationActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, WithdrawView, BaseQuickAdapter.OnItemClickListener {

    /*初始化 view*/
    RecyclerView mRv;
    SmartRefreshLayout mSrl;
    Toolbar mToolbar;
    TextView mTvToolbarRight;
    AVLoadingIndicatorView mAvlLoginIndicator;

    /*初始化listView*/
    private WithdrawAdapter adapter;//适配器
    /**
     * Assigned through onResult while WithdrawPresenterImpl is being constructed in onCreate,
     * which is why onDestroy still checks it for null.
     */
    private WithdrawPresenter presenter;
    private String licensePlateNo = null;//车牌号
    private String mobile = null;//手机号码
    private String applyCd = null;//申请编号
    private String entrustDateBg = null;//委托时间_开始
    private String entrustDateEd = null;//委托时间_截止
    private String missionAmountBg = null;//任务金额_开始
    private String missionAmountEd = null;//任务金额_截止
    private String isFeedback = null;//任务反馈状态
    private String overDueDaysBg = null;//逾期天数_开始
    private String overDueDaysEd = null;//逾期天数_截止
    /**
     * Flipped by toggleSelectAll and recomputed from the rows whenever a row check box changes; it
     * decides whether the toolbar text reads 取消 or 全选.
     */
    private boolean isAll = false;//是否全选
    /**
     * readIntentExtras overwrites this with the intent's list, which is null when the extra is
     * absent. The value goes unchanged into every load request.
     */
    private ArrayList<Integer> assignUserIDList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        //实例化 p 层
        new WithdrawPresenterImpl(this);
        // The filters must be read before the first refresh, because onRefresh sends these fields
        // as they stand.
        readIntentExtras();
        // initViews must run before the refresh below, which needs the refresh listener and the
        // adapter. The later finishLoadMore call, despite its name, calls autoRefresh, and
        // onRefresh then issues the first request.
        initViews();
        //注册 EventBus
        EventBus.getDefault().register(this);
        //调用加载数据接口
        finishLoadMore();

    }

    /**
     * 根据上一个页面传过来的筛选条件，获取数据
     */
    private void readIntentExtras() {
        // getIntegerArrayListExtra returns null when the caller put no list, and that null
        // replaces the empty default list.
        assignUserIDList = getIntent().getIntegerArrayListExtra("assignUserIDList");

        // Each key must match the one the launching page used. A missing string extra leaves its
        // field null, and the presenter sends it as a null value.
        applyCd = getIntent().getStringExtra("applycd");
        mobile = getIntent().getStringExtra("mobile");
        licensePlateNo = getIntent().getStringExtra("licensePlateNo");
        entrustDateBg = getIntent().getStringExtra("entrustdatebg");
        entrustDateEd = getIntent().getStringExtra("entrustdateed");
        missionAmountBg = getIntent().getStringExtra("missionamountbg");
        missionAmountEd = getIntent().getStringExtra("missionamounted");
        overDueDaysBg = getIntent().getStringExtra("overDueDaysBG");
        overDueDaysEd = getIntent().getStringExtra("overDueDaysED");
        isFeedback = getIntent().getStringExtra("isfeedback");
    }

    @Override
    public void showTasks(List<WithdrawTaskModel.OutVisitListBean> listBeans) {
        // A null list leaves the current rows untouched. Any non-null list, even an empty one,
        // replaces every row along with its selection flags.
        if (listBeans == null) {
            return;
        }
        adapter.setNewData(listBeans);
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.showLong("抽回成功！");
        //通知查询页面刷新
        EventBus.getDefault().post("QueryActivity_refresh");
        // Reloads the list through autoRefresh, so new beans from the server replace the rows that
        // were just submitted.
        finishLoadMore();
    }

    // 选择其中一条
    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        openTaskDetails(adapter.getData().get(position));
    }

    private void initViews() {
        // Starts hidden; the indicator is shown only while a submit request runs.
        hideLoading();

        // toolbar
        mToolbar.setNavigationOnClickListener(v -> finish());

        // RecyclerView初始化
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawAdapter(R.layout.item_task_withdraw);
        // bindToRecyclerView attaches the adapter to mRv, so setEmptyView can later inflate a
        // layout by id into it. The setAdapter call after it repeats the attachment.
        adapter.bindToRecyclerView(mRv);
        mRv.setAdapter(adapter);

        // 监听下拉，上拉事件
        mSrl.setOnRefreshListener(this);
        // Load-more is off, so only the single page of 20 that onRefresh requests is ever shown.
        mSrl.setEnableLoadMore(false);

        // 监听rv条目选择事件
        adapter.setOnItemClickListener(this);
    }

    // 下拉刷新，获取任务列表
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        //调用接口
        presenter.loadWithdrawTasks(MtApplication.prefs.getInt("USERID"), String.valueOf(latitude), String.valueOf(longitude), assignUserIDList, 1, 20, 1, licensePlateNo, mobile, applyCd, entrustDateBg, entrustDateEd, missionAmountBg, missionAmountEd, isFeedback, overDueDaysBg, overDueDaysEd);
    }

    @Override
    public void onResult(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies the withdraw bean into the model type that TaskDetailsActivity takes, turning numeric
     * ids into strings by concatenation.
     */
    private void openTaskDetails(WithdrawTaskModel.OutVisitListBean bean) {
        //写转入的数据类型
        OutVisitModel.OutVisitListBeanX.OutVisitListBean entity = new OutVisitModel.OutVisitListBeanX.OutVisitListBean();

        entity.avID = bean.avID + "";
        entity.agencyID = bean.agencyID + "";
        entity.caseID = bean.caseID + "";
        entity.applyID = bean.applyID + "";
        entity.applyCD = bean.applyCD;
        entity.customerNAME = bean.customerNAME;
        entity.licensePlateNO = bean.licensePlateNO;
        entity.fininstNAME = bean.fininstNAME;
        entity.bankType = bean.bankType;
        // datasource, lat and lon arrive as strings and are parsed here. A non-numeric value
        // throws NumberFormatException, and a null lat or lon throws NullPointerException.
        entity.datasource = Integer.parseInt(bean.datasource);
        entity.dueAmount = bean.dueAmount;
        entity.dueTerms = bean.dueTerms;
        entity.overDueDays = bean.overDueDays;
        // The three status flags are set to F here rather than copied from the bean.
        entity.isCheckPoint = "F";
        entity.isStart = "F";
        entity.isDone = "F";
        entity.lastDays = bean.lastDays;
        entity.lat = Double.parseDouble(bean.lat);
        entity.lon = Double.parseDouble(bean.lon);
        entity.distance = bean.distance;
        // 跳转页面
        TaskDetailsActivity.start(this, entity, 2);
    }

    @Override
    public void showLoading() {
        mAvlLoginIndicator.smoothToShow();
    }

    @Override
    public void hideLoading() {
        mAvlLoginIndicator.smoothToHide();
    }

    @Override
    public void finishLoadMore() {
        // Called at start-up and after a successful withdrawal. autoRefresh plays the pull
        // animation and fires onRefresh, which makes the actual request.
        mSrl.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        // The list subscriber calls this after both success and failure. The empty view is
        // installed only after a response has arrived, so an empty list shows it from then on.
        mSrl.finishRefresh();
        adapter.setEmptyView(R.layout.empty_view);
    }

    public void onViewClicked(View v) {
        // isFastDoubleClick is inherited and adds a second guard on top of the listeners' own
        // debouncing.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_submit://确定 抽回

                // Collects the rows whose isSelect flag was set by their check box. An empty
                // selection stops with a toast instead of sending an empty request.
                List<WithdrawTaskModel.OutVisitListBean> checkedList = new ArrayList<>();
                for (WithdrawTaskModel.OutVisitListBean bean : adapter.getData()) {

                    if (bean.isSelect) {
                        checkedList.add(bean);
                    }
                }
                if (checkedList.size() == 0) {
                    ToastUtils.showLong("请选择任务");
                    return;
                }
                // Sends the selected beans themselves; the presenter puts them under outVisitList.
                presenter.submitWithdraw(MtApplication.prefs.getInt("USERID"), checkedList);
                break;
            case R.id.tv_toolbar_right://全选
                toggleSelectAll();
                break;
        }
    }

    private void toggleSelectAll() {
        // With no rows there is nothing to toggle, so isAll and the label stay as they are.
        if (this.adapter.getData().size() < 1) {
            return;
        }
        for (WithdrawTaskModel.OutVisitListBean bean : adapter.getData()) {
            // Example: with isAll false and three rows, all three become true, isAll turns true
            // and the label reads 取消. A second tap clears all three.
            bean.isSelect = !this.isAll;
        }
        // Rebinding makes each visible check box match its bean. Any setChecked call that changes
        // a box's state fires the adapter's listener, which posts the recount event.
        this.adapter.notifyDataSetChanged();
        isAll = !isAll;
        mTvToolbarRight.setText(isAll ? "取消" : "全选");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {

        // Only the adapter's string is handled. Other strings on the bus are ignored, including
        // the refresh message this class posts itself.
        switch (message) {
            case "WithdrawAdapter_CheckBox":

                List<WithdrawTaskModel.OutVisitListBean> dataBeanList = adapter.getData();

                int checkedNum = 0;
                for (WithdrawTaskModel.OutVisitListBean dataBean : dataBeanList) {
                    if (dataBean.isSelect) {
                        checkedNum++;
                    }
                }

                // Example: 2 of 3 checked gives isAll false and the label 全选, while 3 of 3 gives
                // true and 取消. An empty list counts 0 of 0, so isAll becomes true.
                isAll = checkedNum == dataBeanList.size();
                mTvToolbarRight.setText(isAll ? "取消" : "全选");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister pairs with the register call in onCreate. unsubscribe clears pending requests
        // so their subscribers no longer call back into this activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {//取消网络请求
            presenter.unsubscribe();
        }
    }
}
