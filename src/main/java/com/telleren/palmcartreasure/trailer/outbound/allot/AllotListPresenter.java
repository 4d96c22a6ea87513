/*
 * Sends the allot screen's outbound visit requests and passes their answers to AllotListView. The
 * requests are a filtered page of visit tasks, marking a list of tasks read, and abandoning a list
 * of tasks. Each call takes an Observable from AdminService, runs it on the io scheduler and
 * delivers on the main thread. There a subscriber given this presenter handles the answer, and a
 * doOnCompleted hook ends the refresh or hides the spinner.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.telleren.palmcartreasure.net.NetManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllotListPresenter {

    private final AdminService service;

    AllotListView view;

    public AllotListPresenter(AllotListView view) {
        this.view = view;
        // The service is created once per presenter from NetManager's shared instance and reused
        // by all three calls.
        service = NetManager.getInstance().create(AdminService.class);
    }

    /**
     * Filter values go straight into the request; the method returns at once, and results arrive
     * later on the main thread.
     */
    public void loadVisitTasks(int userId, double latitude, double longitude, int pageIndex, int pageSize,
                               String licensePlateNo, String mobile, String applyCd, String taskStatus) {

        // The finishRefresh lambda below runs apart from VisitListSubscriber, which also ends the
        // refresh on error.
        service.getOutVisitTaskManagerList(userId, latitude, longitude, pageIndex, pageSize,
                licensePlateNo, mobile, applyCd, taskStatus)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    view.finishRefresh();
                })
                .subscribe(new VisitListSubscriber(this));
    }

    /**
     * position is not sent; it only travels to ReadSubscriber, so the answer can be matched to the
     * row that asked.
     */
    public void readTasks(int position, List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> tasks) {
        // The spinner shows before the request, and the lambda below hides it once the call ends.
        view.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        // The user id comes from the "USERID" preference. The whole tasks list goes under
        // "outVisitList".
        params.put("userid", MtApplication.prefs.getInt("USERID"));
        params.put("outVisitList", tasks);
        service.outVisitTaskRead(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    // doOnCompleted runs only on normal completion, not when the Observable ends
                    // in an error.
                    view.showLoading(false);
                })
                .subscribe(new ReadSubscriber(this, position));
    }

    /**
     * The same request shape as readTasks. Only the endpoint and the subscriber differ.
     */
    public void abandonTasks(List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> tasks) {
        view.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", MtApplication.prefs.getInt("USERID"));
        params.put("outVisitList", tasks);
        service.outVisitTaskAbandon(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    view.showLoading(false);
                })
                .subscribe(new AbandonSubscriber(this));
    }
}
