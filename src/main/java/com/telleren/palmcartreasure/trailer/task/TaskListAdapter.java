/*
 * Binds each task into a list_item_task row, filling in the number, distance, pickup short city,
 * customer, plate and address. It also decides whether the row's bottom button group is visible.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.TypeTaskData;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerAdapter<TypeTaskData.DataBean.TaskListBean> {
    /**
     * mode is fixed at construction. Only the value "search" changes binding, and it hides the
     * button group on every row.
     */
    String mode;
    public TaskListAdapter(Context context, List<TypeTaskData.DataBean.TaskListBean> data, boolean enabled, String mode) {
        super(context, data, enabled);
        this.mode = mode;
    }

    @Override
    protected void convert(ViewHolder h, TypeTaskData.DataBean.TaskListBean item) {
        TextView tvNo = h.getView(R.id.tvNo);
        //距离
        TextView tvDistance = h.getView(R.id.tvDistance);
        //提货短城市
        TextView tvShortName = h.getView(R.id.tvShortName);
        //提货客户
        TextView tvCustomerName = h.getView(R.id.tvCustomerName);
        //车牌
        TextView tvPlate = h.getView(R.id.tvPlate);
        //底部按钮布局
        LinearLayout btnGroup = h.getView(R.id.btnGroup);
        //订单编号
        tvNo.setText(item.getApplyCD());
        //距离
        tvDistance.setText(item.getDistance());
        //提货短城市
        tvShortName.setText(item.getShortName());
        //提货客户
        tvCustomerName.setText(item.getCustomerName());
        //车牌
        tvPlate.setText(item.getCarPlateNO());
        //搜索模式下，或行程未开始、检查点未完成且未结束(均为F)时，隐藏底部按钮
        if ("search".equals(mode) || ("F".equals(item.getIsStart()) && "F".equals(item.getIsCheckPoint()) && "F".equals
                (item.getIsDone()))) {
            // INVISIBLE rather than GONE keeps the group's space, so rows keep the same height
            // whether or not the buttons show.
            btnGroup.setVisibility(View.INVISIBLE);
        } else {
            btnGroup.setVisibility(View.VISIBLE);
        }
        //地址
        TextView address = h.getView(R.id.tvAddr);
        address.setText(item.getAddress());
    }

    @Override
    protected int getLayoutId() {
        // Every id looked up in convert must exist in this layout.
        return R.layout.list_item_task;
    }


}
