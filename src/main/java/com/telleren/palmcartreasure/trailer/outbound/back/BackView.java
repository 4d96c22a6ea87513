package com.telleren.palmcartreasure.trailer.outbound.back;

import com.telleren.palmcartreasure.model.response.WithdrawTaskResponse;
import com.telleren.palmcartreasure.trailer.outbound.RefreshView;

import java.util.List;

/**
 * View contract for the return task list: show or append a page of rows, and undo a page increment
 * after a load fails.
 */
public interface BackView extends RefreshView {
    void showTasks(List<WithdrawTaskResponse.WithdrawTaskData.OutVisitItem> dataList);

    void rollbackPage();
}
