/*
 * Tests the two trailer map screens, opened with the extras their detail screens send.
 * FCTrailerMapActivity is opened with a task parsed from JSON, TrailerMapActivity with an outbound
 * visit. Rx's computation scheduler is swapped for a TestScheduler before each test and reset
 * after it, so the car-position polling advances only when a test moves that clock. The tests
 * cover the first position and the next poll moving the marker, and the warehouse chosen for the
 * QR code. They also check the navigation URIs for the two map apps, the track and parking
 * entries, and the no-position and failed-load states.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.ShowQRActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.park.ParkActivity;
import com.telleren.palmcartreasure.trailer.track.TrackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trailer maps: the car's position followed by polling, the warehouses, navigation and the entries. */
public class TrailerMapTest extends AppTestSupport {

    /** The polling interval runs on Rx's computation scheduler; the tests move its clock. */
    private final TestScheduler pollClock = new TestScheduler();

    @Before
    public void usePollClock() {
        // The hook returns the same TestScheduler for every computation scheduler request. Polling
        // intervals then wait for advanceTimeBy instead of real time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> pollClock);
    }

    @After
    public void resetHooks() {
        // Resetting keeps the test clock from leaking into later tests that expect the real
        // scheduler.
        RxJavaHooks.reset();
    }

    /** FCTrailerMapActivity as the trailer task detail opens it. */
    private FCTrailerMapFragment openTaskMap(String type, String task) {
        Intent intent = new Intent(app, FCTrailerMapActivity.class);
        intent.putExtra("type", type);
        // Gson's lenient parsing takes the unquoted keys and single-quoted strings of the task
        // literals below.
        intent.putExtra("taskListBean", new Gson().fromJson(task, TypeTaskData.DataBean.TaskListBean.class));
        return (FCTrailerMapFragment) launch(FCTrailerMapActivity.class, intent)
                .getSupportFragmentManager().findFragmentById(R.id.con);
    }

    /** TrailerMapActivity as the outbound visit detail opens it (visit 7001, device ...011). */
    private TrailerMapFragment openVisitMap(String type) {
        // Only the fields the map screen reads are set on the visit. The rest keep their defaults.
        OutVisitModel.OutVisitListBeanX.OutVisitListBean visit = new OutVisitModel.OutVisitListBeanX.OutVisitListBean();
        visit.agencyID = "7001";
        visit.caseID = "9101";
        visit.datasource = 1;
        visit.licensePlateNO = "沪H11111";
        Intent intent = new Intent(app, TrailerMapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("taskListBean", visit);
        return (TrailerMapFragment) launch(TrailerMapActivity.class, intent)
                .getSupportFragmentManager().findFragmentById(R.id.con);
    }

    @Test
    public void theCarsPositionIsPolledAndItsMarkerMoves() {
        loginAs("201", 1010);
        FCTrailerMapFragment map = openTaskMap("trailer_navigation",
                "{agencyID:5001,caseID:9001,datasource:1,carPlateNO:'沪A12345'}");
        idleUntil(() -> map.rlMapBottom.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("车牌号码：沪A12345", "最后定位时间：2024-05-20 09:00:00(在线)",
                "最后定位位置：上海市浦东新区世纪大道100号"), texts(map.rlMapBottom));
        Map<String, String> query = server.lastRequest("trailer/navigationcar").query;
        // The first request sends an empty carId. The check after the poll shows that later
        // requests send a non-empty one.
        assertEquals(Arrays.asList("201", "5001", "9001", ""), Arrays.asList(query.get("userid"),
                query.get("agencyID"), query.get("caseID"), query.get("carId")));
        // The smooth marker starts at the first answer's latitude, 31.2352.
        assertEquals(31.2352, map.mSmoothMarker.getPosition().latitude, 1e-9);

        // The new track record gives the next poll a different position and address.
        server.addRecord("track", "{imei:'860000000000001',gpsTime:'2024-05-20 09:10:00',lat:31.2400,lon:121.5100,"
                + "address:'上海市浦东新区东方路'}");
        // Ten seconds on the test clock fires one poll. The screen then shows the new address.
        pollClock.advanceTimeBy(10, TimeUnit.SECONDS);
        idleUntil(() -> map.tvLastAddress.getText().toString().equals("最后定位位置：上海市浦东新区东方路"));
        assertFalse("polls send the server time", server.lastRequest("trailer/navigationcar").query.get("carId").isEmpty());
        // The marker moves smoothly, so 3 s are advanced before it sits exactly on the new point
        // (31.24, 121.51).
        advance(3000);
        assertEquals(31.24, map.mSmoothMarker.getPosition().latitude, 1e-9);
        assertEquals(121.51, map.mSmoothMarker.getPosition().longitude, 1e-9);
    }

    @Test
    public void theWarehousesNearTheUserLoadAndTheChosenOneGoesIntoTheQrCode() {
        loginAs("301", 1020);
        setLocation(31.23, 121.47);
        TrailerMapFragment map = openVisitMap("send_car_library");
        idleUntil(() -> map.rlMapTop.getVisibility() == View.VISIBLE);
        // The warehouse request is made at the user's fix. The nearest place becomes the title and
        // the contact line.
        assertEquals("31.23", server.lastRequest("trailer/warehouse").query.get("LAT"));
        assertEquals("宝山仓库", map.mTitle.getText().toString());
        assertEquals("宝山仓库 王站长", map.tvPeople1.getText().toString());

        // Tapping the top bar opens a popup of places. Choosing the second switches the title and
        // the address line to it.
        click(map.rlMapTop);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ware_house_two).performClick();
        assertEquals("闵行临时停放点", map.mTitle.getText().toString());
        assertEquals("库点地址：上海市闵行区莘庄镇沪闵路200号", map.tvLastAddress.getText().toString());

        click(map.llQrCode);
        Intent qr = nextStartedIntent();
        assertEquals(ShowQRActivity.class.getName(), qr.getComponent().getClassName());
        // The QR bean is turned back into JSON to check that it carries the visit's agencyID
        // "7001" and the chosen place's spid 2.
        String code = new Gson().toJson((Object) qr.getParcelableExtra("QRCodeBean"));
        assertTrue(code, code.contains("\"agencyID\":\"7001\"") && code.contains("\"spid\":2"));
        // Launching the QR screen with the built intent checks that it starts with these extras.
        launch(ShowQRActivity.class, qr);
    }

