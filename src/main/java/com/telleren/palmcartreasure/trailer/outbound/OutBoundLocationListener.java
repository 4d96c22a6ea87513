/*
 * Receives AMap location fixes for OutBoundFragment and writes the coordinates into its fields.
 * The first non-zero fix hides the loading view and starts the initial task load through
 * finishLoadMore. Once per fragment, it also requests the personal info whose reply may start an
 * update download. Failed fixes zero the coordinates and may show a one-time toast.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 拖车外出定位监听
 */
class OutBoundLocationListener implements AMapLocationListener {
    final OutBoundFragment fragment;

    OutBoundLocationListener(OutBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A missing location is handled like a failure: the coordinates go to 0, so later task
        // requests do not carry an old fix.
        if (NullChecks.isNull(aMapLocation)) {
            fragment.latitude = 0;
            fragment.longitude = 0;
        } else if (aMapLocation.getErrorCode() == 0) {
            fragment.latitude = aMapLocation.getLatitude();
            fragment.longitude = aMapLocation.getLongitude();
            //拿到经纬度就开始请求个接口更新用户信息
            if (fragment.latitude != 0 && fragment.longitude != 0 && fragment.firstLocate) {
                fragment.firstLocate = false;
                fragment.mLoadView.smoothToHide();
                //开始请求任务列表
                fragment.finishLoadMore();
                //获取个人信息
                if (fragment.personalInfoRequested) {
                    fragment.personalInfoRequested = false;
                    // The reply reaches PersonalInfoSubscriber on the main thread; the user id is
                    // read from stored preferences.
                    NetManager.getInstance()
                            .create(LoginService.class)
                            .getPersonalInfo(MtApplication.prefs.getString("USERID"))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PersonalInfoSubscriber(this));
                }
            }
        } else {
            //定位错误清除经纬度
            fragment.latitude = 0;
            fragment.longitude = 0;
            int errorCode=aMapLocation.getErrorCode();
            //未开启定位服务或者定位失败
            if (errorCode == 12||errorCode == 13) {
                if (fragment.locationErrorShown) {
                    fragment.locationErrorShown = false;
                    ToastUtils.showLong(R.string.loc_no_permission);
                }
            }
            Logger.d((Object) ("errorCode = " + errorCode
                    + " errorInfo = " + aMapLocation.getErrorInfo()));
        }
    }
}
