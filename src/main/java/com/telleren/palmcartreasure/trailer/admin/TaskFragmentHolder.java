/*
 * Presenter for the admin task screens. Each public method reads the user id from preferences,
 * starts a Retrofit/RxJava request on the io scheduler and hands the answer to the view on the
 * main thread. All requests share one CompositeSubscription, so stop() cancels whatever is still
 * running. Every answer first passes through stopLoading, which ends both loading indicators and
 * drops the answer when the view is no longer active. Export is the only two-step path: a query
 * returns a server file path, then ExcelCallback downloads that file into the Downloads folder and
 * reports progress to a listener.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.os.Environment;
import android.text.TextUtils;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.model.Export;
import com.telleren.palmcartreasure.model.GroupTaskCount;
import com.telleren.palmcartreasure.model.GroupTaskQuery;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;
import com.telleren.palmcartreasure.util.NullChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * AdminTasksPresenter of AdminTasksActivity. It registers itself with the view when built.
 */
public class TaskFragmentHolder implements AdminTasksPresenter {

    /**
     * showPageState: another page may follow / the last page is shown.
     */
    static final int PAGE_MORE = 0;
    static final int PAGE_END = 1;

    /**
     * Shown for every transport failure, instead of any server message.
     */
    private static final String NET_ERROR = "网络错误，请稍后重试";

    final AdminTasksView view;
    private final AdminService adminService;
    /**
     * Holds every running request. clear() in stop() unsubscribes them but leaves the composite
     * usable, so a later load still runs. After unsubscribe(), by contrast, anything added would
     * be cancelled at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    TaskFragmentHolder(AdminTasksView view) {
        this.view = view;
        this.view.onResult(this);
        adminService = NetManager.getInstance().create(AdminService.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        subscriptions.clear();
    }

    private String userId() {
        // Read on every request rather than cached, so each call sends the id stored at that
        // moment.
        return MtApplication.prefs.getString("USERID");
    }

    private void startLoading(boolean pullToRefresh) {
        // The full-screen indicator is only for a first load that is not a pull-to-refresh.
        // Pull-to-refresh and later pages leave it hidden, and an inactive view is not touched.
        if (view.isActive() && !pullToRefresh) {
            view.showLoading(true);
        }
    }

    /**
     * Ends both indicators; false when the view is gone and the answer must be dropped.
     */
    private boolean stopLoading() {
        if (!view.isActive()) {
            return false;
        }
        view.hideLoading();
        // Clearing the refresh state here as well means callers need not know which indicator
        // their request started.
        view.setRefreshing(false);
        return true;
    }

