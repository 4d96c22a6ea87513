/*
 * Presenter for task assignment that talks to AdminService, which it creates through NetManager.
 * It loads the employees available for assignment and sends the selected tasks with the chosen
 * assignee. Both requests run on the io scheduler and deliver on the main thread to subscribers
 * that receive this presenter.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.telleren.palmcartreasure.net.NetManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务分配 presenter.
 */

public class AllotPresenter {

    AllotView view;

    private final AdminService service;

    public AllotPresenter(AllotView view) {
        this.view = view;
        service = NetManager.getInstance().create(AdminService.class);
    }

    public void loadTocowingEmployees(int userId, String empName, String orgId) {
        service.getTocowingEmp(userId, empName, orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskListSubscriber(this));
    }

    public void arrangeTasks(int userId, String assignUserId,
                             List<WithdrawTaskSelectResponse.WithdrawTaskSelectData
                                     .SelectableOutVisitItem> tasks) {
        // Loading is shown before the request is built, so it stays up for the whole call.
        view.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("assignUserID", assignUserId);
        // The selected task objects go into the request map as they are, under outVisitList.
        params.put("outVisitList", tasks);
        service.outVisitTaskArrange(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> view.showLoading(false))
                .subscribe(new ActionSubscriber(this));
    }

}
