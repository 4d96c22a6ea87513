/*
 * Runs GPS location queries for a LocationView. It registers itself with the view when built. Each
 * query runs on the IO scheduler and reaches LocationQuerySubscriber on the main thread, and that
 * subscriber reaches the view through this presenter. stop() unsubscribes the subscription from
 * the last query started.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.api.GPSService;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.net.NetManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class LocationPresenterImpl implements LocationPresenter {
    Subscription subscription;
    LocationView view;
    GPSService gpsService;

    public LocationPresenterImpl(LocationView locationView) {
        this.view = locationView;
        this.view.onResult(this);
        gpsService = NetManager.getInstance().create(GPSService.class);
    }

    /**
     * Does nothing; work starts only when queryLocation is called.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void queryLocation(boolean active, String userId, String imei, String startTime) {
        // Loading is changed only while the view is active, but the request is still sent when the
        // view is not.
        if (view.isActive()) {
            view.setLoading(active);
        }
        subscription = gpsService.locationQuery(userId, imei, startTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocationQuerySubscriber(this));
    }
}
