/*
 * Lets TaskDetailPresenterImpl drive a task detail screen: a loading indicator, error and empty
 * states, and the sectioned record text.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.TaskDetailData;

/**
 * A task detail screen as TaskDetailPresenterImpl drives it; it receives the presenter through
 * onResult, which the presenter's constructor calls.
 */
public interface TaskDetailView extends ResultCallback<TaskDetailPresenter> {

    /**
     * Checked before each UI update, so results that arrive after the view is gone are dropped.
     */
    boolean isActive();

    /**
     * The presenter calls this when a record load starts, and only while isActive() is true.
     */
    void showLoadingIndicator(boolean active);

    void showError();

    void showNoData();

    void showTaskDetail(TaskDetailData data);
}
