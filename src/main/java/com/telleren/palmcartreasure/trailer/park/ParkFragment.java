/*
 * Shows where a device has parked. The presenter's network result fills an address list, tapping a
 * row pins that spot on the AMap map, and the navigation icon opens a popup that starts Baidu Maps
 * or AMap routing to it. Separately, an AMap location client reports the phone's position to
 * ParkLocationListener, which centres the map once; the client starts once location and storage
 * permissions are held. initView relies on initData having set the activity and the location
 * client, and on a presenter already delivered through onResult. The view fields are filled by
 * ParkFragment_ViewBinding.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.ParkData;
import com.telleren.palmcartreasure.util.AppUtils;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description: 设备定位Fragment
 */

public class ParkFragment extends BaseFragment implements ParkView, EasyPermissions.PermissionCallbacks {
    /**
     * One request code is shared by the permission request, the settings dialog and
     * onActivityResult. This lets a return from system settings re-run the permission check.
     */
    private static final int RC_LOCATION = 1100;

    /**
     * View fields are assigned by ParkFragment_ViewBinding and set back to null when it unbinds.
     */
    Toolbar mToolbar;
    FrameLayout flMap;
    RecyclerView mRecyclerView;
    ImageView ivNav;
    AVLoadingIndicatorView mLoading;
    LinearLayout llNoData;
    LinearLayout llSorry;
    RelativeLayout rlShodow;
    ConstraintLayout layoutMain;

    ParkActivity activity;
    /**
     * Handed to AddressAdapter at setup. AddressClickListener walks this list to clear the
     * selection flags.
     */
    List<ParkData.DataBean.AddressListBean> addresses = new ArrayList<>();
    AddressAdapter adapter;
    /**
     * Stays -1 until a row is tapped; AddressClickListener sets it to that row's adapter position.
     */
    int selectedPosition = -1;
    /**
     * Null until a row is tapped. The nav icon opens the popup only when this is set, and both
     * navigation listeners read it.
     */
    LatLng currentLatLng;

    /**
     * The phone's last position, written by ParkLocationListener; 0.0 stands for no usable fix.
     */
    double latitude;
    double longitude;
    /**
     * True until the first usable fix recentres the map, then false for the rest of the fragment's
     * life.
     */
    boolean needMoveCamera = true;

    private ParkPresenter presenter;
    private String imei;


    private PopupWindow navPopup;

    AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Created with the field so that the same instance is registered in initLocation and
     * unregistered in onDestroy.
     */
    private AMapLocationListener locationListener = new ParkLocationListener(this);

