/*
 * Runs the trailer home page. initData sets up the location client, service and EventBus. initView
 * sets up the card pager, then asks for permissions and starts locating. Once positions arrive,
 * loadTasks fetches the task list, and showTasks builds one card per task and selects one through
 * TrailerPageListener, which sets currentTask. The click handlers act on currentTask and refuse
 * through hasTask when there is none. On a -905 answer, handlePersonalInfoError downloads the new
 * app version under a progress dialog that cannot be cancelled. Location runs between onStart and
 * onStop, and onDestroy releases the client, the EventBus registration and every request.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rd.PageIndicatorView;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.customview.SingleDatePickerFragment;
import com.telleren.palmcartreasure.download.ApkDownloader;
import com.telleren.palmcartreasure.model.CheckPointOkToHomeEvent;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.trailer.checkorder.CheckOrderActivity;
import com.telleren.palmcartreasure.trailer.checkorder.TaskStep;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;
import com.telleren.palmcartreasure.trailer.mine.MineActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;
import com.telleren.palmcartreasure.trailer.task.TrailerTasksActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;
import q.rorbin.badgeview.Badge;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拖车首页: the driver's current tasks as cards (in progress, or else the new ones to start),
 * with badges for the task lists, and the actions on the card shown: start with a planned date,
 * navigate, check point, send to the car park, report. Tasks load at the first position; a -905
 * answer to the personal-info check then downloads and installs the new app version.
 */
