/*
 * Fragment for the check-order step. initData reads the six extras written by TaskStep.arguments;
 * initView sets up the toolbar and the two radio groups, then asks the presenter for the
 * questions. The presenter answers through showLoading, showCheckOrderData, showNoData or
 * showError, which switch between the content panel and the no-data panel. Submitting first checks
 * that questions arrived and that both groups have an answer.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.CheckOrderData;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * description: 验车单 (打点) — two questions loaded from the server; submit opens the check-order
 * detail (TrailerCompleteActivity) with the same extras.
 */
public class CheckOrderFragment extends BaseFragment implements CheckOrderView {

    Toolbar mToolbar;
    RadioGroup rgFirst;
    RadioButton rbFirstOne;
    RadioButton rbFirstTwo;
    RadioButton rbFirstThree;
    RadioGroup rgSecond;
    RadioButton rbSecondOne;
    RadioButton rbSecondTwo;
    RadioButton rbSecondThree;
    TextView tvSubmit;
    LinearLayout llContent;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;

    /**
     * Set in initData. initView and onClick use it as the host activity, which must be a
     * BaseActivity.
     */
    BaseActivity mActivity;
    /**
     * Answer of the second question (0..2), -1 while none is chosen; set by CheckOrderTypeListener.
     */
    int checkType = -1;
    /**
     * Answer of the first question (0..2), -1 while none is chosen; set by RadioCheckedListener.
     */
    int mFirstSelection = -1;

    /**
     * Set through onResult. initView calls it without a null check, so it must be registered
     * before the view is built; only onDestroy checks for null.
     */
    private CheckOrderResultListener presenter;
    /**
     * Null until showCheckOrderData runs, and submitting refuses to continue while it is null.
     */
    private CheckOrderData checkOrderData;
    private String type;
    private String imgPath;
    private double lat;
    private double lon;
    private String province;
    /**
     * May be null when no task was passed, in which case initView sends data source 0.
     */
    private OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean;

    public CheckOrderFragment() {
    }

    public static CheckOrderFragment newInstance(String type, String imgPath, double lat, double lon, String province,
                                                 OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean) {
        CheckOrderFragment fragment = new CheckOrderFragment();
        fragment.setArguments(TaskStep.arguments(type, imgPath, lat, lon, province, taskListBean));
        return fragment;
    }

    @Override
    protected void initData() {
        mActivity = (BaseActivity) getActivity();
        // Without arguments every field keeps its default: null strings, 0.0 coordinates and no
        // task.
        if (!NullChecks.isNull(getArguments())) {
            type = getArguments().getString(TaskStep.TYPE);
            imgPath = getArguments().getString(TaskStep.IMG_PATH);
            lat = getArguments().getDouble(TaskStep.LAT, 0.0d);
            lon = getArguments().getDouble(TaskStep.LON, 0.0d);
            province = getArguments().getString(TaskStep.PROVINCE);
            taskListBean = getArguments().getParcelable(TaskStep.TASK);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_order;
    }

    @Override
    protected void initView() {
        // The activity draws under a transparent status bar: the toolbar grows by its height and
        // is padded down by it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // Example: an action bar of 168 px and a status bar of 72 px give a 240 px toolbar, padded
        // 72 px at the top.
        int headerHeight = ScreenUtils.getActionBarHeight(getActivity()) + statusBarHeight;
        // Before Lollipop the toolbar keeps the size set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // The toolbar is made the action bar before getSupportActionBar is used, so the calls
        // below configure this toolbar.
        mActivity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        rgFirst.setOnCheckedChangeListener(new RadioCheckedListener(this));
        rgSecond.setOnCheckedChangeListener(new CheckOrderTypeListener(this));

        // Both panels stay hidden until the presenter answers, so neither old questions nor the
        // no-data panel shows during loading.
        llContent.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        // The questions are asked for the task's data source and the province of the fix.
        presenter.onCheckOrderResult(true, 1, NullChecks.isNull(taskListBean) ? 0 : taskListBean.datasource, province, 0, 0);
    }

    /**
     * Wired to tv_submit through CheckOrderClickListener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The checks run in order, so one tap shows one dialog: no questions loaded, then
                // no first answer, then no second answer.
                if (NullChecks.isNull(checkOrderData)) {
                    showTipDialog("暂无验车单，无法提交", new CheckOrderDismissListener(this));
                } else if (mFirstSelection == -1) {
                    showTipDialog("请选择第一项", new CheckOrderConfirmListener(this));
                } else if (checkType == -1) {
                    showTipDialog("请选择第二项", new CheckOrderCancelListener(this));
                } else {
                    // Every value received is handed on unchanged, so the next step sees the same
                    // task and position.
                    TaskStep.open(mActivity, TrailerCompleteActivity.class, type, imgPath, lat, lon, province,
                            taskListBean);
                }
                break;
            default:
                break;
        }
    }

    private void showTipDialog(String message, DialogInterface.OnClickListener listener) {
        // A single-button dialog; the given listener runs when the button is pressed.
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    @Override
    public void onResult(CheckOrderResultListener presenter) {
        this.presenter = presenter;
    }

    /**
     * The first two questions fill the two groups; options beyond an answer list are hidden.
     */
    @Override
    public void showCheckOrderData(CheckOrderData checkOrderData) {
        this.checkOrderData = checkOrderData;
        // Expects a data part with at least two questions. get(0) and get(1) are read without
        // checks, and any further questions are not shown.
        List<CheckOrderData.DataBean.QuestionListBean> questions = checkOrderData.getData().getQuestionList();
        fillOptions(questions.get(0).getAnswerList(), rbFirstOne, rbFirstTwo, rbFirstThree);
        fillOptions(questions.get(1).getAnswerList(), rbSecondOne, rbSecondTwo, rbSecondThree);
        // The no-data panel is hidden again, so an answer that follows an earlier failure replaces
        // it.
        llSorry.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    private void fillOptions(List<String> answers, RadioButton... buttons) {
        // Example: two answers fill the first two buttons and hide the third, and a null list
        // hides all three.
        for (int i = 0; i < buttons.length; i++) {
            if (!NullChecks.isNull(answers) && i < answers.size()) {
                buttons[i].setText(answers.get(i));
                buttons[i].setVisibility(View.VISIBLE);
            } else {
                buttons[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached, so a caller can drop answers that
        // arrive later.
        return isAdded();
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void showNoData() {
        llContent.setVisibility(View.GONE);
        llSorry.setVisibility(View.VISIBLE);
    }

    /**
     * A failed request shows the same panel as an empty answer.
     */
    @Override
    public void showError(String msg) {
        showNoData();
    }
}
