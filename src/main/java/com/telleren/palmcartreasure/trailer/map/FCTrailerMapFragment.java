/*
 * Shows a trailer task on an AMap map in one of two modes, chosen by navigationType, and lets the
 * user navigate there with an external map app. In car mode, loadCarPosition sends one request
 * with an empty server time. showCarMarker places the car, startPolling repeats the request every
 * POLL_SECONDS, and moveCar glides the marker to each new position. In warehouse mode,
 * onFirstLocation triggers loadWareHouses, and showWareHouse fills both panels and the marker for
 * mSelectedWareHouse. Both modes leave their target in latitude and longitude for the navigation
 * popup, and every click listener routes back into onClick, which switches on the view id.
 */
package com.telleren.palmcartreasure.trailer.map;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.ShowQRActivity;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.customview.RangePickerFragment;
import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.model.QRCodeBean;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.model.WareHouse;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.trailer.park.ParkActivity;
import com.telleren.palmcartreasure.util.AppUtils;
import com.telleren.palmcartreasure.util.DensityUtil;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Map of a trailer task, opened from its detail; the twin of TrailerMapFragment for the trailer
 * task bean. type "trailer_navigation" shows where the task's car is and follows it while the
 * server keeps sending positions; "send_car_library" shows the warehouses (送库点) near the user,
 * one of them chosen. Either target can be navigated to with the Baidu or AMap app.
 */
