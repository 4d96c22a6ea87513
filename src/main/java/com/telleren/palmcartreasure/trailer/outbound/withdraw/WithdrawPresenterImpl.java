/*
 * Builds request maps for the withdraw screen and runs each request on the IO scheduler,
 * delivering results on the main thread to the list or submit subscriber, which call back into
 * view. The constructor hands itself to the view first, then creates the subscription container,
 * then the service. Every request joins that container so unsubscribe can cancel all pending ones
 * at once.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import com.telleren.palmcartreasure.api.OutVisitService;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;
import com.telleren.palmcartreasure.net.NetManager;

import java.util.HashMap;
import java.util.List;

public class WithdrawPresenterImpl implements WithdrawPresenter {
    @Override
    public void start() {
        // Creates the container that every request joins, so it must exist before any load or
        // submit call.
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    private rx.subscriptions.CompositeSubscription subscriptions;
    private final OutVisitService service;
    WithdrawView view;


    WithdrawPresenterImpl(WithdrawView v) {
        view = v;
        // onResult runs before start and before service is set, so the view must not issue
        // requests from inside that callback.
        view.onResult(this);
        start();
        service = NetManager.getInstance().create(OutVisitService.class);

    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear unsubscribes every request added so far and leaves the container usable for
            // new ones.
            subscriptions.clear();
        }
    }


    @Override
    public void loadWithdrawTasks(int userID, String lat, String lon, List assignUserIdList, int page, int pageSize, int mode, String licensePlateNo, String mobile, String applyCd, String entrustDateBg, String entrustDateEd, String missionAmountBg, String missionAmountEd, String isFeedback, String overDueDaysBg, String overDueDaysEd) {
        // The map keys are the server's parameter names and mirror the intent extra names the
        // activity reads. Null filters go into the map as null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userID);
        map.put("LAT", lat);
        map.put("LON", lon);
        map.put("assignUserIDList", assignUserIdList);
        map.put("pageIndex", page);
        map.put("pageSize", pageSize);
        map.put("mode", mode);
        map.put("licensePlateNo", licensePlateNo);
        map.put("mobile", mobile);
        map.put("applycd", applyCd);
        map.put("entrustdatebg", entrustDateBg);
        map.put("entrustdateed", entrustDateEd);
        map.put("missionamountbg", missionAmountBg);
        map.put("missionamounted", missionAmountEd);
        map.put("isfeedback", isFeedback);
        map.put("overDueDaysBG", overDueDaysBg);
        map.put("overDueDaysED", overDueDaysEd);

        subscriptions.add(
                service.getWithdrawTaskList(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new WithdrawListSubscriber(this)));
    }

    @Override
    public void submitWithdraw(int userID, List<WithdrawTaskModel.OutVisitListBean> list) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userID);
        map.put("outVisitList", list);

        // WithdrawSubmitSubscriber hides the indicator again after a response or an error.
        view.showLoading();
        subscriptions.add(
                service.withdrawTask(map)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new WithdrawSubmitSubscriber(this)));

    }


}
