/*
 * The view side of AllotListPresenter: a spinner, a page of outbound visit tasks or an empty
 * state, each read result and abandon success; finishRefresh is inherited from RefreshView.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.telleren.palmcartreasure.trailer.outbound.RefreshView;

import java.util.List;

public interface AllotListView extends RefreshView {
    void showLoading(boolean isShow);

    /**
     * position is the index given to readTasks. success is false only after a request error.
     */
    void onReadResult(boolean success, int position);

    void showVisitList(List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> outVisitList);

    void showEmpty();

    void onAbandonSuccess();
}
