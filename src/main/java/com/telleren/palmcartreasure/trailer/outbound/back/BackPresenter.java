/*
 * Builds the request for the return task list and routes its events to a BackView through
 * BackOutVisitSubscriber.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.net.NetManager;

import rx.android.schedulers.AndroidSchedulers;

public class BackPresenter {
    BackView view;
    private final AdminService service;

    public BackPresenter(BackView view) {
        this.view = view;
        // The service is created once per presenter, through NetManager.
        service = NetManager.getInstance().create(AdminService.class);
    }

    /**
     * A view.finishRefresh callback is registered on the chain in addition to the
     * subscriber.
     */
    public void fetchOutVisitList(int userId, double lat, double lon,
                                  int pageIndex, int pageSize, String licensePlateNo, String mobile, String applyCd) {
        // The call runs on an io thread and its events come back on the main thread, so the
        // subscriber and doOnCompleted can touch views. finishRefresh runs on completion, and the
        // subscriber handles errors.
        service.getOutVisitReturnList(userId, lat, lon, pageIndex, pageSize,
                licensePlateNo, mobile, applyCd)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> view.finishRefresh())
                .subscribe(new BackOutVisitSubscriber(this));
    }
}
