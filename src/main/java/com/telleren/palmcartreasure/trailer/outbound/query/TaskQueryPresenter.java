/*
 * Presenter for the task query and statistics screen. It builds the filter map for a paged task
 * query, downloads an exported Excel file and loads one staff member's task list. Rx requests run
 * on the IO scheduler, deliver on the main thread to subscribers that receive this presenter, and
 * are held in one CompositeSubscription that stop() clears. The Excel download is a Retrofit Call
 * enqueued on its own and is not added to that composite, so stop() does not cancel it.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.api.OutVisitService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

/**
 * 委托单查询统计
 */

public class TaskQueryPresenter implements StaffTaskPresenter {

    /**
     * Package-private so ExcelDownloadCallback can read it to hide loading.
     */
    QueryView view;
    private final OutVisitService outVisitService;
    private final AdminService adminService;

    /**
     * Null until start() runs; every Rx query adds its subscription here.
     */
    private CompositeSubscription disposables;

    TaskQueryPresenter(QueryView view) {
        // 必须调用此方法使disposables已初始化
        this.start();
        this.view = view;
        // Hands this presenter to the view once the composite exists.
        this.view.onResult(this);
        outVisitService = NetManager.getInstance().create(OutVisitService.class);
        adminService = NetManager.getInstance().create(AdminService.class);
    }

    @Override
    public void stop() {
        if (disposables != null) {
            // clear() unsubscribes the held subscriptions but leaves the composite usable, so
            // later queries can still be added without calling start() again.
            disposables.clear();
        }
    }

    @Override
    public void queryTasks(double latitude, double longitude, boolean pullToRefresh, int page, int pageSize, String applyCd, String mobile,
                           String licensePlateNo, String entrustDateBegin, String entrustDateEnd, String missionAmountBegin,
                           String missionAmountEnd, String overDueDaysBegin, String overDueDaysEnd, String isFeedback) {
        // A pull-to-refresh shows the loading indicator; any other request, such as loading a
        // further page, hides it instead.
        if (pullToRefresh) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
        Map<String, Object> params = new HashMap<>();

        // The keys are the server's field names. Null filter values are put as they are.
        params.put("userid", MtApplication.prefs.getString("USERID"));
        // Coordinates are stored as boxed Double values, not strings.
        params.put("LAT", latitude);
        params.put("LON", longitude);
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        params.put("applycd", applyCd);
        params.put("mobile", mobile);
        params.put("licensePlateNo", licensePlateNo);
        params.put("entrustDateBG", entrustDateBegin);
        params.put("entrustDateED", entrustDateEnd);
        params.put("missionAmountBG", missionAmountBegin);
        params.put("missionAmountED", missionAmountEnd);
        params.put("overDueDaysBG", overDueDaysBegin);
        params.put("overDueDaysED", overDueDaysEnd);
        params.put("isFeedback", isFeedback);

        // The request runs on the IO scheduler and its result reaches ExportSubscriber on the main
        // thread.
        disposables.add(adminService.groupTaskQueryExport(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ExportSubscriber(this)));
    }

    @Override
    public void exportTasks(String url, TaskDetailFragment.DownloadListener downloadListener) {
        // Shown here and hidden by ExcelDownloadCallback on each outcome of the download.
        view.showLoading();
        // enqueue returns at once; the callback runs when the response or failure arrives.
        adminService.exportExcel(url).enqueue(new ExcelDownloadCallback(this, downloadListener));
    }

    @Override
    public void getStaffTaskList(int userId) {
        disposables.add(outVisitService.getStaffTaskList(userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StaffListSubscriber(this)));
    }

    @Override
    public void start() {
        // Creates the composite that the query methods add to; the constructor calls this before
        // any request can be made.
        disposables = new CompositeSubscription();
    }
}
