/*
 * Runs for each Long it receives and ignores the value itself. Each run asks the navigation
 * service for the car's current position, using the stored USERID and the fragment's car info. The
 * reply goes to NavigationSubscriber, and the fragment's loading view is shown while the request
 * starts.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.telleren.palmcartreasure.MtApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

class NavigationPollAction implements Action1<Long> {
    final FCTrailerMapFragment fragment;
    final String carCode;

    NavigationPollAction(FCTrailerMapFragment fragment, String carCode) {
        this.fragment = fragment;
        this.carCode = carCode;
    }

    @Override
    public void call(Long aLong) {
        // The second subscribeOn(mainThread) governs the doOnSubscribe above it, so the loading
        // view is shown on the main thread. The first subscribeOn(io) still decides where the
        // network request runs.
        fragment.navigationService.navigationCar(MtApplication.prefs.getString("USERID"), fragment.carInfo.getAgencyID(),
                fragment.carInfo.getCaseID(), carCode, fragment.carInfo.getDatasource())
                .subscribeOn(rx.schedulers.Schedulers.io())
                //在获取车辆定位时，显示进度
                .doOnSubscribe(new ShowLoadingAction2(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NavigationSubscriber(this));
    }
}
