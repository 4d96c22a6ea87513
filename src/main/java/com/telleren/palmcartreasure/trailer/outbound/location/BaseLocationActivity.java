/*
 * Base screen for pages that need the device location. onCreate builds a LocationHelper with this
 * activity as its callback, then asks for location and storage permissions together, and location
 * starts once they are held or granted. Each fix updates latitude, longitude and locationOk, which
 * subclasses read after calling checkLocation. A failed fix shows the error toast once per
 * activity, while checkLocation shows it on every failed check.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 需要使用定位功能的 BaseActivity
 */

public abstract class BaseLocationActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        LocationCallback {

    private LocationHelper locationHelper;

    /**
     * 纬度
     */
    protected double latitude;
    /**
     * 经度
     */
    protected double longitude;
    /**
     * 是否定位成功
     */
    protected boolean locationOk;
    /**
     * 定位错误提示标识符
     */
    private boolean errorToastShown;

    /**
     * Location and storage permissions are requested together. Request code 1000 ties this request
     * to the checks in onPermissionsDenied and onPermissionsGranted below.
     */
    private void requestPermissions() {
        String[] perms = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            locationHelper.startLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.location), 1000,
                    perms);
        }
    }

    /**
     * 权限申请失败时弹出设置提示
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (requestCode == 1000) {
            // Shown only for request code 1000; it offers the app settings screen once permissions
            // are refused.
            new AppSettingsDialog.Builder(this).setRequestCode(requestCode).setTitle("权限获取失败").setRationale(R.string.default_failure_info).build()
                .show();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks success; the coordinates are stored even when the fix failed, so read
        // them only after checkLocation returns true.
        locationOk = aMapLocation.getErrorCode() == 0;
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        // errorToastShown is never cleared, so later failures in the same activity stay silent
        // here.
        if (!locationOk && !errorToastShown) {
            errorToastShown = true;
            ToastUtils.showLong(R.string.locate_error);
        }
    }

    /**
     * 权限申请通过后开始定位
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == 1000) {
            locationHelper.startLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper has to exist before requestPermissions, because that call may start location
        // at once when permissions are already held.
        locationHelper = new LocationHelper(this);
        locationHelper.init(this);
        requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 定位未成功时提示并返回 false
     */
    public boolean checkLocation() {
        if (!locationOk) {
            ToastUtils.showLong(R.string.locate_error);
            return false;
        }
        return true;
    }
}
