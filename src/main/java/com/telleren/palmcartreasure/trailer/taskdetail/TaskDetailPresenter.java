/*
 * Declares the calls a task detail screen makes on its presenter: two record loads keyed by user,
 * agency, case and data source, starting the task, and downloading one of its documents.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Context;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.TaskAbandon;

import java.util.Map;

import rx.Subscriber;

/**
 * What the task detail screens (TaskDetailFragment and the outbound TrailerWebFragment) ask of
 * their presenter. Records are shown through the view; the start and the downloads answer the
 * subscriber or listener they are given.
 */
public interface TaskDetailPresenter extends BasePresenter {

    /**
     * Loads the case's call records; the same four keys also drive loadHomeVisitRecords and the
     * document download.
     */
    void loadCallRecords(String userId, int agencyID, int caseID, int datasource);

    void loadHomeVisitRecords(String userId, int agencyID, int caseID, int datasource);

    /**
     * Starts the task; params as TrailerTaskService.startTaskSubmit takes them.
     */
    void startTask(Map<String, Object> params, Subscriber<TaskAbandon> subscriber);

    /**
     * Downloads document type ("1" entrust letter, "2" task book) of the task to the file path;
     * with showProgress a dialog on context shows while it runs.
     */
    void downloadFile(Context context, boolean showProgress, String userId, int agencyID, int caseID, String type,
                      String path, TaskDetailFragment.DownloadListener listener, int datasource);
}
