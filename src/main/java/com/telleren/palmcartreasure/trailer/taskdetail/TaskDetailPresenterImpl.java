/*
 * Sends each request through TrailerTaskService on the io scheduler and delivers the result on the
 * main thread. Every subscription goes into one CompositeSubscription, so stop() can cancel them
 * together. Downloads write the response body to the given path on the io thread and report the
 * file or the error message to the caller's listener, closing an optional progress dialog first.
 * The package-private converters turn the response models into the TaskDetailData that
 * showTaskDetail takes.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;

import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.model.CallRecord;
import com.telleren.palmcartreasure.model.HomeVisitRecord;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.TaskDetailData;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of both task detail screens: loads the call and home-visit records into the view,
 * starts the task and downloads its documents. stop() cancels whatever is still running.
 */
public class TaskDetailPresenterImpl implements TaskDetailPresenter {

    TaskDetailView mView;
    private final TrailerTaskService service;
    /**
     * Created by start(). Every request method adds to it, so start() must have run first, which
     * the constructor ensures.
     */
    private CompositeSubscription subscriptions;

    /**
     * start() runs before onResult hands this presenter to the view, so any request the view makes
     * from inside onResult already finds the composite in place.
     */
    public TaskDetailPresenterImpl(TaskDetailView view) {
        start();
        this.mView = view;
        this.service = NetManager.getInstance().create(TrailerTaskService.class);
        this.mView.onResult(this);
    }

    @Override
    public void start() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void stop() {
        // clear() unsubscribes and drops everything added so far but leaves the composite usable,
        // so requests made after stop() are still accepted and tracked without calling start()
        // again.
        subscriptions.clear();
    }

    @Override
    public void loadCallRecords(String userId, int agencyID, int caseID, int datasource) {
        // The indicator is only touched while the view is active, but the request is sent either
        // way.
        if (mView.isActive()) {
            mView.showLoadingIndicator(true);
        }
        subscriptions.add(service.getCallRecord(userId, agencyID, caseID, datasource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallRecordSubscriber(this)));
    }

    @Override
    public void loadHomeVisitRecords(String userId, int agencyID, int caseID, int datasource) {
        if (mView.isActive()) {
            mView.showLoadingIndicator(true);
        }
        subscriptions.add(service.getHomeVisitRecord(userId, agencyID, caseID, datasource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeVisitRecordSubscriber(this)));
    }

    @Override
    public void startTask(Map<String, Object> params, Subscriber<TaskAbandon> subscriber) {
        // The caller's subscriber is used as is, so it alone handles the result and any error;
        // adding it here still lets stop() unsubscribe it.
        subscriptions.add(service.startTaskSubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void downloadFile(Context context, boolean showProgress, String userId, int agencyID, int caseID,
                             String type, final String path, final TaskDetailFragment.DownloadListener listener,
                             int datasource) {
        // With showProgress false the dialog stays null, and dismiss() skips null, so both
        // callbacks can call it unconditionally.
        final ProgressDialog dialog = showProgress ? new ProgressDialog(context) : null;
        if (dialog != null) {
            dialog.setMessage("正在下载...");
            // The dialog is not cancelable, so it stays up until onNext or onError dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }
        // The body is written on the io thread; the listener hears the outcome on the main thread.
        subscriptions.add(service.docDownload(userId, agencyID, caseID, type, datasource)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody body) {
                        try {
                            return save(body, new File(path));
                        } catch (IOException e) {
                            // Exceptions.propagate wraps the checked IOException in a
                            // RuntimeException, so it travels down the chain to onError instead of
                            // escaping call().
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        listener.onDownloadError(e.getMessage());
                    }

                    @Override
                    public void onNext(File file) {
                        dismiss(dialog);
                        listener.onDownloadSuccess(file);
                    }
                }));
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Writes the body to file; a partly written file is deleted again.
     */
    private static File save(ResponseBody body, File file) throws IOException {
        File dir = file.getParentFile();
        // Missing parent directories are created first. A null parent means a bare file name,
        // which is written relative to the working directory.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The body is copied in 2048-byte chunks, so a large body is never held in memory at once.
        byte[] buf = new byte[2048];
        int len;
        // Try-with-resources closes both streams before the catch runs, so the partly written file
        // is no longer open when it is deleted.
        try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /**
     * One section for the calls and one for the overdue entries, each line one entry.
     */
    TaskDetailData convertCallRecord(CallRecord record) {
        TaskDetailData data = new TaskDetailData();
        List<String> calls = new ArrayList<>();
        // Either list may be absent; a missing one just gives an empty section.
        if (!NullChecks.isNull(record.getData().getCallRecordData())) {
            for (CallRecord.DataBean.CallRecordDataBean call : record.getData().getCallRecordData()) {
                // Each call becomes two lines: time and phone separated by two spaces, then the
                // result. A null field prints as empty text.
                calls.add(text(call.getCallTime()) + "  " + text(call.getCallPhone()) + "\n" + text(call.getCallResult()));
            }
        }
        List<String> overdues = new ArrayList<>();
        if (!NullChecks.isNull(record.getData().getOverdueData())) {
            for (CallRecord.DataBean.OverdueDataBean overdue : record.getData().getOverdueData()) {
                overdues.add("应还日期：" + text(overdue.getDueDate()) + "  逾期" + text(overdue.getOverDueDays()) + "天\n"
                        + "应还金额：" + text(overdue.getDueAmount()) + "元");
            }
        }
        // Both sections are always added, with the entry count in the title: three calls and no
        // overdue entries give 通话记录（3） followed by an empty 逾期记录（0）.
        data.addSection("通话记录（" + calls.size() + "）", calls);
        data.addSection("逾期记录（" + overdues.size() + "）", overdues);
        return data;
    }

    /**
     * One section with a line per visit.
     */
    TaskDetailData convertHomeVisitRecord(HomeVisitRecord record) {
        TaskDetailData data = new TaskDetailData();
        List<String> visits = new ArrayList<>();
        for (HomeVisitRecord.DataBean visit : record.getData()) {
            visits.add(text(visit.getVisitTime()) + "  " + text(visit.getVisitUser()) + "\n"
                    + text(visit.getVisitAddress()) + "\n" + text(visit.getVisitResult()));
        }
        data.addSection("家访记录（" + visits.size() + "）", visits);
        return data;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
