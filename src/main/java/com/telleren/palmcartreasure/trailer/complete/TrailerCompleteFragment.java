/*
 * Collects the end-of-task report form and sends it. When the view is set up, it asks the
 * presenter for delivery places near the position passed in the arguments, and showWareHouse turns
 * up to three of them into rg_second. The rg_first, rg_second, rg_sixth, rg_seventh and
 * fifth-question listeners write into the shared answer fields. On confirm, submit() joins those
 * fields with the third and fourth questions, read straight from their views, and hands them to
 * the presenter with the chosen place. The presenter registers itself through onResult and must do
 * so before initView runs, because initView calls it straight away.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.WareHouse;
import com.telleren.palmcartreasure.trailer.checkorder.TaskStep;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 收车报告 (check-order detail) — the nearby delivery places and the report answers,
 * sent with checkPiontSubmitNoFile.
 */
public class TrailerCompleteFragment extends BaseFragment implements TrailerCompleteView {

    /**
     * SpidSelectListener handles at most three places, so no more are asked for.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * Fixed ids for the up to three place buttons, by position. SpidSelectListener tells the
     * places apart by these ids, so the first place always gets rb_one.
     */
    private static final int[] SPACE_IDS = {R.id.rb_one, R.id.rb_two, R.id.rb_three};
    /**
     * Ids for the four temporary-type buttons, in the order their labels number them: radiobt1 is
     * "临时类型1".
     */
    private static final int[] TEMP_TYPE_IDS = {R.id.radiobt1, R.id.radiobt2, R.id.radiobt3, R.id.radiobt4};

    Toolbar mToolbar;
    RadioGroup rgFirst;
    RadioGroup rgSecond;
    RadioGroup rgThird;
    CheckBox cbFourthOne;
    CheckBox cbFourthTwo;
    CheckBox cbFourthThree;
    CheckBox cbFifthOne;
    CheckBox cbFifthTwo;
    CheckBox cbFifthThree;
    CheckBox cbFifthFour;
    LinearLayout llSixth;
    RadioGroup rgSixth;
    RadioButton rbSixthOne;
    RadioButton rbSixthTwo;
    RadioButton rbSixthThree;
    RadioGroup rgSeventh;
    TextView tvConfirm;
    AVLoadingIndicatorView mLoadView;

    BaseActivity activity;
    /**
     * Answers set by the listeners: rg_first ("0"/"1"), the temporary-place type in rg_seventh
     * ("1".."4"), rg_sixth ("1".."4") and the last box checked in the fifth question.
     */
    String binaryAnswer;
    String checkType;
    String choiceAnswer;
    String checkAnswer;
    /**
     * The delivery places shown in rg_second, and the spid of the chosen one (0 while none is).
     */
    List<WareHouse.DataBean> dataBeans = new ArrayList<>();
    int spid;

    private TrailerCompletePresenter presenter;
    /**
     * Type choices shown in rg_seventh only while a temporary place is chosen.
     */
    private List<RadioButton> tempTypeButtons = new ArrayList<>();
    /**
     * Read once from the arguments in initData. lat and lon stay 0.0 when there are no arguments
     * or no entry, which the presenter treats as having no position.
     */
    private String type;
    private double lat;
    private double lon;
    private String province;
    /**
     * Only its agencyID is used, as the task id parsed in submit().
     */
    private OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean;

    public TrailerCompleteFragment() {
    }

