/*
 * Binds one selectable visit item per row: a colored read badge with a label, an optional task
 * status, a checkbox tied to the item's select flag, the customer, bank and debt fields, and a
 * dial icon. The dial icon's taps go to the adapter's child-click listener rather than the row
 * click.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import android.content.Context;
import android.text.TextUtils;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VisitAdapter extends BaseQuickAdapter<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem, BaseViewHolder> {

    private final int readColor;
    private final int unreadColor;

    public VisitAdapter(Context context, int layoutResId, List<WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem> data) {
        super(layoutResId, data);
        // Both colors are resolved once here, not on every bind.
        readColor = context.getResources().getColor(R.color.green);
        unreadColor = context.getResources().getColor(android.R.color.holo_red_light);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem item) {

        //visit read-state
        String readState;
        // Only "1" counts as read. Null or any other value gets the unread color and label.
        if("1".equals(item.isRead)) {
            holder.setBackgroundColor(R.id.visit_read_state, readColor);
            readState = "已读";
        } else {
            holder.setBackgroundColor(R.id.visit_read_state, unreadColor);
            readState = "未读";
        }
        holder.setText(R.id.visit_read_txt, readState);

        //visit status
        boolean showVisitStatus = false;
        // An empty or null taskStatus leaves the old text and hides the view through setGone
        // below.
        if(!TextUtils.isEmpty(item.taskStatus)){
            holder.setText(R.id.visit_status_text, item.taskStatus);
            showVisitStatus = true;
        }
        holder.setGone(R.id.visit_status_text, showVisitStatus);

        //select
        holder.setOnCheckedChangeListener(R.id.visit_check, (compoundButton, checked) -> {
            item.setSelect(checked);
        });
        // The listener is attached before setChecked, so restoring a recycled row fires it with
        // this item's own value. If the order were swapped, the previous item's listener would
        // receive this item's checked state and overwrite the previous item's flag.
        holder.setChecked(R.id.visit_check, item.isSelect());

        //content
        holder.setText(R.id.customer_name, item.customerNAME);
        holder.setText(R.id.form_bank, item.fininstNAME);
        holder.setText(R.id.stage, item.dueTerms);
        holder.setText(R.id.overdue_days, item.overDueDays);
        holder.setText(R.id.amount, item.dueAmount);

        holder.setText(R.id.license_number, item.licensePlateNO);
        holder.setText(R.id.create_time, item.applyCD);
        holder.setText(R.id.distance, item.distance);

        //tools
        holder.addOnClickListener(R.id.customer_tel_dial_icon);
    }
}
