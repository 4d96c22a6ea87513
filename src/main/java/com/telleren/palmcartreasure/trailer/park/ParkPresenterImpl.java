/*
 * Requests parking records from ParkService on the IO scheduler and delivers them on the main
 * thread to ParkSubscriber, which sets the view state. The constructor registers this presenter
 * with the view through onResult. stop cancels the stored subscription.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.telleren.palmcartreasure.api.ParkService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 设备停车地点
 */

public class ParkPresenterImpl implements ParkPresenter {

    ParkView view;
    private ParkService parkService;
    /**
     * Only the latest request is held. A new loadParking replaces it, so stop cancels just the
     * most recent one.
     */
    private Subscription subscription;

    public ParkPresenterImpl(ParkView view) {
        this.view = view;
        this.view.onResult(this);
        parkService = NetManager.getInstance().create(ParkService.class);
    }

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
    public void loadParking(final boolean withLoading, String userId,String imei) {
        // Nothing happens, not even the loading indicator, when the view is not attached.
        if (view.isActive()) {
            if (withLoading) view.showLoading(withLoading);
            subscription = parkService.getDeviceParking(userId,imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ParkSubscriber(this, withLoading));
        }
    }
}
