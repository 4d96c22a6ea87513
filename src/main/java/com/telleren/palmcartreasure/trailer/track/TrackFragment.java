/*
 * Shows a device's track on an AMap MapView and plays it back with one SmoothMoveMarker. initView
 * sets up the toolbar and map, then posts message 0, which TrackMessageHandler turns into refresh.
 * refresh asks TrackPresenter for the track, and the presenter answers through showTrack,
 * showEmpty, showError and showLoading. showTrack replaces the drawn line and the marker's path,
 * and posts message 0 again a minute later while the range's end is still ahead. onResult must
 * have set presenter before the first message is handled. onDestroyView drops pending messages
 * before the map is destroyed.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.CarTrackQuery;
import com.telleren.palmcartreasure.util.DensityUtil;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Plays back the track of one GPS device between two times: the track is drawn as a line and a
 * car marker glides along it while fab_start is on. A range that reaches into the future (a picked
 * day that is today) is asked for again every minute, so the track grows as the car drives.
 */
public class TrackFragment extends BaseFragment implements TrackView {

    /**
     * Argument keys. The dates are stored as Serializable and cast back to Date in initData.
     */
    private static final String ARG_IMEI = "imei";
    private static final String ARG_START = "start_time";
    private static final String ARG_END = "end_time";
    /**
     * The map the track is drawn on (1 = AMap, GCJ-02).
     */
    private static final int MAP_TYPE = 1;
    /**
     * Seconds between repeated queries. It is also passed to queryTrack as its last argument and
     * becomes the 60 000 ms handler delay.
     */
    private static final int REFRESH_SECONDS = 60;
    /**
     * Seconds the marker takes for the whole track.
     */
    private static final int MOVE_SECONDS = 30;

    Toolbar mToolbar;
    ImageView fabStart;
    AVLoadingIndicatorView mLoadView;
    FrameLayout flNoData;

    BaseActivity activity;
    AMap aMap;
    private MapView mapView;
    /**
     * Created by the first showTrack and reused after that. It stays null until a track has
     * arrived, which onClick and onDestroyView check.
     */
    SmoothMoveMarker moveMarker;
    /**
     * The line on the map now. It is removed before the next one is added, so refreshes never
     * stack lines.
     */
    private Polyline polyline;
    /**
     * How many queries have run; only the first one places the camera.
     */
    int refreshCount;
    /**
     * Whether the next query shows the loader: only the first one does.
     */
    boolean showLoader = true;
    /**
     * True while the marker glides. It decides whether a tap on fab_start pauses or plays, and
     * which icon shows.
     */
    private boolean moving;

    private TrackPresenter presenter;
    private String imei;
    private Date startDate;
    private Date endDate;
    /**
     * Both lists are replaced, not edited, by each showTrack. points holds the same positions as
     * LatLng for the polyline and the marker. They start empty, which showError uses to tell
     * whether any track was ever shown.
     */
    private List<CarTrackQuery.DataBean.TrackListBean> trackList = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    /**
     * Message 0 is the only message used, both for the first query and for every repeat.
     */
    private final TrackMessageHandler handler = new TrackMessageHandler(this);

    public TrackFragment() {
    }

    public static TrackFragment newInstance(String imei, Date startTime, Date endTime) {
        TrackFragment fragment = new TrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMEI, imei);
        args.putSerializable(ARG_START, startTime);
        args.putSerializable(ARG_END, endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_track;
    }

    @Override
    protected void initData() {
        // The cast to BaseActivity is needed for the support action bar calls in initView.
        activity = (BaseActivity) getActivity();
        // refresh formats startDate and uses endDate in rangeEnd, so both must arrive here through
        // newInstance's arguments.
        if (!NullChecks.isNull(getArguments())) {
            imei = getArguments().getString(ARG_IMEI);
            startDate = (Date) getArguments().getSerializable(ARG_START);
            endDate = (Date) getArguments().getSerializable(ARG_END);
        }
    }

    @Override
    protected void initView() {
        // From Lollipop the toolbar's height is the action bar plus the status bar, with the
        // status bar as top padding, so its content sits below the bar. For example, a 72 px
        // status bar and a 168 px action bar give a 240 px toolbar padded by 72 px.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getActionBarHeight(activity) + statusBarHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
        // The toolbar must be set as the support action bar before getSupportActionBar is used
        // below, since it returns null until then.
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new TrackBackClickListener(this));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setTitle("车辆轨迹");

