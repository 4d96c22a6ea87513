// Stand-in for the AMap location SDK (a device): the location client. The position comes from Android's
// LocationManager (GPS and network providers, as the option's mode allows), so a run sets it through the
// platform (e.g. Robolectric's ShadowLocationManager). Results go to the listeners on the main looper:
// one result for onceLocation, else one at start and one every interval until stopLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    // The newest position the providers reported while started.
    private Location lastUpdate;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver(locate());
            if (option.isOnceLocation()) {
                stopLocation();
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastUpdate = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        stopLocation();
        started = true;
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener,
                    Looper.getMainLooper());
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        locationManager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The providers the option's mode uses that exist on the device and that the granted permissions
     * allow (GPS needs the fine permission).
     */
    private List<String> providers() {
        List<String> result = new ArrayList<>();
        List<String> existing = locationManager.getAllProviders();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && existing.contains(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && (granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION))
                && existing.contains(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    /** The newest fix of the providers, or a failure with AMap's error code. */
    private AMapLocation locate() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        // Unlike the AMap SDK, which computes network fixes through its own service from Wi-Fi and
        // cell data, this stub only reports the platform providers' newest fix. Without a position
        // set through LocationManager, every tick reports a failure.
        List<String> providers = providers();
        Location best = lastUpdate != null && providers.contains(lastUpdate.getProvider()) ? lastUpdate : null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        if (best == null) {
            if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                return failure(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "卫星定位失败，可用卫星数不足");
            }
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "网络定位失败，且GPS当前不可用");
        }
        AMapLocation fix = new AMapLocation(best);
        if (option.isNeedAddress()) {
            fix.setProvince(province(best));
        }
        return fix;
    }

    private AMapLocation failure(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation("");
        location.setTime(System.currentTimeMillis());
        location.setErrorCode(errorCode);
        location.setErrorInfo(errorInfo);
        return location;
    }

    /**
     * The province (admin area) from the platform's Geocoder, else the one the fix carries (its extras'
     * "province", as a run without an address service gives it), "" when neither has one.
     */
    private String province(Location location) {
        // The province comes from the platform Geocoder or the fix's extras here. The AMap SDK
        // returns the address from its own reverse-geocoding service.
        String carried = location.getExtras() == null ? null : location.getExtras().getString("province");
        if (!Geocoder.isPresent()) {
            return carried == null ? "" : carried;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAdminArea() != null) {
                return addresses.get(0).getAdminArea();
            }
        } catch (IOException e) {
            // no address service reachable: the fix is kept without an address
        }
        return carried == null ? "" : carried;
    }
}
