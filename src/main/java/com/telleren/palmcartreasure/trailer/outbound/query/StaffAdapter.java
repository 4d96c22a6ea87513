/*
 * Binds each staff row: the name, the in-progress and done task counts with "0" for an empty
 * count, and a checkbox. The checkbox writes into the row's isSelect and posts the
 * QueryAdapter_CheckBox event, which QueryActivity uses to recompute its select-all label.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class StaffAdapter extends BaseQuickAdapter<StaffTaskModel.EmpListBean, BaseViewHolder>
{
    StaffAdapter(int layoutResId)
    {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffTaskModel.EmpListBean item)
    {
        helper.setText(R.id.tv_name, item.username);
        helper.setText(R.id.tv_in_progress, TextUtils.isEmpty(item.taskInProgressCount) ? "0" : item.taskInProgressCount);
        helper.setText(R.id.tv_remit, (TextUtils.isEmpty(item.taskDoneCount) ? "0" : item.taskDoneCount));
        CheckBox checkBox = helper.getView(R.id.cb_staff);
        // The listener is replaced before setChecked. A recycled checkbox still carries the
        // previous row's listener, so checking it first would write this row's state into that
        // other row's item.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            item.isSelect=isChecked;
            EventBus.getDefault().post("QueryAdapter_CheckBox");

        });
        checkBox.setChecked(item.isSelect);
    }
}