    public static TrailerCompleteFragment newInstance(String type, String imgPath, double lat, double lon, String province,
                                                      OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean) {
        TrailerCompleteFragment fragment = new TrailerCompleteFragment();
        fragment.setArguments(TaskStep.arguments(type, imgPath, lat, lon, province, taskListBean));
        return fragment;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        // Without arguments, type, province and taskListBean stay null and lat/lon stay 0, so the
        // page loads no places and submits nothing.
        if (!NullChecks.isNull(getArguments())) {
            type = getArguments().getString(TaskStep.TYPE);
            lat = getArguments().getDouble(TaskStep.LAT, 0.0d);
            lon = getArguments().getDouble(TaskStep.LON, 0.0d);
            province = getArguments().getString(TaskStep.PROVINCE);
            taskListBean = getArguments().getParcelable(TaskStep.TASK);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trailer_complete;
    }

    @Override
    protected void initView() {
        // The activity draws under a transparent status bar: the toolbar grows by its height and
        // is padded down by it.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // For example, a 24 px status bar and a 56 px action bar give an 80 px toolbar whose
        // content starts 24 px down. Before Lollipop the layout's own toolbar height is kept.
        int headerHeight = ScreenUtils.getActionBarHeight(getActivity()) + statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new TrailerCompleteBackListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Cleared first, so a re-created view builds the four buttons again instead of adding four
        // more.
        tempTypeButtons.clear();
        // The buttons are built here but not attached. The list goes to SpidSelectListener, which
        // is the only code that can put them into rg_seventh.
        for (int i = 0; i < TEMP_TYPE_IDS.length; i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(TEMP_TYPE_IDS[i]);
            button.setText("临时类型" + (i + 1));
            tempTypeButtons.add(button);
        }

        // From here on the form's state lives in the listeners' writes to binaryAnswer, spid,
        // checkType, choiceAnswer and checkAnswer. submit() reads those fields rather than the
        // views.
        rgFirst.setOnCheckedChangeListener(new TrailerCompleteBinaryRadioListener(this));
        rgSecond.setOnCheckedChangeListener(new SpidSelectListener(this, tempTypeButtons));
        rgSeventh.setOnCheckedChangeListener(new TypeCheckListener(this));
        rgSixth.setOnCheckedChangeListener(new TrailerCompleteChoiceRadioListener(this));
        CheckBox[] fifth = {cbFifthOne, cbFifthTwo, cbFifthThree, cbFifthFour};
        for (int i = 0; i < fifth.length; i++) {
            // Each box's listener gets its index 0..3, so one listener class can tell the four
            // boxes apart.
            fifth[i].setOnCheckedChangeListener(new TrailerCompleteCheckListener(this, i));
        }

        // taskEnd 1: the places for ending the task (delivering the car).
        presenter.loadWareHouses(true, 1, PAGE_SIZE, lat, lon, province, 1);
    }

    /**
     * Wired to tv_confirm through FragmentClickListener.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                submit();
                break;
            default:
                break;
        }
    }

    // Answers go out as "QN01,<question>;<value>", one entry per answered question or checked
    // box of the fourth; the fifth sends the last box checked. The temporary-place type is sent as the problem type.
    private void submit() {
        // Only answered questions add an entry. An untouched form sends an empty list, which goes
        // out as "[]".
        List<String> answers = new ArrayList<>();
        if (!NullChecks.isNull(binaryAnswer)) {
            answers.add("QN01,1;" + binaryAnswer);
        }
        // With nothing checked, the checked id is -1, findViewById returns null and indexOfChild
        // gives -1. Checking the second button gives index 1, which is sent as "QN01,3;2".
        int third = rgThird.indexOfChild(rgThird.findViewById(rgThird.getCheckedRadioButtonId()));
        if (third != -1) {
            answers.add("QN01,3;" + (third + 1));
        }
        // Each checked box adds its own entry. Boxes one and three give "QN01,4;1" and "QN01,4;3".
        CheckBox[] fourth = {cbFourthOne, cbFourthTwo, cbFourthThree};
        for (int i = 0; i < fourth.length; i++) {
            if (fourth[i].isChecked()) {
                answers.add("QN01,4;" + (i + 1));
            }
        }
        // Added as stored, with no prefix, so the listener has to build the whole "QN01,5;…" style
        // string itself.
        if (!NullChecks.isNull(checkAnswer)) {
            answers.add(checkAnswer);
        }
        if (!NullChecks.isNull(choiceAnswer)) {
            answers.add("QN01,6;" + choiceAnswer);
        }

        // Finds the place whose spid was chosen. If two places share a spid, the last one wins.
        // With spid 0 and no match, place stays null and the request carries warehouse 0 and an
        // empty address.
        WareHouse.DataBean place = null;
        for (WareHouse.DataBean bean : dataBeans) {
            if (bean.getSpid() == spid) {
                place = bean;
            }
        }
        // A type counts only while rg_seventh holds the temporary buttons. Otherwise a checkType
        // left over from an earlier choice is ignored and 0 is sent.
        int problemType = rgSeventh.getChildCount() > 0 ? toInt(checkType) : 0;
        // A missing task, or an agencyID that is not a number, sends task id 0.
        int taskId = NullChecks.isNull(taskListBean) ? 0 : toInt(taskListBean.agencyID);
        // Edit type 1: the report follows the check order (the trailer home's check-point entry).
        int updateType = "dot_trailer".equals(type) ? 1 : 0;

        // The presenter sends nothing without a fix, so the indicator is shown only with one.
        if (lat != 0 && lon != 0) {
            showLoading(true);
        }
        // The report remark is always null here, so the presenter sends it as an empty string.
        presenter.submitTrailerAnswers(taskId, lat, lon, NullChecks.isNull(place) ? 0 : place.getWareId(), spid,
                NullChecks.isNull(place) ? "" : place.getAddress(), answers, updateType, null, problemType);
    }

    /**
     * Numeric text as an int; null or other text gives 0.
     */
    private static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!NullChecks.isNull(presenter)) {
            // Cancels any place or submit request still in flight, so no reply reaches this
            // destroyed view.
            presenter.stop();
        }
    }

    @Override
    public void onResult(TrailerCompletePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching the loading view.
        return isAdded();
    }

    /**
     * A failed request gives no message.
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(NullChecks.isNull(msg) ? "提交失败，请稍后重试" : msg);
    }

    /**
     * No delivery place near the fix: the report cannot be made here.
     */
    @Override
    public void finishPage() {
        ToastUtils.showLong("附近暂无送库点");
        // Closes the page first with the swipe-back animation, then removes it from the
        // application's activity stack.
        activity.swipeBackLayout.swipeBackward();
        MtApplication.popActivity();
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    /**
     * Loading the delivery places failed.
     */
    @Override
    public void showTip(String errorType) {
        ToastUtils.showLong(NullChecks.isNull(errorType) ? "送库点获取失败" : errorType);
    }

    /**
     * The report was accepted: the server's message is shown and the page closes.
     */
    @Override
    public void showLocation(String location) {
        ToastUtils.showLong(NullChecks.isNull(location) ? "提交成功" : location);
        activity.swipeBackLayout.swipeBackward();
        MtApplication.popActivity();
    }

    /**
     * One button a place, rb_one..rb_three, as SpidSelectListener reads them.
     */
    @Override
    public void showWareHouse(WareHouse wareHouse) {
        dataBeans.clear();
        // Only the first three places are kept. Five results give three buttons, rb_one to
        // rb_three, and no results give none. removeAllViews makes a repeated answer replace the
        // buttons instead of adding to them.
        dataBeans.addAll(wareHouse.getData().subList(0, Math.min(SPACE_IDS.length, wareHouse.getData().size())));
        rgSecond.removeAllViews();
        for (int i = 0; i < dataBeans.size(); i++) {
            RadioButton button = new RadioButton(activity);
            button.setId(SPACE_IDS[i]);
            button.setText(dataBeans.get(i).getName());
            rgSecond.addView(button);
        }
    }
}
