/*
 * Shows a vehicle's position as a marker on an AMap map and opens the AMap or Baidu Map app for a
 * driving route to it. The vehicle is found by the IMEI passed to newInstance. initData reads the
 * IMEI and prepares a repeating client for the user's own position; initView sizes the toolbar,
 * starts that client and asks the presenter for the vehicle's position as of now. onLocationLoaded
 * places or moves the marker, and the navigation click reads that marker together with the
 * latitude, longitude and province kept from the user's own fix. The MapView follows the
 * fragment's lifecycle callbacks, and the presenter, which onResult must supply before initView,
 * is stopped in onDestroy.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.LocationQuery;
import com.telleren.palmcartreasure.util.AppUtils;
import com.telleren.palmcartreasure.util.DensityUtil;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车辆定位：按设备IMEI查询车辆位置并在地图上标出，可导航前往
 */
public class LocationFragment extends BaseFragment implements LocationView {

    /**
     * Bundle key shared by newInstance, which stores the IMEI, and initData, which reads it back.
     */
    private static final String ARG_IMEI = "IMEI";

    Toolbar mToolbar;
    TextView tvName;
    TextView tvAddress;
    ImageView ivShodow;
    LinearLayout llRight;
    AVLoadingIndicatorView mLoadView;
    RelativeLayout layoutMain;

    /**
     * Taken from mapView in onViewCreated; onLocationLoaded adds the marker to it, so a result
     * must not arrive before the view is created.
     */
    AMap aMap;
    /**
     * The vehicle's marker; null until the first position arrives.
     */
    Marker marker;
    /**
     * The user's own position and province, kept by LocationChangeListener; 0.0 means no fix.
     */
    String province;
    double latitude;
    double longitude;

    /**
     * Found in initView and set to null in onDestroyView, which is why onResume, onPause and
     * onSaveInstanceState check it before forwarding.
     */
    private MapView mapView;
    private LocationPresenter presenter;
    private String imei;
    private AMapLocationClient locationClient;
    private final AMapLocationListener locationListener = new LocationChangeListener(this);

