/*
 * Binds each withdrawable task to a row, showing its fields and a check box whose state lives in
 * the bean's isSelect flag. Every check change posts a string on EventBus so the activity can
 * recount the selections.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawTaskModel.OutVisitListBean, BaseViewHolder> {


    WithdrawAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawTaskModel.OutVisitListBean item) {

        // 设置数据
        helper.setText(R.id.tv_customer_name, item.customerNAME);
        helper.setText(R.id.tv_fin_inst_name, item.fininstNAME);
        helper.setText(R.id.tv_due_terms, item.dueTerms);
        helper.setText(R.id.tv_over_due_days, item.overDueDays);
        helper.setText(R.id.tv_due_amount, item.dueAmount);
        helper.setText(R.id.tv_apply_cd, item.applyCD);
        helper.setText(R.id.tv_license_plate_no, item.licensePlateNO);
        helper.setText(R.id.tv_distance, item.distance);
        helper.setText(R.id.tv_task_status, item.taskStatus);
        // setGone shows the status view only when taskStatus is non-empty and hides it otherwise.
        helper.setGone(R.id.tv_task_status, !TextUtils.isEmpty(item.taskStatus));

        // 多选框选择事件处理
        CheckBox cb = helper.getView(R.id.cb_selected);
        // The listener is replaced before setChecked, so a recycled check box writes only to its
        // current item. If setChecked changes the state, this new listener fires and posts the
        // recount event.
        cb.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            item.isSelect = isChecked;

            EventBus.getDefault().post("WithdrawAdapter_CheckBox");
        }));
        cb.setChecked(item.isSelect);

    }
}