    /**
     * The key newInstance writes and initData reads back.
     */
    private static final String ARG_IMEI = "IMEI";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park;
    }


    public ParkFragment() {
    }



    /**
     * Arguments are null when the fragment was built with the empty constructor rather than
     * newInstance; imei then stays null.
     */
    @Override
    protected void initData() {
        activity = (ParkActivity) getActivity();
        if(!NullChecks.isNull(getArguments())){
            imei = getArguments().getString(ARG_IMEI);
        }
        // This must happen before initView, because requestLocationPermission calls
        // locationClient.startLocation.
        initLocation();
    }

    /**
     * Builds the adapter over the shared addresses list with load-more off, and attaches the
     * row-tap handler that drives the map selection.
     */
    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AddressAdapter(activity, addresses, false);
        adapter.setOnItemClickListener(new AddressClickListener(this));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The settings dialog from onPermissionsDenied uses RC_LOCATION, so returning from system
     * settings checks the permissions again and starts location if they are now granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOCATION) {
            requestLocationPermission();
        }
    }

    @Override
    protected void initView() {
        //需要重新计算toolbar高度 设置padding
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        // The status-bar height is added because the activity lets content draw under the status
        // bar.
        int headerHeight = ScreenUtils.getActionBarHeight(getActivity()) + statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The height covers status bar plus action bar, e.g. 24 + 56 = 80
            // px, and the top padding keeps the toolbar content below the status bar.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,headerHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // Installs the toolbar as the action bar, with a custom back arrow whose click goes
        // through BackClickListener.
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The popup is built once here, so the check for installed map apps inside createNavPopup
        // reflects the state when the view was created.
        navPopup = createNavPopup(activity, R.layout.pop_nav);
        requestLocationPermission();
        initMap();
        // The adapter must exist before any result reaches showAddresses, which calls
        // adapter.setNewData.
        setupRecyclerView();
        // The presenter must already have been set through onResult. If the stored user id is
        // null, concatenating it with an empty string passes the text "null".
        presenter.loadParking(true, MtApplication.prefs.get("USERID") + "", imei);
    }

    /**
     * 请求定位及存储权限，已授权时开始定位
     */
    @AfterPermissionGranted(RC_LOCATION)
    private void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getContext(), perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.read_real_phone), RC_LOCATION, perms);
        } else {
            locationClient.startLocation();
        }
    }

    /**
     * 初始化定位蓝点样式类myLocationStyle
     */
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6)
                .interval(5000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            aMap = mapFragment.getMap();

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setCompassEnabled(true);
            uiSettings.setZoomPosition(1);
            //地图标点
            initLocationStyle();
        }
    }

    /**
     * 百度地图导航
     */
    final void openBaiduMap(double lat, double lon, String name) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("baidumap://map/direction?origin=&destination=latlng:"
                + lat
                + "," + lon + "|name:" + name + "&mode=driving&sy=&index=&target="));
        startActivity(intent);
    }

    /**
     * 高德地图导航
     */
    final void openAmap(double lat, double lon, String name) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("androidamap://route?sourceApplication=cango&slat=&slon=" +
                "&sname=&dlat=" + "+" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=0&t=1"));
        startActivity(intent);
    }

    /**
     * Stores the IMEI under ARG_IMEI, even when it is null, so initData can read it back.
     */
    public static ParkFragment newInstance(String imei) {
        ParkFragment fragment = new ParkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMEI, imei);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置一些amapLocationOption属性
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(false);
        return locationOption;
    }

    /**
     * Uses the application context so the client holds no reference to the activity. The listener
     * is attached here, but updates begin only when startLocation runs after the permission check.
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        // 设置定位参数及回调监听
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Called by ParkLocationListener after the first usable fix.
     */
    final void hideLoading() {
        showLoading(false);
    }

    /**
     * 创建地址导航pop
     */
    public PopupWindow createNavPopup(Context context, int layoutResId) {
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView tvBaiduNav = contentView.findViewById(R.id.tv_baidu_nav);
        ImageView ivBaiduLogo = contentView.findViewById(R.id.iv_baidu_logo);
        TextView tvAmapNav = contentView.findViewById(R.id.tv_amap_nav);
        ImageView ivAmapLogo = contentView.findViewById(R.id.iv_amap_logo);


        // Each entry is hidden separately, so one app alone still leaves its own entry. onClick
        // refuses to open the popup when neither app is installed.
        if (!AppUtils.isBaiduMapInstalled(context)) {
            tvBaiduNav.setVisibility(View.GONE);
            ivBaiduLogo.setVisibility(View.GONE);
        }
        if (!AppUtils.isAmapInstalled(context)) {
            tvAmapNav.setVisibility(View.GONE);
            ivAmapLogo.setVisibility(View.GONE);
        }

        tvBaiduNav.setOnClickListener(new BaiduNavClickListener(this));

        tvAmapNav.setOnClickListener(new AmapNavClickListener(this));

        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        // Focusable and outside-touchable, so a tap outside closes the popup and triggers
        // PopupDismissListener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Reached through BindingClickListener; only iv_nav is handled. With no map app installed it
     * shows an install hint. With no selected spot yet it shows a no-location hint. Otherwise it
     * opens the popup.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav:
                boolean bExistBaidu = AppUtils.isBaiduMapInstalled(activity);
                boolean bExistAmap = AppUtils.isAmapInstalled(activity);
                if (!bExistBaidu && !bExistAmap) {//没有下载地图
                    ToastUtils.showLong("请安装百度地图或高德地图");
                } else if (currentLatLng != null) {
                    // The shade is shown behind the popup and hidden again by
                    // PopupDismissListener.
                    rlShodow.setVisibility(View.VISIBLE);
                    navPopup.showAtLocation(rlShodow, Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.showLong("暂未获取车辆定位信息");
                }
                break;
        }
    }

    /**
     * Detaches the listener and destroys the location client, then stops the presenter so a
     * pending request is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
        }
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    /**
     * Called from the ParkPresenterImpl constructor; this is the only place the presenter is
     * assigned.
     */
    @Override
    public void onResult(ParkPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Undoes whatever showNoData or showError hid, and clears both placeholders before showing the
     * new list.
     */
    @Override
    public void showAddresses(List<ParkData.DataBean.AddressListBean> addressList) {
        ivNav.setVisibility(View.VISIBLE);
        flMap.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        adapter.setNewData(addressList);
    }

    /**
     * INVISIBLE rather than GONE keeps the map and list space in the layout, so the placeholder
     * appears without the layout shifting.
     */
    @Override
    public void showNoData() {
        ivNav.setVisibility(View.GONE);
        flMap.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        ivNav.setVisibility(View.GONE);
        flMap.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        llSorry.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter and subscriber check this before touching views, so results that arrive after
     * the fragment detaches are dropped.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            mLoading.smoothToShow();
        } else {
            mLoading.smoothToHide();
        }
    }

    /**
     * 权限管理相关
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        locationClient.startLocation();
    }

    /**
     * Sends the user toward system settings. The return is handled in onActivityResult with the
     * same RC_LOCATION code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == RC_LOCATION) {
            new AppSettingsDialog.Builder(this)
                    .setRequestCode(RC_LOCATION).setTitle("权限获取失败").setRationale(R.string.setting).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 地址adapter
     */
    class AddressAdapter extends BaseRecyclerAdapter<ParkData.DataBean.AddressListBean> {
        int selectedColor;

        public AddressAdapter(Context mContext, List<ParkData.DataBean.AddressListBean> datas, boolean isOpenLoadMore) {
            super(mContext, datas, isOpenLoadMore);
            selectedColor = Color.parseColor("#999999");
        }

        @Override
        protected void convert(ViewHolder holder, ParkData.DataBean.AddressListBean data) {
            // The row's position comes from indexOf over mData, which hides the separator on the
            // last row.
            holder.getView(R.id.view_separate).setVisibility(mData.indexOf(data) == (mData.size() - 1) ? View.GONE : View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_place)).setText(data.getAddressName());
            ((TextView) holder.getView(R.id.tv_time)).setText(data.getEndDate());
            ((TextView) holder.getView(R.id.tv_park_count)).setText("停车" + data.getTotal() + "次");

            // The background follows the isSelect flag that AddressClickListener sets, so
            // notifyDataSetChanged repaints the highlight on every row.
            if(data.isSelect()){
                holder.getConvertView().setBackgroundColor(selectedColor);
            }else{
                holder.getConvertView().setBackgroundColor(Color.WHITE);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_address;
        }

    }


}
