/*
 * Tests the screen listing a device's parking places and navigating to one of them. open grants
 * the location and storage permissions and starts ParkActivity with an IMEI. install makes a map
 * app's package look installed. The first test loads two places, chooses the second and checks
 * both navigation intents. The others cover the toasts for a missing map app and a missing chosen
 * place, the empty state and the error state after the server stops.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The parking places of a car's device, and navigation to one of them. */
public class ParkTest extends AppTestSupport {

    /** ParkActivity as the map's parking entry starts it, the permissions it asks for granted. */
    private ParkActivity open(String imei) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, ParkActivity.class);
        intent.putExtra("IMEI", imei);
        return launch(ParkActivity.class, intent);
    }

    @Test
    public void theDevicesParkingPlacesLoadAndEachNavigatesInBothApps() {
        loginAs("201", 1010);
        // Both map packages are installed, so the navigation popup offers both choices.
        install("com.baidu.BaiduMap");
        install("com.autonavi.minimap");
        ParkActivity park = open("860000000000001");
        RecyclerView rows = park.findViewById(R.id.rv);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Each row shows the address, the last parking time and the parking count.
        assertEquals(Arrays.asList("上海市浦东新区世纪大道100号", "2024-05-20 09:00:00", "停车12次"), texts(row(rows, 0)));
        assertEquals("201", server.lastRequest("trailer/getdeviceparkingstat").query.get("UserID"));
        View second = row(rows, 1);
        assertEquals(Arrays.asList("上海市浦东新区张杨路500号", "2024-05-18 21:30:00", "停车5次"), texts(second));

        // Tapping the second row chooses it; the coordinates in both navigation URIs below are
        // that place's.
        second.performClick();
        click(park.findViewById(R.id.iv_nav));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu_nav).performClick();
        Intent baidu = nextStartedIntent();
        assertEquals("baidumap", baidu.getData().getScheme());
        // The destination parameter has the form "latlng:lat,lon|name:label".
        assertEquals("latlng:31.229,121.521|name:停车位位置", baidu.getData().getQueryParameter("destination"));

        click(park.findViewById(R.id.iv_nav));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_amap_nav).performClick();
        Uri amap = nextStartedIntent().getData();
        assertEquals("androidamap", amap.getScheme());
        // The coordinates are parsed and compared with a tolerance, so a different number format
        // still passes.
        assertEquals(31.229, Double.parseDouble(amap.getQueryParameter("dlat")), 1e-9);
        assertEquals(121.521, Double.parseDouble(amap.getQueryParameter("dlon")), 1e-9);
    }

    @Test
    public void navigationNeedsAMapAppAndAChosenPlace() {
        loginAs("201", 1010);
        // With no map app installed, the nav tap stops at the install toast.
        ParkActivity bare = open("860000000000001");
        idleUntil(() -> ((RecyclerView) bare.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        click(bare.findViewById(R.id.iv_nav));
        assertEquals("请安装百度地图或高德地图", lastToast());

        // Once a map app is installed, a nav tap with no place chosen shows the missing-location
        // toast, and the shadow overlay stays hidden.
        install("com.autonavi.minimap");
        ParkActivity park = open("860000000000001");
        idleUntil(() -> ((RecyclerView) park.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        click(park.findViewById(R.id.iv_nav));
        assertEquals("暂未获取车辆定位信息", lastToast());
        assertEquals(View.GONE, park.findViewById(R.id.rl_shodow).getVisibility());
    }

    @Test
    public void noPlacesShowNoDataAndAFailedLoadTheErrorState() {
        loginAs("201", 1010);
        // This device has no parking places: the no-data view shows and the nav icon is gone.
        ParkActivity none = open("860000000000002");
        idleUntil(() -> none.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.iv_nav).getVisibility());

        // With the server stopped, the load fails, so the sorry panel shows and the list becomes
        // invisible.
        server.stop();
        ParkActivity failed = open("860000000000001");
        idleUntil(() -> failed.findViewById(R.id.ll_sorry).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, failed.findViewById(R.id.rv).getVisibility());
    }

    /** The row of the list at the position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // The scroll plus advance(0) lets layout run, so a view holder exists for the position.
        // Otherwise findViewHolderForAdapterPosition would return null.
        rows.scrollToPosition(position);
        advance(0);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // ShadowPackageManager registers the package, so lookups for it succeed as if the app were
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
