/*
 * Shows the signed-in user's name and three task counts, opens the message, personal, task-list
 * and trailer screens, and signs the user out with their position. initData builds a location
 * client that reports a fix every 5 s to a MineLocationListener given this fragment; initView
 * starts that client and asks the presenter for the person info, which comes back in
 * showPersonInfo. The sign-out click sends the latitude and longitude held at that moment. After a
 * positive answer, showAbandonResult returns to the login screen. The presenter must arrive
 * through onResult before initView, and onDestroy stops both the location client and the
 * presenter.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.model.PersonMain;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;
import com.telleren.palmcartreasure.trailer.message.MessageActivity;
import com.telleren.palmcartreasure.trailer.personal.PersonalActivity;
import com.telleren.palmcartreasure.trailer.task.TrailerTasksActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 我的: the user's name and task counts, and the entries to messages, personal information, the
 * task list, the trailer home and signing out (签退, sent with the user's position). The settings
 * and feedback entries are bound to onClick too, but nothing in the code names their screens.
 */
public class MineFragment extends BaseFragment implements MineView {

    Toolbar mToolbar;
    TextView tvNickName;
    TextView tvALLTaskCount;
    TextView tvUnDoneTaskCount;
    TextView tvDoneTaskCount;
    RelativeLayout rlMessage;
    ImageView ivMsgRight;
    ImageView ivMine;
    AVLoadingIndicatorView mLoadView;

    /**
     * Set in initData from the host, which must be a BaseActivity; its swipeBackLayout opens every
     * screen this fragment leads to.
     */
    BaseActivity activity;
    /**
     * The user's position, sent with the sign-out; 0 while there is no fix.
     */
    double latitude;
    double longitude;
    boolean showLocationError = true;

    private MinePresenter presenter;
    private AMapLocationClient locationClient;
    /**
     * Created once with the fragment and kept final, so onDestroy unregisters the same object that
     * initData registered.
     */
    private final AMapLocationListener locationListener = new MineLocationListener(this);

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        // Built on the application context, so the client keeps no reference to the activity; it
        // is created here but started only in initView.
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix every 5000 ms and no address, since only the coordinates are kept for the
        // sign-out.
        option.setInterval(5000);
        option.setNeedAddress(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected void initView() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getActionBarHeight(activity) + statusBarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setTitle("我的");

        // Location starts before the person info is asked for, so a fix may be in hand by the time
        // the user signs out; until then the position sent is 0, 0.
        locationClient.startLocation();
        presenter.loadPersonInfo(true);
    }

    public void onClick(View view) {
        // Any id not listed falls through the switch, and the click does nothing.
        switch (view.getId()) {
            case R.id.rlMessage:
                activity.swipeBackLayout.forward(MessageActivity.class);
                break;
            case R.id.rlSignMsg:
                activity.swipeBackLayout.forward(PersonalActivity.class);
                break;
            case R.id.rlSign:
                // The request carries whatever position is stored at the moment of the click; a
                // fix that comes later is not waited for.
                presenter.abandonTask(true, latitude, longitude);
                break;
            case R.id.ctlMineTask:
                // "search" lists every task of the user, whatever its state.
                Intent taskIntent = new Intent(activity, TrailerTasksActivity.class);
                taskIntent.putExtra("type", "search");
                activity.swipeBackLayout.forward(taskIntent);
                break;
            case R.id.llOfTrailer:
                activity.swipeBackLayout.forward(TrailerActivity.class);
                break;
        }
    }

    @Override
    public void onResult(MinePresenter presenter) {
        this.presenter = presenter;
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
    public void showError() {
        ToastUtils.showLong("网络请求失败，请稍后重试");
    }

    /**
     * After a signed-out answer the stored login is gone, so the login screen replaces every
     * screen.
     */
    @Override
    public void showAbandonResult(boolean code, String msg) {
        ToastUtils.showLong(msg);
        if (code) {
            // NEW_TASK with CLEAR_TASK finishes the task's existing activities as the login screen
            // starts; isFromLogout tells LoginActivity how it was reached.
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("isFromLogout", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (MtApplication.activityStack != null) {
                // The app-wide activityStack is emptied as well, so it no longer lists the
                // activities that CLEAR_TASK finishes.
                MtApplication.activityStack.clear();
            }
            activity.swipeBackLayout.forward(intent);
        }
    }

    @Override
    public void showPersonInfo(PersonMain.DataBean dataBean) {
        // A null body leaves the name and counts as they were.
        if (NullChecks.isNull(dataBean)) {
            return;
        }
        tvNickName.setText(dataBean.getNickName());
        // String.valueOf turns each count into text; a bare int given to setText would be read as
        // a resource id.
        tvALLTaskCount.setText(String.valueOf(dataBean.getAllTaskCount()));
        tvUnDoneTaskCount.setText(String.valueOf(dataBean.getUnDoneTaskCount()));
        tvDoneTaskCount.setText(String.valueOf(dataBean.getDoneTaskCount()));
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is destroyed; locationClient is used
        // without a null check, so initData must have run.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        // presenter arrives only through onResult, so it is null if that never came.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
