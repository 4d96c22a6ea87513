/*
 * Row click handler for the task list. It passes the clicked task to the presenter, which asks the
 * view to show that task's details. The holder and position are not used.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.model.TypeTaskData;

class TaskItemClickListener implements OnItemClickListener<TypeTaskData.DataBean.TaskListBean> {
    final TrailerTasksFragment fragment;

    TaskItemClickListener(TrailerTasksFragment trailerTasksFragment) {
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void onItemClick(ViewHolder vh, TypeTaskData.DataBean.TaskListBean bean, int pos) {
        fragment.presenter.openTask(bean);
    }
}
