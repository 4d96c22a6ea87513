/*
 * Binds each group's task-count entry to a row of item_group_task_count, made of a check box
 * holding the entry's checked flag, the group name and the count. Each bind makes a fresh
 * GroupTaskCountCheckListener from this adapter and the entry, so check changes reach the entry
 * shown in that row. Rows without groups or counts are not handled here.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.GroupTaskCount;

import java.util.List;

/**
 * Groups with their task counts, each with a check box that picks the group for a query.
 */
public class GroupTaskCountListAdapter
    extends BaseRecyclerAdapter<GroupTaskCount.DataBean.TaskCountListBean> {
  /**
   * Given at construction and left package-visible; this class never calls it, and the check
   * listener receives the adapter instead.
   */
  RetryListener listener;

  public GroupTaskCountListAdapter(Context context,
      List<GroupTaskCount.DataBean.TaskCountListBean> datas, boolean isOpenLoadMore, RetryListener listener) {
    super(context, datas, isOpenLoadMore);
    this.listener = listener;
  }

  @Override
  protected void convert(ViewHolder holder, GroupTaskCount.DataBean.TaskCountListBean data) {
    CheckBox checkBox = holder.getView(R.id.checkbox);
    // As in GroupTaskListAdapter, the listener is replaced before setChecked, so a recycled row
    // never writes into the previous row's entry.
    checkBox.setOnCheckedChangeListener(new GroupTaskCountCheckListener(this, data));
    checkBox.setChecked(data.isChecked());
    TextView groupNameView = holder.getView(R.id.tv_group_name);
    TextView taskCountView = holder.getView(R.id.tv_task_count);
    groupNameView.setText(data.getGroupName());
    // String concatenation turns a count of 3 into "3个任务".
    taskCountView.setText(data.getTaskCount() + "个任务");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_group_task_count;
  }

  /**
   * Called each time a group's box becomes checked, so the screen can count the checked groups
   * again.
   */
  public interface RetryListener {
    void onChecked();
  }
}
