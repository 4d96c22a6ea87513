/*
 * Runs once per timer tick. It requests the car's latest position for this case and hands the
 * reply to a NavigationCarCallback, after showing the loading indicator.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.telleren.palmcartreasure.MtApplication;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class NavigationCarPoller implements Action1<Long> {

    final TrailerMapFragment fragment;
    final String carId;

    NavigationCarPoller(TrailerMapFragment fragment, String carId) {
        this.fragment = fragment;
        this.carId = carId;
    }

    @Override
    public void call(Long aLong) {
        // parseInt throws NumberFormatException before any request if agencyID or caseID is not a
        // plain integer. The request runs on the io scheduler; the later subscribeOn(mainThread)
        // makes ShowLoadingAction run on the main thread, where results are also observed.
        fragment.apiService.navigationCar(
                MtApplication.prefs.getString("USERID"),
                Integer.parseInt(fragment.taskListBean.agencyID),
                Integer.parseInt(fragment.taskListBean.caseID), carId,
                fragment.taskListBean.datasource)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ShowLoadingAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())     // 指定 Subscriber 所运行在的 Thread
                .subscribe(new NavigationCarCallback(this));
    }
}