        // mapView.onCreate must run before getMap. It is given null, so no saved map state is
        // restored.
        mapView = rootView.findViewById(R.id.map_view);
        mapView.onCreate(null);
        aMap = mapView.getMap();
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setInfoWindowAdapter(new TrackInfoWindowAdapter(this));
        // The first query runs once the view is up; TrackMessageHandler calls refresh.
        handler.sendEmptyMessage(0);
    }

    /**
     * Asks for the track again; show tells whether the loader is shown.
     */
    final void refresh(boolean show) {
        // The count goes up before the query, so the first answer is handled with refreshCount 1
        // and places the camera. Later answers see 2 or more.
        refreshCount++;
        // Both ends are formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        presenter.queryTrack(show, MAP_TYPE, imei, format.format(startDate), format.format(rangeEnd()),
                REFRESH_SECONDS);
    }

    /**
     * A picked day (a date at midnight) ends at its last second; any other end is taken as is.
     */
    private Date rangeEnd() {
        // Only an end exactly at 00:00:00.000 counts as a picked day. It becomes 23:59:59.000 of
        // the same day, since milliseconds are left at 0. An end at 14:30:00 or at 00:00:01 is
        // returned unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        }
        return calendar.getTime();
    }

    /**
     * The car marker's info window: the device and the time span of the track.
     */
    final View getInfoWindowView(Marker marker) {
        // A new view is inflated each time it is asked for. The times come from the first and last
        // point of the current track; with an empty track both TextViews keep the layout's text.
        View view = LayoutInflater.from(activity).inflate(R.layout.track_info_window, null);
        TextView tvImei = view.findViewById(R.id.tv_track_imei);
        TextView tvStart = view.findViewById(R.id.tv_track_start);
        TextView tvEnd = view.findViewById(R.id.tv_track_end);
        tvImei.setText("设备号：" + imei);
        if (!trackList.isEmpty()) {
            tvStart.setText("开始：" + trackList.get(0).getGpsTime());
            tvEnd.setText("结束：" + trackList.get(trackList.size() - 1).getGpsTime());
        }
        return view;
    }

    /**
     * fab_start plays the track, or pauses it; at the end a play starts it over.
     */
    public void onClick(View view) {
        // Taps before the first track do nothing, because there is no marker yet.
        if (view.getId() != R.id.fab_start || moveMarker == null) {
            return;
        }
        if (moving) {
            moveMarker.stopMove();
            moving = false;
            fabStart.setImageResource(R.drawable.ic_track_play);
        } else {
            // A marker standing exactly on the last point has finished. Giving it the points again
            // puts it back at the start, so play replays the track instead of doing nothing. Both
            // coordinates are compared with exact equality.
            LatLng position = moveMarker.getPosition();
            LatLng last = points.get(points.size() - 1);
            if (position != null && position.latitude == last.latitude && position.longitude == last.longitude) {
                moveMarker.setPoints(points);
            }
            moveMarker.startSmoothMove();
            moving = true;
            fabStart.setImageResource(R.drawable.ic_track_pause);
        }
    }

    @Override
    public void onResult(TrackPresenter presenter) {
        // The presenter registers itself here. refresh sends queries through it and onDestroy
        // stops it.
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showTrack(boolean first, CarTrackQuery.DataBean data) {
        flNoData.setVisibility(View.GONE);
        // Each answer replaces the whole track: the list, the points, the line and the marker's
        // path. Only the newest answer is ever shown.
        trackList = data.getTrackList();
        points = new ArrayList<>();
        for (CarTrackQuery.DataBean.TrackListBean point : trackList) {
            points.add(new LatLng(point.getLat(), point.getLon()));
        }
        if (polyline != null) {
            polyline.remove();
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#1E88E5")));
        // One marker serves the fragment's whole life; later answers only give it new points.
        if (moveMarker == null) {
            moveMarker = new SmoothMoveMarker(aMap);
            moveMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_car));
        }
        moveMarker.setPoints(points);
        // MOVE_SECONDS covers the whole path, so a longer track is crossed faster, not for longer.
        moveMarker.setTotalDuration(MOVE_SECONDS);
        // 40 dp in pixels, e.g. 120 px at density 3. TrackMoveListener receives it with the map's
        // width and height and the toolbar height plus the margin.
        int margin = DensityUtil.dp2px(activity, 40);
        moveMarker.setMoveListener(new TrackMoveListener(this, margin, mapView.getWidth(),
                mToolbar.getHeight() + margin, mapView.getHeight(), margin));
        moveMarker.getMarker().showInfoWindow();
        // After every answer, playback is marked stopped and the play icon is shown, so the next
        // tap on fab_start starts it.
        moving = false;
        fabStart.setImageResource(R.drawable.ic_track_play);
        fabStart.setVisibility(View.VISIBLE);
        // Only the first query centres the camera on the first point at zoom 15, so refreshes
        // leave the user's pan and zoom alone.
        if (refreshCount <= 1) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(points.get(0), 15, 0, 0)));
        }
        // A range that is not over yet is asked for again, without the loader.
        if (rangeEnd().after(new Date())) {
            showLoader = false;
            // For example, a range ending on today's date at midnight ends at 23:59:59, which is
            // after now. It is asked for every 60 s until that second has passed. A range that
            // ended earlier is queried once.
            handler.sendEmptyMessageDelayed(0, REFRESH_SECONDS * 1000L);
        }
    }

    @Override
    public void showEmpty() {
        // The play button is hidden because there is no track to play.
        fabStart.setVisibility(View.GONE);
        flNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        ToastUtils.showLong("轨迹查询失败，请稍后重试");
        // A failed repeat keeps the track already drawn. The empty view appears only when no
        // points were ever shown.
        if (points.isEmpty()) {
            showEmpty();
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView follows the fragment: onResume and onPause here, and onDestroy in
        // onDestroyView.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The pending query is removed first, so the handler cannot call refresh after the map is
        // gone. The marker is stopped before the map under it is destroyed.
        handler.removeMessages(0);
        if (moveMarker != null) {
            moveMarker.stopMove();
        }
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop runs once the fragment itself is destroyed, and is skipped when no presenter ever
        // registered.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }
}