public class FCTrailerMapFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TASK = "taskListBean";
    /**
     * The warehouse popup and the top panel have room for three warehouses.
     */
    private static final int WAREHOUSE_PAGE_SIZE = 3;
    /**
     * Seconds between two car position requests, and the time the car marker takes to glide from
     * one position to the next.
     */
    private static final int POLL_SECONDS = 10;
    private static final int MOVE_SECONDS = 3;

    /**
     * None of these views is assigned in this class, so they must be bound before initView uses
     * them; mapView alone is found by id in initView.
     */
    Toolbar mToolbar;
    LinearLayout llQrCode;
    LinearLayout llRight;
    LinearLayout llPark;
    LinearLayout llSelect;
    TextView mTitle;
    RelativeLayout rlFragment;
    RelativeLayout rlMapTop;
    TextView tvPeople1;
    TextView tvPeople2;
    TextView tvPeople3;
    TextView tvNum1;
    TextView tvNum2;
    TextView tvNum3;
    RelativeLayout rlShadow;
    ImageView ivLocation;
    RelativeLayout rlMapBottom;
    TextView tvCarNum;
    TextView tvTimeStatus;
    TextView tvLastAddress;
    LinearLayout llDate;
    TextView tvOne;
    TextView tvOneFive;
    TextView tvTwo;
    LinearLayout llSorry;
    LinearLayout llNoData;
    AVLoadingIndicatorView mLoadView;

    /**
     * Null when the fragment has no arguments; every comparison puts the literal first, so a null
     * type matches neither mode and gets the car title.
     */
    String navigationType;
    /**
     * Identifies the car to the server by its agency, case and data source, and supplies the task
     * fields of the QR code.
     */
    TypeTaskData.DataBean.TaskListBean carInfo;
    BaseActivity mActivity;
    TrailerTaskService navigationService;

    AMap mAMap;
    private MapView mapView;
    /**
     * Created on the first car position and then reused; moveCar treats null as meaning no
     * position has been shown yet.
     */
    SmoothMoveMarker mSmoothMarker;
    /**
     * At most one warehouse marker exists, because showWareHouse destroys the previous one before
     * adding the next.
     */
    private Marker wareHouseMarker;

    /**
     * The user's own position, from the location client.
     */
    double mCurrentLat;
    /**
     * Both stay 0 until the first fix; the retry in onClick treats 0 as meaning no fix yet.
     */
    double mCurrentLon;
    String mProvince;
    boolean mIsFirstLocation = true;
    boolean mShowLocationHint = true;

    /**
     * The car's GPS device, from the position answer; the track and park screens ask by it.
     */
    String deviceId;
    /**
     * Where navigation leads: the car, or the chosen warehouse.
     */
    double latitude;
    /**
     * showWareHouse sets both from the chosen warehouse; until a target is set they are 0.
     */
    double longitude;
    /**
     * The car marker's last move, from mStartLatLng to mEndLatLng.
     */
    LatLng mStartLatLng;
    LatLng mEndLatLng;
    String mServerTime;

    /**
     * The last warehouse answer. showWareHouse and createWareHousePopup both read its list, so it
     * must be set before either runs.
     */
    WareHouse mWareHouse;
    /**
     * Must be the very object held in mWareHouse.getData(), because showWareHouse highlights by
     * reference; a copy would leave every row grey.
     */
    WareHouse.DataBean mSelectedWareHouse;
    /**
     * The warehouse popup, built once the warehouses are known.
     */
    PopupWindow mWareHousePopup;
    /**
     * Built once in initView, so which apps it offers is fixed at that moment.
     */
    private PopupWindow navPopup;

    private AMapLocationClient locationClient;
    /**
     * A single listener instance, so onDestroy can unregister the same object initData registered.
     */
    private final AMapLocationListener locationListener = new LocationUpdateListener(this);
    /**
     * Holds the latest one-off request, car or warehouse, so onDestroyView can cancel it.
     */
    private Subscription requestSubscription;
    /**
     * The repeating car request; startPolling replaces it rather than adding a second chain.
     */
    private Subscription pollSubscription;

    public FCTrailerMapFragment() {
    }

    /**
     * Type and task travel in the arguments Bundle, so they survive the system recreating the
     * fragment.
     */
    public static FCTrailerMapFragment newInstance(String navigationType, TypeTaskData.DataBean.TaskListBean carInfo) {
        FCTrailerMapFragment fragment = new FCTrailerMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, navigationType);
        args.putParcelable(ARG_TASK, carInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fc_trailer_map;
    }

    @Override
    protected void initData() {
        // The cast requires the host to be a BaseActivity; its support action bar and
        // swipeBackLayout are used later.
        mActivity = (BaseActivity) getActivity();
        // Without arguments, navigationType and carInfo both stay null.
        if (!NullChecks.isNull(getArguments())) {
            navigationType = getArguments().getString(ARG_TYPE);
            carInfo = getArguments().getParcelable(ARG_TASK);
        }
        navigationService = NetManager.getInstance().create(TrailerTaskService.class);
        // The client holds the application context rather than the activity, and it lives until
        // onDestroy.
        locationClient = new AMapLocationClient(mActivity.getApplicationContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected void initView() {
        // The activity draws under the status bar, so the toolbar grows by its height.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        // Before Lollipop the toolbar keeps its layout size and gets no top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getActionBarHeight(mActivity) + statusBarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The getSupportActionBar calls below only reach mToolbar because setSupportActionBar made
        // it the action bar first.
        mActivity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener2(this));
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        mTitle.setText("send_car_library".equals(navigationType) ? "库点位置" : "车辆位置");

        mapView = rootView.findViewById(R.id.map_view);
        // No saved map state is passed, so the map starts fresh each time the view is made;
        // onResume, onPause, onSaveInstanceState and onDestroyView forward the rest of the MapView
        // lifecycle.
        mapView.onCreate(null);
        mAMap = mapView.getMap();
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        mAMap.getUiSettings().setZoomPosition(1);

        // Built here so it exists before any tap on ivLocation can try to show it.
        navPopup = createNavPopup(mActivity, R.layout.pop_nav);
        // Tapping the warehouse panel offers the other warehouses.
        rlMapTop.setOnClickListener(this);
        // Location runs in both modes, but only the warehouse request waits for a fix, through
        // onFirstLocation.
        locationClient.startLocation();
        if ("trailer_navigation".equals(navigationType)) {
            loadCarPosition();
        } else if ("send_car_library".equals(navigationType)) {
            // The warehouses are asked for near the user, so the loader runs until the first fix.
            mLoadView.smoothToShow();
        }
    }

    /**
     * Continuous high-accuracy fixes every 2000 ms with an address, so the user's position keeps
     * updating after the first fix.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        return option;
    }

    /**
     * Called by LocationUpdateListener on the first fix.
     */
    final void onFirstLocation() {
        // Car mode needs nothing from the first fix.
        if ("send_car_library".equals(navigationType)) {
            loadWareHouses();
        }
    }

    /**
     * The error and empty panels are hidden before the loader shows, so a retry from extra_click
     * starts from a clean screen.
     */
    private void loadCarPosition() {
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mLoadView.smoothToShow();
        // The first request carries no server time; the polls send the one it answers with.
        requestSubscription = navigationService.navigationCar(MtApplication.prefs.getString("USERID"),
                carInfo.getAgencyID(), carInfo.getCaseID(), "", carInfo.getDatasource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NavigationCarSubscriber2(this));
    }

    private void loadWareHouses() {
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mLoadView.smoothToShow();
        // Asks for page 1, holding WAREHOUSE_PAGE_SIZE warehouses, around mCurrentLat and
        // mCurrentLon. Without a fix these are 0, which is why the retry path checks them first.
        requestSubscription = navigationService.wareHouse(MtApplication.prefs.getString("USERID"), 1,
                WAREHOUSE_PAGE_SIZE, mCurrentLat, mCurrentLon, mProvince, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WareHouseSubscriber2(this));
    }

    /**
     * Puts the car marker at rest on its first position and centres the map on it.
     */
    final void showCarMarker() {
        // The marker is reused across calls, so its icon is set only when it is first made.
        if (mSmoothMarker == null) {
            mSmoothMarker = new SmoothMoveMarker(mAMap);
            mSmoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car));
        }
        // When mStartLatLng equals mEndLatLng, as moveCar sets them before calling here, the
        // marker just rests on that point.
        List<LatLng> points = new ArrayList<>();
        points.add(mStartLatLng);
        points.add(mEndLatLng);
        mSmoothMarker.setPoints(points);
        // Jumps without animation to zoom 16, with no tilt or bearing.
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mEndLatLng, 16, 0, 0)));
    }

    /**
     * Asks for the car's position every POLL_SECONDS, sending the server time of the first answer.
     */
    final void startPolling(String serverTime) {
        // A second call, such as after a retry, cancels the running interval first, so only one
        // poll chain runs at a time.
        if (!NullChecks.isNull(pollSubscription)) {
            pollSubscription.unsubscribe();
        }
        // The first tick comes 10 seconds after subscribing, then one every 10. Interval with no
        // scheduler ticks on RxJava's computation scheduler, not on the main thread.
        pollSubscription = Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                .subscribe(new NavigationPollAction(this, serverTime));
    }

    /**
     * Glides the car marker from its last position to the new one; the camera follows it when it
     * nears the edges of the map.
     */
    final void moveCar(NavigationCar.DataBean data) {
        LatLng newLatLng = new LatLng(data.getResultLAT(), data.getResultLON());
        // With no marker yet, this position becomes the resting point and the camera jumps there
        // instead of following.
        if (mSmoothMarker == null) {
            mStartLatLng = newLatLng;
            mEndLatLng = newLatLng;
            showCarMarker();
            return;
        }
        // Starting from the marker's drawn position lets a glide that was cut short continue from
        // where the car is shown; mEndLatLng is the fallback when the marker reports no position.
        mStartLatLng = mSmoothMarker.getPosition() != null ? mSmoothMarker.getPosition() : mEndLatLng;
        mEndLatLng = newLatLng;
        List<LatLng> points = new ArrayList<>();
        points.add(mStartLatLng);
        points.add(mEndLatLng);
        mSmoothMarker.setPoints(points);
        // With MOVE_SECONDS at 3 and polls every 10, the car glides for 3 seconds and then rests
        // for about 7.
        mSmoothMarker.setTotalDuration(MOVE_SECONDS);
        // View sizes are read at every move, so the move listener gets the layout as it is now,
        // together with a 40 dp margin converted to pixels.
        int margin = DensityUtil.dp2px(mActivity, 40);
        mSmoothMarker.setMoveListener(new MarkerMoveListener(this, margin, rlFragment.getWidth(),
                mToolbar.getHeight() + margin, rlFragment.getHeight(), margin, rlMapBottom.getHeight()));
        mSmoothMarker.startSmoothMove();
    }

    /**
     * Shows the chosen warehouse: its contact in the top panel, its details in the bottom panel,
     * its marker on the map. The first time the camera jumps there, later it glides.
     */
    final void showWareHouse(boolean first) {
        // Fills exactly three slots: warehouses past the third are not shown, and missing ones
        // leave blank slots.
        List<WareHouse.DataBean> houses = mWareHouse.getData();
        TextView[] peoples = {tvPeople1, tvPeople2, tvPeople3};
        TextView[] nums = {tvNum1, tvNum2, tvNum3};
        int selectedColor = getResources().getColor(R.color.colorPrimary);
        int otherColor = getResources().getColor(R.color.common_common_text_gray_dark);
        for (int i = 0; i < peoples.length; i++) {
            if (i < houses.size()) {
                peoples[i].setText(houses.get(i).getName() + " " + houses.get(i).getStationPeople());
                nums[i].setText(houses.get(i).getStationNum());
                int color = houses.get(i) == mSelectedWareHouse ? selectedColor : otherColor;
                peoples[i].setTextColor(color);
                nums[i].setTextColor(color);
            } else {
                peoples[i].setText("");
                nums[i].setText("");
            }
        }
        // mSelectedWareHouse must be set before this runs. Its name replaces the toolbar title
        // that initView set.
        mTitle.setText(mSelectedWareHouse.getName());
        tvCarNum.setText("库点名称：" + mSelectedWareHouse.getName());
        tvTimeStatus.setText("联系人：" + mSelectedWareHouse.getStationPeople() + " " + mSelectedWareHouse.getStationNum());
        tvLastAddress.setText("库点地址：" + mSelectedWareHouse.getAddress());

        // The chosen warehouse becomes the navigation target that the Baidu and AMap listeners
        // read.
        latitude = mSelectedWareHouse.getLat();
        longitude = mSelectedWareHouse.getLon();
        LatLng latLng = new LatLng(latitude, longitude);
        if (wareHouseMarker != null) {
            wareHouseMarker.destroy();
        }
        wareHouseMarker = mAMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mt_map_pointer)));
        // The first showing jumps there at zoom 15; later choices glide there and keep the user's
        // current zoom.
        if (first) {
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 0)));
        } else {
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, mAMap.getCameraPosition().zoom, 0, 0));
            mAMap.animateCamera(update);
        }
    }

    /**
     * The warehouse popup: one entry for each of the first three warehouses.
     */
    public PopupWindow createWareHousePopup(Context context, int layoutResId) {
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView[] entries = {contentView.findViewById(R.id.tv_ware_house_one),
                contentView.findViewById(R.id.tv_ware_house_two),
                contentView.findViewById(R.id.tv_ware_house_three)};
        // mWareHouse must already be loaded, because the entry texts come from its list.
        List<WareHouse.DataBean> houses = mWareHouse.getData();
        for (int i = 0; i < entries.length; i++) {
            if (i < houses.size()) {
                entries[i].setText(houses.get(i).getName());
            } else {
                // Slots past the list are hidden; for example, two warehouses hide the third
                // entry.
                entries[i].setVisibility(View.GONE);
            }
        }
        // All three entries get a listener, hidden or not, and each listener also receives this
        // popup.
        entries[0].setOnClickListener(new FirstWareHouseClickListener2(this, popupWindow));
        entries[1].setOnClickListener(new SecondWareHouseClickListener2(this, popupWindow));
        entries[2].setOnClickListener(new ThirdWareHouseClickListener2(this, popupWindow));
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        // Focusable and outside-touchable together let the back key or a tap outside close the
        // popup, and closing it fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The navigation popup passes 1 to the same listener class; this popup passes 2.
        popupWindow.setOnDismissListener(new PopupDismissListener(this, 2));
        popupWindow.update();
        return popupWindow;
    }

    /**
     * The navigation popup; an app that is not installed has its entry hidden.
     */
    public PopupWindow createNavPopup(Context context, int layoutResId) {
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView tvBaiduNav = contentView.findViewById(R.id.tv_baidu_nav);
        ImageView ivBaiduLogo = contentView.findViewById(R.id.iv_baidu_logo);
        TextView tvAmapNav = contentView.findViewById(R.id.tv_amap_nav);
        ImageView ivAmapLogo = contentView.findViewById(R.id.iv_amap_logo);
        // Checked only when the popup is built, so an app installed later is not offered until the
        // view is recreated.
        if (!AppUtils.isBaiduMapInstalled(context)) {
            tvBaiduNav.setVisibility(View.GONE);
            ivBaiduLogo.setVisibility(View.GONE);
        }
        if (!AppUtils.isAmapInstalled(context)) {
            tvAmapNav.setVisibility(View.GONE);
            ivAmapLogo.setVisibility(View.GONE);
        }
        tvBaiduNav.setOnClickListener(new FCBaiduNavClickListener(this));
        tvAmapNav.setOnClickListener(new FCAmapNavClickListener(this));
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#36000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, 1));
        popupWindow.update();
        return popupWindow;
    }

    /**
     * 百度地图导航 (the coordinates are AMap's GCJ-02).
     */
    final void openBaiduNavigation(double lat, double lon, String name) {
        // The popup closes before control passes to the other app.
        navPopup.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Asks Baidu Maps for a driving route to the target, labelled with name, for example 库点位置
        // in warehouse mode.
        intent.setData(Uri.parse("baidumap://map/direction?origin=&destination=latlng:"
                + lat + "," + lon + "|name:" + name + "&coord_type=gcj02&mode=driving&sy=&index=&target="));
        // No app check happens here; the caller relies on the popup offering only apps that were
        // installed when it was built.
        startActivity(intent);
    }

    /**
     * 高德地图导航
     */
    final void openAmapNavigation(double lat, double lon, String name) {
        navPopup.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // Only the destination is filled in; dlat and dlon carry the same target values as the
        // Baidu call.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=cango&slat=&slon="
                + "&sname=&dlat=" + lat + "&dlon=" + lon + "&dname=" + name + "&dev=0&t=1"));
        startActivity(intent);
    }

    /**
     * Opens the track screen for the last hours up to now.
     */
    private void showTrack(double hours) {
        llDate.setVisibility(View.GONE);
        Date end = new Date();
        // For 1.5 hours, the start is 1.5 × 3600 × 1000 = 5,400,000 ms before now; the double
        // product is truncated to long.
        Date start = new Date(end.getTime() - (long) (hours * 3600 * 1000));
        // Goes through the same TrackTimeRangeListener as the range picker, so quick ranges and
        // picked ranges open the track the same way.
        new TrackTimeRangeListener(this).onRangeSelected(start, end);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llQrCode:
                // The code tells the warehouse which task's car comes and where it is to go.
                Intent qrIntent = new Intent(mActivity, ShowQRActivity.class);
                // The task ids come from carInfo, and the spid and name come from
                // mSelectedWareHouse.
                qrIntent.putExtra("QRCodeBean", new QRCodeBean(String.valueOf(carInfo.getAgencyID()),
                        String.valueOf(carInfo.getCaseID()), carInfo.getDatasource(), carInfo.getCarPlateNO(),
                        mSelectedWareHouse.getSpid(),
                        mSelectedWareHouse.getName()));
                // Opened through the activity's swipeBackLayout rather than startActivity, like
                // the park screen below.
                mActivity.swipeBackLayout.forward(qrIntent);
                break;
            case R.id.llRight:
                llDate.setVisibility(llDate.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.llSelect:
                llDate.setVisibility(View.GONE);
                RangePickerFragment picker = RangePickerFragment.newInstance(1);
                picker.setOnRangeSelectedListener(new TrackTimeRangeListener(this));
                // The child fragment manager ties the picker to this fragment.
                picker.show(getChildFragmentManager(), "track_range");
                break;
            case R.id.tvOne:
                showTrack(1);
                break;
            case R.id.tvOneFive:
                showTrack(1.5);
                break;
            case R.id.tvTwo:
                showTrack(2);
                break;
            case R.id.llPark:
                Intent parkIntent = new Intent(mActivity, ParkActivity.class);
                parkIntent.putExtra("IMEI", deviceId);
                mActivity.swipeBackLayout.forward(parkIntent);
                break;
            case R.id.ivLocation:
                // The toast appears only when neither app is present; otherwise rlShadow is shown
                // behind the popup each time it opens.
                if (!AppUtils.isBaiduMapInstalled(mActivity) && !AppUtils.isAmapInstalled(mActivity)) {
                    ToastUtils.showLong("请安装百度地图或高德地图");
                } else {
                    rlShadow.setVisibility(View.VISIBLE);
                    navPopup.showAtLocation(rlShadow, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rlMapTop:
                // Null until the warehouse popup has been built from a warehouse answer, so
                // earlier taps do nothing.
                if (mWareHousePopup != null) {
                    rlShadow.setVisibility(View.VISIBLE);
                    mWareHousePopup.showAtLocation(rlShadow, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.ivBack:
                mActivity.onBackPressed();
                break;
            case R.id.extra_click:
                if ("trailer_navigation".equals(navigationType)) {
                    loadCarPosition();
                } else if ("send_car_library".equals(navigationType) && mCurrentLat != 0 && mCurrentLon != 0) {
                    loadWareHouses();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView is set only in initView, so it may still be null here.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Polling and the pending request are cancelled before the map is destroyed, because their
        // subscribers hold this fragment and could otherwise reach its views and map afterwards.
        if (!NullChecks.isNull(pollSubscription)) {
            pollSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(requestSubscription)) {
            requestSubscription.unsubscribe();
        }
        // A glide still in progress is stopped, so the marker does not keep moving on a destroyed
        // map.
        if (mSmoothMarker != null) {
            mSmoothMarker.stopMove();
        }
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here rather than in onDestroyView, to pair with its creation in initData; the
        // same listener object registered there is removed.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
    }
}
