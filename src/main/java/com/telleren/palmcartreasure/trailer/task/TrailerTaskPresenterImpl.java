/*
 * Turns list and query requests from the trailer task screen into service calls. The calls run on
 * the IO scheduler and their results are delivered on the main thread. List loads report through
 * OpenTaskListSubscriber and queries through QueryTaskSubscriber, and both of these update the
 * stored view.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrailerTaskPresenterImpl implements TrailerTaskPresenter{
    private Subscription taskSubscription;
    private Subscription querySubscription;
    TrailerTaskView view;
    private TrailerTaskService service;

    public TrailerTaskPresenterImpl(TrailerTaskView view) {
        this.view = view;
        // The presenter hands itself to the view at construction, so the view holds its presenter
        // before any request is made.
        this.view.onResult(this);
        this.service = NetManager.getInstance().create(TrailerTaskService.class);
    }

    @Override
    public void loadTasks(String taskType, double lat, double lng, boolean showLoadingUI, int pageIndex, int pageSize, String pTaskStatus) {
        if (view.isActive()) {
            view.setLoading(showLoadingUI);
        }
        // The user id is read from preferences on each call, not cached.
        int userID = MtApplication.prefs.getInt("USERID");
        Observable<TypeTaskData> observable = null;
        // taskType must be non-null. Any value other than the three names, such as "search", goes
        // to taskQuery with an empty number and licence, status 0 and only the pTaskStatus filter.
        if (taskType.equals("newTask")) {
            observable = service.getNewTaskList(userID, lat, lng, pageIndex, pageSize);
        } else if (taskType.equals("inprogressTask")) {
            observable = service.getTaskInprogressList(userID, lat, lng, pageIndex, pageSize);

        } else if (taskType.equals("doneTask")) {
            observable = service.getTaskDoneList(userID, lat, lng, pageIndex, pageSize);
        } else {
            observable = service.taskQuery(userID, "", "", 0, pageIndex, pageSize, pTaskStatus);
        }
        // Each call replaces the stored subscription, so stop() can cancel only the newest list
        // load.
        taskSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenTaskListSubscriber(this));

    }

    @Override
    public void queryTasks(boolean active, String type, String taskNo, String license, int taskStatus, int pageIndex, int pageSize, String pTaskStatus) {
        if (view.isActive()) {
            view.setLoading(active);
        }
        int userID = MtApplication.prefs.getInt("USERID");
        Observable<TypeTaskData> observable = service.taskQuery(userID, taskNo, license, taskStatus, pageIndex, pageSize, pTaskStatus);
        // As with list loads, only the latest query subscription is kept for stop() to cancel.
        querySubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueryTaskSubscriber(this));
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        if (!NullChecks.isNull(taskSubscription)) {
            taskSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(querySubscription)) {
            querySubscription.unsubscribe();
        }
    }


    @Override
    public void openTask(TypeTaskData.DataBean.TaskListBean task) {
           // Opening a task needs no network call; the presenter passes it straight to the view.
           view.showTaskDetail(task);
    }
}
