/*
 * Binds each return task to one item_back_task row and exposes the row's go button as a child
 * click.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import android.text.TextUtils;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.response.WithdrawTaskResponse;

import java.util.List;

public class BackTaskAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<WithdrawTaskResponse.WithdrawTaskData.OutVisitItem, com.chad.library.adapter.base.BaseViewHolder> {

    public BackTaskAdapter(int layoutResId, List<WithdrawTaskResponse.WithdrawTaskData.OutVisitItem> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, WithdrawTaskResponse.WithdrawTaskData.OutVisitItem item) {
        // taskMode records whether a status text exists. The text is set only when it is
        // non-empty, and taskMode is passed to setGone, so the status view's visibility follows
        // it.
        boolean taskMode = false;
        if (!TextUtils.isEmpty(item.taskStatus)) {
            helper.setText(R.id.tv_task_status, item.taskStatus);
            taskMode = true;
        }
        helper.setGone(R.id.tv_task_status, taskMode);
        helper.setText(R.id.tv_customer_name, item.customerNAME);
        helper.setText(R.id.tv_fininst_name, item.fininstNAME);
        helper.setText(R.id.tv_due_terms, item.dueTerms);
        helper.setText(R.id.tv_overdue_days, item.overDueDays);
        helper.setText(R.id.tv_due_amount, item.dueAmount);
        helper.setText(R.id.tv_apply_code, item.applyCD);
        helper.setText(R.id.tv_license_plate_no, item.licensePlateNO);
        helper.setText(R.id.tv_distance, item.distance);
        // Registers tv_go for the adapter's child click callback, which BackActivity uses to open
        // the task detail.
        helper.addOnClickListener(R.id.tv_go);
    }
}
