/*
 * Opens the staff assignment screen (StaiffActivity) for the single task shown in a
 * TaskDetailFragment. On click it builds a new task bean from the fragment's taskListBean and puts
 * it in a one-element list. That list is sent as the parcelable extra "taskListBeanList", with
 * type "put_tasks_group". The screen is started from the fragment with
 * TaskDetailFragment.RC_ASSIGN, so the result comes back to that fragment.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.trailer.admin.StaiffActivity;

import java.util.ArrayList;

class AssignTaskClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    AssignTaskClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<TaskManageList.DataBean.TaskListBean> list = new ArrayList<>();
        // A fresh bean is filled field by field instead of passing taskListBean itself, so only
        // the fields set below reach the assignment screen.
        TaskManageList.DataBean.TaskListBean bean = new TaskManageList.DataBean.TaskListBean();
        bean.setAgencyID(fragment.taskListBean.getAgencyID());
        bean.setCaseID(fragment.taskListBean.getCaseID());
        bean.setApplyID(fragment.taskListBean.getApplyID());
        bean.setApplyCD(fragment.taskListBean.getApplyCD());
        bean.setCustomerName(fragment.taskListBean.getCustomerName());
        bean.setCarPlateNO(fragment.taskListBean.getCarPlateNO());
        bean.setShortName(fragment.taskListBean.getShortName());
        bean.setDistance(fragment.taskListBean.getDistance());
        bean.setAgencyStatus(fragment.taskListBean.getAgencyStatus());
        bean.setFlowStauts(fragment.taskListBean.getFlowStauts());

        // Fee rate, reduced days and reduced amount are not copied from the source task; they go
        // out as "", 0 and "".
        bean.setFeerate("");
        bean.setRedueDays(0);
        bean.setRedueAmount("");
        bean.setAddress(fragment.taskListBean.getAddress());
        // The copy is marked read with "T", whatever the source task's read flag says.
        bean.setIsRead("T");
        bean.setDatasource(fragment.taskListBean.getDatasource());
        list.add(bean);
        //列表为空时不跳转分配页面
        if (NullChecks.isNull(list) || !(list.size() > 0))
            return;
        Intent taskIntent = new Intent(fragment.mActivity, StaiffActivity.class);
        taskIntent.putExtra("type", "put_tasks_group");
        taskIntent.putParcelableArrayListExtra("taskListBeanList", list);
        // Started through the fragment rather than mActivity, so the fragment's onActivityResult
        // receives the result under RC_ASSIGN.
        fragment.startActivityForResult(taskIntent, TaskDetailFragment.RC_ASSIGN);
    }
}
