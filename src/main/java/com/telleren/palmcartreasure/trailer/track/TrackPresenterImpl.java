/*
 * Presenter for the track screen. It registers with the view on construction. queryTrack shows
 * loading only when first is true, fetches the track on an IO thread, and hands the reply to
 * CarTrackSubscriber on the main thread.
 */
package com.telleren.palmcartreasure.trailer.track;

import com.telleren.palmcartreasure.api.GPSService;
import com.telleren.palmcartreasure.net.NetManager;

public class TrackPresenterImpl implements TrackPresenter {

    /**
     * Package-visible so that CarTrackSubscriber can reach the view.
     */
    TrackView view;
    private GPSService service;

    public TrackPresenterImpl(TrackView view) {
        this.view = view;
        this.view.onResult(this);
        service = NetManager.getInstance().create(GPSService.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


    @Override
    public void queryTrack(boolean first, int mapType, String imei, String startTime, String endTime, int interval) {
        // With first false the indicator is hidden rather than shown, so repeat queries run
        // without it.
        if (view.isActive()) view.showLoading(first);
        service.carTrackQuery(mapType, imei, startTime, endTime)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarTrackSubscriber(this));//订阅轨迹信息
    }

}
