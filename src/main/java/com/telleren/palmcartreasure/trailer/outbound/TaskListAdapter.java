package com.telleren.palmcartreasure.trailer.outbound;

import android.widget.TextView;

import com.telleren.palmcartreasure.model.TypeTaskData;
import com.chad.library.a.a.g_2;
import com.chad.library.a.a.i;

public class TaskListAdapter extends g_2<TypeTaskData.DataBean.TaskListBean, i> {


    public TaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void a(i helper, TypeTaskData.DataBean.TaskListBean item) {
        TextView applyCd = helper.d(2131231436);
        TextView distance = helper.d(2131231353);
        TextView shortName = helper.d(2131231439);
        TextView customerName = helper.d(2131231437);
        TextView carPlateNo = helper.d(2131231438);
        applyCd.setText(item.getApplyCD());
        distance.setText(item.getDistance());
        shortName.setText(item.getShortName());
        customerName.setText(item.getCustomerName());
        carPlateNo.setText(item.getCarPlateNO());
        TextView address = helper.d(2131231325);
        address.setText(item.getAddress());
    }
}