    @Override
    public void loadTasks(String taskType, boolean pullToRefresh, final int pageIndex, final int pageSize,
                          double lat, double lon, String applyCd, String mobile, String licensePlateNo) {
        // Example: page 1 without pull-to-refresh shows the spinner, while page 3, or any
        // pull-to-refresh, does not.
        startLoading(pullToRefresh || pageIndex > 1);
        subscriptions.add(adminService.getTaskManageList(userId(), taskType, lat, lon, pageIndex, pageSize,
                applyCd, mobile, licensePlateNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TaskManageList>() {
                    @Override
                    protected void _onNext(TaskManageList taskManageList) {
                        if (!stopLoading()) {
                            return;
                        }
                        // A non-zero code is a server-side failure. Only page 1 gets the full
                        // error state; later pages pass false.
                        if (taskManageList.getCode() != 0) {
                            view.showError(pageIndex == 1, "加载失败");
                            return;
                        }
                        // A missing data part or task list counts as an empty page, so the code
                        // below never sees null.
                        List<TaskManageList.DataBean.TaskListBean> tasks =
                                NullChecks.isNull(taskManageList.getData())
                                        || NullChecks.isNull(taskManageList.getData().getTaskList())
                                        ? new ArrayList<TaskManageList.DataBean.TaskListBean>()
                                        : taskManageList.getData().getTaskList();
                        // Page 1 replaces the list or shows the empty state. Later pages append,
                        // even when they are empty.
                        if (pageIndex == 1) {
                            if (tasks.isEmpty()) {
                                view.showEmpty();
                            } else {
                                view.showTaskList(tasks);
                            }
                        } else {
                            view.showMoreTasks(tasks);
                        }
                        // A short page marks the end: with pageSize 20, 13 tasks give PAGE_END and
                        // 20 give PAGE_MORE. If the last page is exactly full, the next request
                        // returns none and ends the list then.
                        view.showPageState(true, tasks.size() < pageSize ? PAGE_END : PAGE_MORE);
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            // Transport errors follow the same page rule as server errors, with
                            // the fixed network text.
                            view.showError(pageIndex == 1, NET_ERROR);
                        }
                    }
                }));
    }

    @Override
    public void loadGroupCounts(boolean pullToRefresh) {
        startLoading(pullToRefresh);
        subscriptions.add(adminService.getGroupTaskCount(userId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GroupTaskCount>() {
                    @Override
                    protected void _onNext(GroupTaskCount groupTaskCount) {
                        if (!stopLoading()) {
                            return;
                        }
                        // There are no pages here, so every failure uses the first-page error and
                        // an empty or missing list shows the empty state.
                        if (groupTaskCount.getCode() != 0) {
                            view.showError(true, "加载失败");
                        } else if (NullChecks.isNull(groupTaskCount.getData())
                                || NullChecks.isNull(groupTaskCount.getData().getTaskCountList())
                                || groupTaskCount.getData().getTaskCountList().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showGroupCounts(groupTaskCount.getData().getTaskCountList());
                        }
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            view.showError(true, NET_ERROR);
                        }
                    }
                }));
    }

    @Override
    public void loadGroupTasks(boolean pullToRefresh, Map<String, Object> query) {
        startLoading(pullToRefresh);
        // The caller's query is copied so that adding the user id never changes it. A userid key
        // already in the query is overwritten.
        Map<String, Object> body = new HashMap<>(query);
        body.put("userid", userId());
        subscriptions.add(adminService.groupTaskQuery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GroupTaskQuery>() {
                    @Override
                    protected void _onNext(GroupTaskQuery groupTaskQuery) {
                        if (!stopLoading()) {
                            return;
                        }
                        if (groupTaskQuery.getCode() != 0) {
                            view.showError(true, "加载失败");
                        } else if (NullChecks.isNull(groupTaskQuery.getData())
                                || NullChecks.isNull(groupTaskQuery.getData().getTaskList())
                                || groupTaskQuery.getData().getTaskList().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showGroupTasks(groupTaskQuery.getData().getTaskList());
                        }
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            view.showError(true, NET_ERROR);
                        }
                    }
                }));
    }

    @Override
    public void giveUpTasks(List<TaskManageList.DataBean.TaskListBean> tasks) {
        startLoading(false);
        Map<String, Object> body = new HashMap<>();
        // The server receives the selected beans as they are, under taskList, together with the
        // user id.
        body.put("userid", userId());
        body.put("taskList", tasks);
        subscriptions.add(adminService.taskAbandon(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TaskAbandon>() {
                    @Override
                    protected void _onNext(TaskAbandon taskAbandon) {
                        if (stopLoading()) {
                            // Success follows the server code. The server's message and the action
                            // text are passed along for the view to show.
                            view.showResult(taskAbandon.getCode() == 0, taskAbandon.getMsg(), "放弃任务");
                        }
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            // A failed give-up shows a message, not the list error state.
                            view.showMessage(false, NET_ERROR);
                        }
                    }
                }));
    }

    @Override
    public void loadTask(int agencyID, int caseID, int datasource) {
        startLoading(false);
        subscriptions.add(adminService.getTaskInfo(userId(), agencyID, caseID, datasource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TypeTaskData>() {
                    @Override
                    protected void _onNext(TypeTaskData typeTaskData) {
                        if (!stopLoading()) {
                            return;
                        }
                        // Success needs code 0 and a non-empty task list. Only the first task is
                        // shown, and every other case gives the same failure message.
                        if (typeTaskData.getCode() == 0 && !NullChecks.isNull(typeTaskData.getData())
                                && !NullChecks.isNull(typeTaskData.getData().getTaskList())
                                && !typeTaskData.getData().getTaskList().isEmpty()) {
                            view.showTask(typeTaskData.getData().getTaskList().get(0));
                        } else {
                            view.showMessage(false, "任务信息加载失败");
                        }
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            view.showMessage(false, NET_ERROR);
                        }
                    }
                }));
    }

    @Override
    public void exportTasks(Map<String, Object> query, final TaskDetailFragment.DownloadListener listener) {
        startLoading(false);
        Map<String, Object> body = new HashMap<>(query);
        body.put("userid", userId());
        subscriptions.add(adminService.groupTaskQueryExport(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Export>() {
                    @Override
                    protected void _onNext(Export export) {
                        // On success the loading indicator stays up. It is ended here only on
                        // failure, or later by ExcelCallback once the download finishes or fails.
                        if (export.getCode() != 0 || NullChecks.isNull(export.getData())
                                || TextUtils.isEmpty(export.getData().getFile())) {
                            if (stopLoading()) {
                                // The server's message is used when there is one; the fixed
                                // failure text only when it is empty.
                                view.showMessage(false, TextUtils.isEmpty(export.getMsg()) ? "导出失败" : export.getMsg());
                            }
                            return;
                        }
                        // The file URL comes from the server; it is fetched from the server in use.
                        adminService.exportExcel(NetManager.resolve(export.getData().getFile()))
                                .enqueue(new ExcelCallback(listener));
                    }

                    @Override
                    protected void _onError() {
                        if (stopLoading()) {
                            view.showMessage(false, NET_ERROR);
                        }
                    }
                }));
    }

    /**
     * Saves the exported Excel file as "任务导出yyyyMMddHHmmss.xlsx" in the public Downloads folder.
     */
    private class ExcelCallback implements Callback<ResponseBody> {

        /**
         * Receives the download's progress, the saved file or an error text.
         */
        private final TaskDetailFragment.DownloadListener listener;

        ExcelCallback(TaskDetailFragment.DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // The indicator started in exportTasks ends whatever the outcome, and the listener is
            // told even when the view is gone.
            stopLoading();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A failed status or an empty body is reported as the status, such as "HTTP 404",
                // and nothing is written.
                listener.onDownloadError("HTTP " + response.code());
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The name is stamped to the second, so two exports in the same second get the same
            // name and the later one overwrites the earlier.
            String name = new SimpleDateFormat("任务导出yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            File file = new File(dir, name + ".xlsx");
            // contentLength is -1 when the size is unknown, and progress is then never reported,
            // only success or error.
            long total = body.contentLength();
            try {
                dir.mkdirs();
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[2048];
                    long sum = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        sum += count;
                        if (total > 0) {
                            // Percent of bytes so far, computed in long: with total 4096, the
                            // first 2048-byte buffer gives 50 and the second gives 100.
                            listener.onDownloadProgress((int) (sum * 100 / total));
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                listener.onDownloadSuccess(file);
            } catch (IOException e) {
                // A partly written file is removed before the error is reported.
                file.delete();
                listener.onDownloadError(e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            stopLoading();
            // Transport failures, such as no connection, report the exception's message.
            listener.onDownloadError(t.getMessage());
        }
    }
}