public class TrailerFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code that EasyPermissions returns to the callbacks for the permission request below.
     */
    private static final int RC_LOCATION = 1001;
    /**
     * File name of the downloaded update inside the app's external Downloads folder.
     */
    private static final String APK_NAME = "kingkong.apk";

    Toolbar mToolbarTrailer;
    ViewPager mViewPager;
    ImageView ivVp;
    LinearLayout llForTask;
    LinearLayout llNewTask;
    PageIndicatorView mPageIndicatorView;
    LinearLayout llCenter;
    LinearLayout llStartTask;
    LinearLayout llTrailerNav;
    LinearLayout llDotTrailer;
    LinearLayout llSendCarLibrary;
    RelativeLayout rlNoData;
    ImageView ivTask;
    AVLoadingIndicatorView mLoadView;

    /**
     * The pager's cards, one per entry of taskList.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Kept in step with viewList: index i of each list is the same task.
     */
    List<TypeTaskData.DataBean.TaskListBean> taskList = new ArrayList<>();
    TypeTaskData.DataBean.TaskListBean currentTask;
    /**
     * 1: the tasks shown are still to start (start button shown); 0: they are in progress; -1:
     * none after a start, until the reload.
     */
    int taskMode = -1;
    /**
     * Not set by the code in this class.
     */
    int currentPosition;
    /**
     * Both badges are hidden before each reload. Code that only hides them checks for null first,
     * because they can be missing.
     */
    Badge totalBadge;
    Badge newTaskBadge;
    TrailerPagerAdapter adapter;
    double latitude;
    double longitude;
    String province;
    /**
     * When true, the next position reloads the tasks. It starts true so that the first fix loads
     * the home page, and ll_my_location sets it again.
     */
    boolean isFirstLocation = true;
    boolean checkPersonalInfo = true;
    boolean isDownloadDone;
    TrailerTaskService trailerService;
    /**
     * Each subscription is kept so onDestroy can cancel it. They stay null until their request
     * first runs.
     */
    Subscription startTaskSubscription;
    Subscription progressSubscription;
    /**
     * Created only in handlePersonalInfoError, so it stays null until a -905 is received.
     */
    NumberFormat numberFormat;

    private BaseActivity activity;
    private Subscription taskSubscription;
    private TrailerPageListener pageListener;
    private AMapLocationClient locationClient;
    /**
     * A single listener instance, so onDestroy can unregister exactly the one that was set.
     */
    private final AMapLocationListener locationListener = new LocationListener(this);

    public static TrailerFragment newInstance() {
        return new TrailerFragment();
    }

    /**
     * Continuous positions every 2 s, with address (province), no cached fix.
     */
    public static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Hight_Accuracy is how the library spells the mode. Positions come every 2000 ms, with a
        // 30 s network timeout.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // A static setting, so it applies to every location client in the process, not just this
        // option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(false);
        return option;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        trailerService = NetManager.getInstance().create(TrailerTaskService.class);
        // Given the application context, so the client does not hold on to the activity.
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or events
        // reach a dead fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trailer;
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbarTrailer);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        adapter = new TrailerPagerAdapter();
        adapter.setViews(viewList);
        mViewPager.setAdapter(adapter);
        pageListener = new TrailerPageListener(this);
        mViewPager.addOnPageChangeListener(pageListener);
        mPageIndicatorView.setViewPager(mViewPager);
        // Shown until the task reply arrives, or hidden at once if permission is refused.
        mLoadView.smoothToShow();
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // All four must already be held to start locating. If any is missing, the whole set is
        // requested again.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            locationClient.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.location), RC_LOCATION, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        locationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mLoadView.smoothToHide();
        ToastUtils.showLong(R.string.loc_no_permission);
    }

    /**
     * Asks for the home tasks at the current position; TaskListSubscriber shows them.
     */
    void loadTasks() {
        // The new answer brings new badges.
        if (!NullChecks.isNull(totalBadge)) {
            totalBadge.hide(true);
        }
        if (!NullChecks.isNull(newTaskBadge)) {
            newTaskBadge.hide(true);
        }
        // Also covers the ll_my_location path, which already showed it.
        mLoadView.smoothToShow();
        // Uses the stored latitude and longitude. Each call replaces taskSubscription, so
        // onDestroy cancels only the latest request.
        taskSubscription = trailerService.getHomeTaskList(MtApplication.prefs.getString("USERID"), latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskListSubscriber(this));
    }

    /**
     * Builds one card per task and shows the one at position.
     */
    void showTasks(int position, TypeTaskData typeTaskData) {
        List<TypeTaskData.DataBean.TaskListBean> tasks = typeTaskData.getData().getTaskList();
        taskList.clear();
        taskList.addAll(tasks);
        viewList.clear();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (TypeTaskData.DataBean.TaskListBean task : tasks) {
            // Inflated with the pager as parent but not attached, because the adapter adds the
            // card when its page is built.
            View card = inflater.inflate(R.layout.item_trailer_task, mViewPager, false);
            ((TextView) card.findViewById(R.id.tv_plate)).setText(task.getCarPlateNO());
            ((TextView) card.findViewById(R.id.tv_name)).setText(task.getCustomerName());
            ((TextView) card.findViewById(R.id.tv_ments)).setText(task.getAddress());
            ((TextView) card.findViewById(R.id.tv_distance)).setText(task.getDistance());
            ((TextView) card.findViewById(R.id.tv_tag)).setText(task.getShortName());
            ((TextView) card.findViewById(R.id.tv_status)).setText(task.getFlowStauts());
            viewList.add(card);
        }
        // viewList is the adapter's own list, so clearing and refilling it and then notifying is
        // enough to redraw.
        adapter.notifyDataSetChanged();
        // The list holds tasks of one state: all still to start, or all in progress.
        taskMode = "T".equals(tasks.get(0).getIsStart()) ? 1 : 0;
        ivVp.setVisibility(View.GONE);
        rlNoData.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        llCenter.setVisibility(View.VISIBLE);
        // Jumps without animation, so reloading at position 2 lands straight on the third card.
        mViewPager.setCurrentItem(position, false);
        // Sets currentTask and the buttons also when the page does not change.
        pageListener.onPageSelected(position);
    }

    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.ll_for_task:
                // The task lists open without a current task. The type extra tells the list which
                // set to show.
                openTasks("inprogressTask");
                break;
            case R.id.ll_new_task:
                openTasks("newTask");
                break;
            case R.id.ll_trailer_nav:
                openMap("trailer_navigation");
                break;
            case R.id.ll_send_car_library:
                openMap("send_car_library");
                break;
            case R.id.ll_dot_trailer:
                openTaskStep(CheckOrderActivity.class, "dot_trailer");
                break;
            case R.id.btn_submit_report:
                openTaskStep(TrailerCompleteActivity.class, "submit_report");
                break;
            case R.id.btn_start_task:
                // Starting needs a selected card, because the start request uses currentTask.
                if (!hasTask()) {
                    return;
                }
                // DatePickCallback sends the start with the picked date as the planned end.
                SingleDatePickerFragment picker = new SingleDatePickerFragment();
                picker.setOnDateSelectedListener(new DatePickCallback(this));
                picker.show(getChildFragmentManager(), "planDate");
                break;
            case R.id.ll_out_bound:
                activity.swipeBackLayout.forward(HomeActivity.class);
                break;
            case R.id.ll_my_location:
                // The next position reloads the tasks, so their distances are measured from here.
                isFirstLocation = true;
                mLoadView.smoothToShow();
                locationClient.startLocation();
                break;
            case R.id.ll_customer:
                activity.swipeBackLayout.forward(MineActivity.class);
                break;
        }
    }

    /**
     * Shows the "暂无任务" toast and returns false while no card has set currentTask. Every task
     * action checks this first.
     */
    private boolean hasTask() {
        if (NullChecks.isNull(currentTask)) {
            ToastUtils.showLong("暂无任务");
            return false;
        }
        return true;
    }

    private void openTasks(String type) {
        Intent intent = new Intent(activity, TrailerTasksActivity.class);
        intent.putExtra("type", type);
        activity.swipeBackLayout.forward(intent);
    }

    private void openMap(String type) {
        if (!hasTask()) {
            return;
        }
        Intent intent = new Intent(activity, FCTrailerMapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("taskListBean", currentTask);
        activity.swipeBackLayout.forward(intent);
    }

    /**
     * Check point and report take the task as an OutVisitListBean, the position, and the folder
     * for their photos.
     */
    private void openTaskStep(Class<?> target, String type) {
        if (!hasTask()) {
            return;
        }
        // The position given is the last one stored in the fields, and it is 0 until a fix has
        // arrived.
        TaskStep.open(activity, target, type, TaskStep.picturesPath(activity), latitude, longitude, province,
                currentTask.toOutVisitBean());
    }

    /**
     * Called on the server's -905: downloads the new version under a progress dialog that cannot
     * be closed; ProgressCallback installs it once it is complete (onDownloadComplete).
     */
    void handlePersonalInfoError() {
        // Created before the download so that it exists by the time progress is reported.
        numberFormat = NumberFormat.getPercentInstance();
        // getExternalFilesDir returns null when external storage is not available, and
        // requireNonNull then throws before anything is shown.
        String savePath = Objects.requireNonNull(MtApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath()
                + File.separator + APK_NAME;
        ApkDownloader downloader = new ApkDownloader();
        // The downloader is started before download is called on it, in that order.
        downloader.start();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Neither the back key nor an outside touch closes the dialog. It stays up for the whole
        // download.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.mipmap.icon);
        progressDialog.setTitle("更新");
        // A maximum of 100 means progress is set as a percentage, so 0.42 of the file shows as 42.
        progressDialog.setMax(100);
        progressDialog.setOnDismissListener(new DismissListener(this));
        progressDialog.setOnKeyListener(new KeyListener(this));
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.setMessage("正在下载......");
        progressDialog.show();
        // The dialog goes to the callback, which updates it and hands savePath back to
        // onDownloadComplete.
        downloader.download(savePath, new ProgressCallback(this, savePath, progressDialog));
    }

    /**
     * Installs the downloaded APK at path.
     */
    void onDownloadComplete(String path) {
        ApkDownloader.install(activity, path);
    }

    /**
     * A task started or checked elsewhere changes what the home page shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPointOkToHomeEvent(CheckPointOkToHomeEvent event) {
        // Delivered on the main thread, because loadTasks shows the loading view.
        loadTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Locating runs only while the fragment is visible. onStop stops it again.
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
        EventBus.getDefault().unregister(this);
        // The listener is removed before the client is destroyed, so no late position reaches this
        // fragment.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        // Null-checked because each subscription exists only once its request has been made.
        for (Subscription subscription : new Subscription[]{taskSubscription, startTaskSubscription, progressSubscription}) {
            if (!NullChecks.isNull(subscription)) {
                subscription.unsubscribe();
            }
        }
    }
}
