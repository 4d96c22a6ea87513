/*
 * Binds each employee to a grid cell that shows the username, with a selected or normal background
 * chosen from the employee's selected flag. StaffActivity flips that flag on item click and calls
 * notifyDataSetChanged, so every rebind redraws the highlight. The name view is also registered
 * for child clicks.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.response.EmployeeListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<EmployeeListResponse.EmployeeListData.Employee, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<EmployeeListResponse.EmployeeListData.Employee> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmployeeListResponse.EmployeeListData.Employee employee) {
        holder.setText(R.id.customer_name, employee.username);

        holder.addOnClickListener(R.id.customer_name);
        holder.setBackgroundRes(R.id.customer_name, employee.selected ? R.drawable.bg_item_selected : R.drawable.bg_item_normal);
    }
}
