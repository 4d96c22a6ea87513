/*
 * Callbacks the presenter and its two subscribers use to drive the withdraw screen: delivering the
 * presenter through onResult, showing fetched tasks, and reporting a completed withdrawal.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;
import com.telleren.palmcartreasure.trailer.outbound.OutBoundCallback;
import com.telleren.palmcartreasure.trailer.outbound.RefreshView;

import java.util.List;

public interface WithdrawView extends ResultCallback<WithdrawPresenter>, RefreshView, OutBoundCallback {

    void showTasks(List<WithdrawTaskModel.OutVisitListBean> listBeans);

    void onWithdrawSuccess();

}