    @Test
    public void navigationSendsTheCarsPositionToTheChosenApp() {
        loginAs("301", 1020);
        TrailerMapFragment bare = openVisitMap("trailer_navigation");
        idleUntil(() -> bare.ivLocation.getVisibility() == View.VISIBLE);
        click(bare.ivLocation);
        // With neither map app installed, tapping navigation only shows this toast.
        assertEquals("请安装百度地图或高德地图", lastToast());

        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        // A new map is opened after installing, so this screen sees both packages when it is
        // created.
        TrailerMapFragment map = openVisitMap("trailer_navigation");
        idleUntil(() -> map.ivLocation.getVisibility() == View.VISIBLE);
        click(map.ivLocation);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu_nav).performClick();
        // Both URIs leave the origin empty and carry the car's position 31.224, 121.476 as the
        // destination.
        assertEquals("baidumap://map/direction?origin=&destination=latlng:31.224,121.476|name:车辆位置"
                + "&coord_type=gcj02&mode=driving&sy=&index=&target=", nextStartedIntent().getDataString());
        click(map.ivLocation);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_amap_nav).performClick();
        assertEquals("androidamap://route?sourceApplication=cango&slat=&slon=&sname=&dlat=31.224&dlon=121.476"
                + "&dname=车辆位置&dev=0&t=1", nextStartedIntent().getDataString());
    }

    @Test
    public void theTrackAndParkingEntriesOpenTheirScreensForTheCarsDevice() {
        loginAs("201", 1010);
        FCTrailerMapFragment map = openTaskMap("trailer_navigation", "{agencyID:5001,caseID:9001,datasource:1}");
        idleUntil(() -> map.llPark.getVisibility() == View.VISIBLE);
        click(map.llRight);
        // llRight reveals the span choices. tvOneFive opens the track for the car's device with an
        // end 90 minutes after the start (90 × 60 × 1000 ms), and the choices hide again.
        assertEquals(View.VISIBLE, map.llDate.getVisibility());
        click(map.tvOneFive);
        Intent track = nextStartedIntent();
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("860000000000001", track.getStringExtra("imei"));
        Date start = (Date) track.getSerializableExtra("start_time");
        assertEquals(90 * 60 * 1000L, ((Date) track.getSerializableExtra("end_time")).getTime() - start.getTime());
        assertEquals(View.GONE, map.llDate.getVisibility());

        click(map.llPark);
        Intent park = nextStartedIntent();
        assertEquals(ParkActivity.class.getName(), park.getComponent().getClassName());
        assertEquals("860000000000001", park.getStringExtra("IMEI"));
    }

    @Test
    public void aCarWithoutPositionShowsNoDataAndAFailedLoadTheErrorState() {
        loginAs("201", 1010);
        // Task 5004 has no car position. The no-data view shows and the park and track entries
        // stay hidden.
        FCTrailerMapFragment none = openTaskMap("trailer_navigation", "{agencyID:5004,caseID:9004,datasource:2}");
        idleUntil(() -> none.llNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.llPark.getVisibility());
        assertEquals(View.GONE, none.llRight.getVisibility());
        pollClock.advanceTimeBy(60, TimeUnit.SECONDS);
        // A minute on the poll clock adds no request, so polling never starts without a first
        // position.
        assertEquals("no polling without a position", 1, count("trailer/navigationcar"));

        server.stop();
        FCTrailerMapFragment failed = openTaskMap("trailer_navigation", "{agencyID:5001,caseID:9001,datasource:1}");
        // With the server stopped the load fails into llSorry, and the bottom car panel stays
        // hidden.
        idleUntil(() -> failed.llSorry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.rlMapBottom.getVisibility());
    }

    /**
     * Counts every recorded request whose path ends with the given path, across the whole test.
     */
    private int count(String path) {
        int count = 0;
        for (stubserver.Request request : server.requests()) {
            count += request.path.endsWith(path) ? 1 : 0;
        }
        return count;
    }

    /**
     * Registers a bare package, with only its name and application info, with Robolectric's
     * package manager. That is enough for a lookup by package name to find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