    public static LocationFragment newInstance(String imei) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMEI, imei);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected void initData() {
        // Without arguments imei stays null, and the query is sent with null.
        if (!NullChecks.isNull(getArguments())) {
            imei = getArguments().getString(ARG_IMEI);
        }
        // 定位自己的位置，导航时作为起点
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(5000);
        // Unlike the sign-out screen's client, this one requests addresses as well as coordinates,
        // and its fixes repeat every 5000 ms instead of stopping after the first.
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        // requireActivity throws if the fragment is not attached; the application context keeps
        // the client from holding the activity.
        locationClient = new AMapLocationClient(requireActivity().getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected void initView() {
        // The activity draws under a transparent status bar, so the toolbar grows by its height.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getActionBarHeight(getActivity()) + statusBarHeight);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        // rootView comes from BaseFragment; onViewCreated calls mapView.onCreate, so it relies on
        // the map view being found here.
        mapView = rootView.findViewById(R.id.map_view);
        // Updates of the user's own position start here and run until onDestroy; the vehicle query
        // below sends the current time, formatted to the second in the device's default time zone.
        locationClient.startLocation();
        // presenter is handed over by LocationPresenterImpl's constructor in LocationActivity.
        presenter.queryLocation(true, MtApplication.prefs.getString("USERID"), imei,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView gets onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setScaleControlsEnabled(true);
    }

    /**
     * Bound to ll_right (navigate to the vehicle) and iv_backView (close the screen).
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backView:
                requireActivity().onBackPressed();
                break;
            case R.id.ll_right:
                // Navigation needs the vehicle's position, so without a marker only a hint is
                // shown; when both map apps are installed, AMap is tried first.
                if (marker == null) {
                    ToastUtils.showLong("暂未获取车辆定位信息");
                } else if (AppUtils.isAmapInstalled(requireActivity())) {
                    openAmap(marker.getPosition());
                } else if (AppUtils.isBaiduMapInstalled(requireActivity())) {
                    openBaiduMap(marker.getPosition());
                } else {
                    ToastUtils.showLong("请安装百度地图或高德地图");
                }
                break;
        }
    }

    /**
     * 高德地图导航，起点为自己的位置（未定位时由高德自行定位）
     */
    private void openAmap(LatLng target) {
        // If either coordinate is exactly 0.0 it counts as no fix and the start fields are sent
        // empty; a fix at 31.2, 121.5 gives &slat=31.2&slon=121.5 followed by the my-position
        // name.
        String start = latitude != 0.0 && longitude != 0.0
                ? "&slat=" + latitude + "&slon=" + longitude + "&sname=我的位置" : "&slat=&slon=&sname=";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The target comes from the marker, and the destination name is the vehicle name shown in
        // tvName, URI-encoded.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=cango" + start
                + "&dlat=" + target.latitude + "&dlon=" + target.longitude + "&dname=" + Uri.encode(tvName.getText().toString())
                + "&dev=0&t=0"));
        startActivity(intent);
    }

    /**
     * 百度地图导航，坐标按国测局坐标传入，省份作为检索区域
     */
    private void openBaiduMap(LatLng target) {
        // The same 0.0 test as openAmap: with no fix the origin is empty, and with 31.2, 121.5 it
        // is latlng:31.2,121.5 plus the my-position name.
        String origin = latitude != 0.0 && longitude != 0.0
                ? "latlng:" + latitude + "," + longitude + "|name:我的位置" : "";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A null province is sent as an empty region rather than as the text null.
        intent.setData(Uri.parse("baidumap://map/direction?region=" + Uri.encode(province == null ? "" : province)
                + "&origin=" + origin
                + "&destination=latlng:" + target.latitude + "," + target.longitude + "|name:" + Uri.encode(tvName.getText().toString())
                + "&coord_type=gcj02&mode=driving"));
        startActivity(intent);
    }

    @Override
    public void onResult(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void showError() {
        ToastUtils.showLong("获取车辆位置失败，请稍后重试");
    }

    @Override
    public void showErrorMessage(String error) {
        if (!NullChecks.isNull(error)) {
            ToastUtils.showLong(error);
        }
    }

    /**
     * Shows the vehicle's name and address and puts its marker on the map. The first position
     * centres the map on it; CameraFitRunnable then keeps the marker clear of the toolbar and the
     * bottom card.
     */
    @Override
    public void onLocationLoaded(boolean success, LocationQuery location) {
        // location itself must not be null; a null data part shows the answer's message instead,
        // and shows nothing when that message is null too.
        LocationQuery.DataBean data = location.getData();
        if (NullChecks.isNull(data)) {
            showErrorMessage(location.getMsg());
            return;
        }
        tvName.setText(data.getName());
        tvAddress.setText(data.getAddress());
        LatLng position = new LatLng(data.getLat(), data.getLon());
        // Only the first position creates the marker and moves the camera to it at zoom 15 with no
        // tilt or bearing; later positions just move the marker and leave the camera to
        // CameraFitRunnable.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mt_map_pointer)));
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 15, 0, 0)));
        } else {
            marker.setPosition(position);
        }
        // 30 dp is 90 px at density 3. The map size and the heights of the toolbar and the bottom
        // card are read now, when the answer arrives, and the fit is posted to the map view's
        // queue to run after this call.
        int padding = DensityUtil.dp2px(requireActivity(), 30);
        mapView.post(new CameraFitRunnable(this, padding, mapView.getWidth(), padding, mapView.getHeight(),
                mToolbar.getHeight(), llRight.getHeight()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before super, and marker is cleared with it, so a new view gets
        // a fresh marker and a centred camera on its first result.
        mapView.onDestroy();
        mapView = null;
        marker = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is destroyed; both were set up in
        // initData.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        // Unsubscribes the pending query so its result is not delivered after destruction.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
