/*
 * Fetches pages of outbound tasks for the stored user and reports them to a TaskView. The
 * constructor hands itself to the view through onResult. Each requestTasks call replaces the kept
 * subscription, so stop unsubscribes only the latest one.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.android.schedulers.AndroidSchedulers;

public class TaskPresenterImpl implements TaskPresenter {
    TaskView view;
    private rx.Subscription subscription;
    private TrailerTaskService taskService;

    public TaskPresenterImpl(TaskView view) {
        this.view = view;
        // Registers with the view so the fragment can reach this presenter.
        this.view.onResult(this);

        taskService = NetManager.getInstance()
                .create(TrailerTaskService.class);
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
    public void requestTasks(double latitude, double longitude, boolean refresh, int page, int pageSize, String caseNo) {
        // Calls back into the view first; on OutBoundFragment this starts an automatic refresh.
        view.finishLoadMore();
        // The request runs on the io scheduler, and its result reaches TaskListSubscriber on the
        // main thread.
        subscription = taskService.taskQuery(MtApplication.prefs.getString("USERID"),
                "", "", 0, page, pageSize, caseNo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskListSubscriber(this));
    }
}
