/*
 * Binds each outbound task to one row of the layout passed in, copying the task's fields into that
 * row's text views as rows are created or recycled.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskListAdapter extends BaseQuickAdapter<TypeTaskData.DataBean.TaskListBean, BaseViewHolder> {


    public TaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeTaskData.DataBean.TaskListBean item) {
        // Every id must exist in the row layout. Each view is set on every call, so a recycled row
        // never keeps a previous task's text. Distance and the other values are shown exactly as
        // the task supplies them, with no formatting.
        TextView applyCd = helper.getView(R.id.tv_task_apply_cd);
        TextView distance = helper.getView(R.id.tv_distance);
        TextView shortName = helper.getView(R.id.tv_task_short_name);
        TextView customerName = helper.getView(R.id.tv_task_customer_name);
        TextView carPlateNo = helper.getView(R.id.tv_task_plate);
        applyCd.setText(item.getApplyCD());
        distance.setText(item.getDistance());
        shortName.setText(item.getShortName());
        customerName.setText(item.getCustomerName());
        carPlateNo.setText(item.getCarPlateNO());
        TextView address = helper.getView(R.id.tv_address);
        address.setText(item.getAddress());
    }
}
