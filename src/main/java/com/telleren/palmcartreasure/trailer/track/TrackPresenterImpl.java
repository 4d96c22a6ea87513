package com.telleren.palmcartreasure.trailer.track;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.GPSService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;

public class TrackPresenterImpl implements TrackPresenter {

    TrackView view;
    private GPSService service;
    private Subscription subscription;

    public TrackPresenterImpl(TrackView view) {
        this.view = view;
        // The constructor registers the presenter with the view through onResult.
        this.view.onResult(this);
        service = NetManager.getInstance().create(GPSService.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cancels the latest query, so its result never reaches a view that is gone.
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }


    @Override
    public void queryTrack(boolean first, int mapType, String imei, String startTime, String endTime, int interval) {
        // With first false, this calls showLoading(false), which hides the indicator rather than
        // showing it.
        if (view.isActive()) view.showLoading(first);
        subscription = service.carTrackQuery(MtApplication.prefs.getInt("USERID"), imei, startTime, endTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarTrackSubscriber(this));//订阅轨迹信息
    }

}
