package com.telleren.palmcartreasure.trailer.outbound;

import android.widget.TextView;

import com.telleren.palmcartreasure.model.TypeTaskData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TaskListAdapter extends BaseQuickAdapter<TypeTaskData.DataBean.TaskListBean, BaseViewHolder> {


    public TaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeTaskData.DataBean.TaskListBean item) {
        TextView applyCd = helper.getView(2131231436);
        TextView distance = helper.getView(2131231353);
        TextView shortName = helper.getView(2131231439);
        TextView customerName = helper.getView(2131231437);
        TextView carPlateNo = helper.getView(2131231438);
        applyCd.setText(item.getApplyCD());
        distance.setText(item.getDistance());
        shortName.setText(item.getShortName());
        customerName.setText(item.getCustomerName());
        carPlateNo.setText(item.getCarPlateNO());
        TextView address = helper.getView(2131231325);
        address.setText(item.getAddress());
    }
}
