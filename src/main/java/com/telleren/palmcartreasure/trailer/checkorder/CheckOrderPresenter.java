/*
 * Presenter for the check-order screen. It registers itself with the view when constructed. On
 * each onCheckOrderResult call it shows loading and requests check-order data for the stored user
 * id. The Rx call runs on the io scheduler and its result is delivered on the main thread to a
 * CheckOrderSubscriber. Only the latest Subscription is kept, and stop() unsubscribes it.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;

public class CheckOrderPresenter implements CheckOrderResultListener {

    CheckOrderView view;
    private TrailerTaskService taskService;

    public CheckOrderPresenter(CheckOrderView view) {
        this.view = view;
        this.view.onResult(this);
        this.taskService = NetManager.getInstance().create(TrailerTaskService.class);
    }

    private Subscription subscription;

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        // Guards a stop() call made before any request, when subscription is still null.
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onCheckOrderResult(boolean isFirst, int page, int type, String land, int taskType, int checkTopFlag) {
        // showLoading receives isFirst, so only the first load shows the indicator.
        if (view.isActive()) {
            view.showLoading(isFirst);
        }
        subscription = taskService.getCheckOrderData(MtApplication.prefs.getString("USERID"), type, land, taskType, checkTopFlag)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CheckOrderSubscriber(this));
    }
}
