/*
 * Lists outbound trailer tasks near the device and can download and install an app update.
 * OutBoundLocationListener writes each fix into latitude and longitude. The first valid fix calls
 * finishLoadMore, whose auto refresh makes RefreshListener request page 1 from the presenter.
 * TaskListSubscriber then calls showTasks or showError, which branch on the shared page counter.
 * The location client starts in onStart and after permission is granted, stops in onStop and is
 * released in onDestroy.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.download.ApkDownloader;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.main.TrailerFragment;
import com.telleren.palmcartreasure.trailer.mine.MineActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OutBoundFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, TaskView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * 权限请求码
     */
    private static final int PERSONAL_INFO_REQ_CODE = 100;
    private static final String APK_NAME = "kingkong.apk";

    RecyclerView rv;
    SmartRefreshLayout sr;
    ImageView ivTask;
    LinearLayout llTasks;
    ImageView ivMine;
    LinearLayout llMine;
    AVLoadingIndicatorView mLoadView;

    /**
     * 1-based page shared with RefreshListener, which resets it on refresh and increments it on
     * load-more.
     */
    int page = 1;
    int pageSize = 10;
    double latitude;
    double longitude;
    TaskPresenter presenter;
    private AMapLocationClient locationClient;
    private TaskListAdapter adapter;
    /**
     * Cleared by the listener on the first non-zero fix, so only that fix starts the initial load.
     */
    boolean firstLocate = true;
    private AMapLocationListener locationListener = new OutBoundLocationListener(this);
    /**
     * True while the personal-info request is still to be sent; it is cleared before sending, so
     * the request goes out once per fragment.
     */
    boolean personalInfoRequested = true;
    boolean locationErrorShown = true;
    /**
     * Reset while progress is below total and set when the install is scheduled, so repeated
     * completion callbacks install only once.
     */
    private boolean downloading;
    private NumberFormat percentFormat;

    /**
     * Set from TaskPresenterImpl's constructor; RefreshListener dereferences it, so it must be set
     * before any refresh.
     */
    @Override
    public void onResult(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 下载更新的apk
     */
    final void downloadApk() {
        percentFormat = NumberFormat.getPercentInstance();
        //apk下载路径
        final String savePath = Objects.requireNonNull(MtApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath() + File.separator + APK_NAME;
        final ApkDownloader downloader = new ApkDownloader();
        downloader.start();
        //进度对话框
        final ProgressDialog progressDialog = new ProgressDialog(OutBoundFragment.this.getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.mipmap.icon);
        progressDialog.setTitle("更新");
        progressDialog.setMax(100);
        progressDialog.setOnDismissListener(dialog -> {

        });

        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);

        progressDialog.setOnCancelListener(dialog -> {

        });
        progressDialog.setMessage("正在下载......");
        progressDialog.show();

        downloader.download(savePath, (progress, total, done) -> {
            if (progress < total) {
                downloading = false;
            }
            // Example: progress equal to total with done true and downloading false schedules one
            // install after a second; a repeat callback finds downloading true and takes the
            // progress branch.
            if (done && !downloading) {
                //延迟一秒安装
                downloading = true;
                rx.Observable.timer(1L, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(aLong -> installApk(savePath));
            } else {
                rx.Observable.create((rx.Observable.OnSubscribe<Object>) subscriber -> {
                            subscriber.onNext(progress);
                            subscriber.onCompleted();
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(percent -> {
                            percentFormat.setMinimumFractionDigits(2);
                            // Example: progress 512 of total 2048 gives 25.0, which shows as 25 on
                            // the bar whose max is 100.
                            Float precent = (float) percent / total * 100;
                            progressDialog.setProgress(precent.intValue());
                        });
            }
        });

    }

    /**
     * 安装apk
     *
     * @param savePath apk下载路径
     */
    private void installApk(String savePath) {
        File file = new File(savePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N a file URI cannot be handed to another app, so a FileProvider content URI
        // is used; its authority must match the provider in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            uri = FileProvider.getUriForFile(Objects.requireNonNull(getActivity()),
                    "com.telleren.palmcartreasure.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public static OutBoundFragment newInstance() {
        return new OutBoundFragment();
    }

    private void initLocation() {
        // getActivity must be non-null, so this needs an attached fragment; the options come from
        // TrailerFragment's defaults.
        locationClient = new AMapLocationClient(Objects.requireNonNull(getActivity()).getApplicationContext());
        AMapLocationClientOption option = TrailerFragment.getDefaultOption();
        locationClient.setLocationOption(option);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_bound;
    }

    @Override
    protected void initView() {
        ivTask.setImageResource(R.drawable.ic_outbound_task);
        mLoadView.smoothToShow();
        sr.setOnRefreshLoadMoreListener(new RefreshListener(this));
        // Load-more runs only on an explicit pull-up, not on reaching the end of the list.
        sr.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TaskListAdapter(R.layout.item_outbound_task);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemChildClickListener(this);
        mLoadView.smoothToShow();

        requestLocationPermission();
    }

    @Override
    protected void initData() {
        initLocation();
    }


    /**
     * 请求获取位置信息
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(PERSONAL_INFO_REQ_CODE)
    private void requestLocationPermission() {

        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With all four permissions held, location starts at once and locationClient must already
        // exist. Otherwise EasyPermissions asks, and the annotation re-runs this method once all
        // are granted.
        if (EasyPermissions.hasPermissions(Objects.requireNonNull(getActivity()), perms)) {
            locationClient.startLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.location),
                    PERSONAL_INFO_REQ_CODE, perms);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERSONAL_INFO_REQ_CODE) {
            // The settings screen returns to onActivityResult with this code, which re-checks the
            // permissions.
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRequestCode(PERSONAL_INFO_REQ_CODE);
            builder.setTitle("权限获取失败");
            builder.setRationale(R.string.default_failure_info);
            builder.build().show();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions also calls this when only some permissions were granted, so location may
        // start without the full set.
        locationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restarts location each time the fragment starts again after onStop stopped it.
        locationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the latest task request so its result does not reach a destroyed view.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    @Override
    public void showError(String msg) {
        // Only page 1 shows the empty layout; a failed later page keeps the rows already loaded.
        if (page == 1) {
            adapter.setEmptyView(R.layout.empty_out_bound);
        }
    }

    @Override
    public void showTasks(List<TypeTaskData.DataBean.TaskListBean> tasks) {
        // Example with pageSize 10: page 3 returning 4 tasks appends them and marks that there is
        // no more data; page 1 replaces all rows.
        if (page > 1) {
            adapter.addData(tasks);
            if (tasks.size() < pageSize) {
                sr.finishLoadMoreWithNoMoreData();
            }
        } else {
            adapter.setNewData(tasks);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void onViewClicked(View view) {
        // ll_tasks clicks also arrive here and do nothing; navigation needs the host to be a
        // BaseActivity.
        if (view.getId() == R.id.ll_mine) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).swipeBackLayout.forward(MineActivity.class);
            }

        }
    }

    @Override
    public void finishLoadMore() {
        // Starts an automatic refresh, which makes RefreshListener request page 1; it is called on
        // the first location fix and at the start of every requestTasks.
        sr.autoRefresh();
    }

    @Override
    public void finishRefresh() {
        sr.finishRefresh();
        sr.finishLoadMore();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERSONAL_INFO_REQ_CODE) {
            requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener before destroying the client so no later fix reaches the
        // fragment.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        locationClient.stopLocation();
    }
}
