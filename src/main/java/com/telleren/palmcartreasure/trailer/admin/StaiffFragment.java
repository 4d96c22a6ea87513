/*
 * Lists the admin's groups from the presenter and acts on them by type. initView sets up the
 * toolbar and the adapter, then calls refresh, which asks the presenter for the groups of the
 * picked date range; showGroups and showEmpty then switch between the list and the placeholders.
 * In group mode a tap opens GroupActivity to edit the group and tvRight opens it to add one, both
 * for a result the activity handles. In task mode a tap keeps one group selected and tvRight sends
 * the tasks to it through saveTasks. The presenter comes through onResult and must be set before
 * initView.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.customview.RangePickerFragment;
import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.model.Member;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The admin's groups. "show_group": a tap edits the group, tvRight adds one. "put_tasks_group":
 * a tap picks the group and tvRight assigns the given tasks to it. tvSearch limits the groups'
 * figures to a date range.
 */
public class StaiffFragment extends BaseFragment implements TaskView, GroupAdapter.OnGroupClickListener {

    /**
     * Argument keys; ARG_TASKS is set only by newInstanceWithTasks.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TASKS = "taskListBeanList";
    /**
     * StaiffActivity refreshes the list when GroupActivity answers this request with RESULT_OK.
     */
    private static final int REQUEST_GROUP = 1000;

    Toolbar mToolbar;
    TextView tvRight;
    TextView tvSearch;
    RecyclerView mRecyclerView;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;
    LinearLayout llNoData;
    FrameLayout rlShadow;

    BaseActivity activity;
    private TaskPresenter presenter;
    private String type;
    /**
     * The tasks to assign; null unless the fragment was made with newInstanceWithTasks, and
     * saveTasks refuses a null or empty list.
     */
    private ArrayList<TaskManageList.DataBean.TaskListBean> tasks;
    /**
     * Shared with the adapter, so showGroups refills it in place rather than replacing it.
     */
    private final List<GroupList.DataBean.GroupListBean> groups = new ArrayList<>();
    private GroupAdapter adapter;
    /**
     * The date range picked with tvSearch, "yyyy-MM-dd"; null until one is picked.
     */
    private String startDate;
    private String endDate;

    public static StaiffFragment newInstance(String type) {
        StaiffFragment fragment = new StaiffFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the tasks to the bundle that newInstance just made, so getArguments is never null here.
     */
    public static StaiffFragment newInstanceWithTasks(String type, ArrayList<TaskManageList.DataBean.TaskListBean> tasks) {
        StaiffFragment fragment = newInstance(type);
        fragment.getArguments().putParcelableArrayList(ARG_TASKS, tasks);
        return fragment;
    }

    @Override
    protected void initData() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        if (!NullChecks.isNull(getArguments())) {
            type = getArguments().getString(ARG_TYPE);
            tasks = getArguments().getParcelableArrayList(ARG_TASKS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staiff;
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbar);
        // The navigation icon acts like the system back.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        // tvRight confirms in task mode and creates in group mode, and onClick branches on the
        // same test.
        if (isPutTasks()) {
            activity.getSupportActionBar().setTitle("分配到分组");
            tvRight.setText("确定");
        } else {
            activity.getSupportActionBar().setTitle("分组管理");
            tvRight.setText("新建");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Passing this fragment as the group listener and routing row clicks to onGroupClick gives
        // both click paths one behaviour.
        adapter = new GroupAdapter(activity, groups, false, this);
        adapter.setOnItemClickListener(new OnItemClickListener<GroupList.DataBean.GroupListBean>() {
            @Override
            public void onItemClick(ViewHolder holder, GroupList.DataBean.GroupListBean item, int position) {
                onGroupClick(item);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The first load runs with both dates still null.
        refresh();
    }

    private boolean isPutTasks() {
        return "put_tasks_group".equals(type);
    }

    /**
     * Loads the groups again, for the date range picked last.
     */
    void refresh() {
        // Until a range is picked, both dates go to the presenter as null.
        presenter.loadGroups(type, true, 1, 0, startDate, endDate);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                if (isPutTasks()) {
                    saveTasks();
                } else {
                    Intent intent = new Intent(activity, GroupActivity.class);
                    // A new group needs only the type extra; no id, name or members are sent.
                    intent.putExtra("type", "add");
                    // Started from the activity, whose onActivityResult refreshes this list.
                    activity.startActivityForResult(intent, REQUEST_GROUP);
                }
                break;
            case R.id.tvSearch:
                RangePickerFragment picker = RangePickerFragment.newInstance(0);
                picker.setOnRangeSelectedListener(new RangePickerFragment.OnRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(Date start, Date end) {
                        // A new formatter for each pick; it uses the default locale and time zone.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        startDate = format.format(start);
                        // A range with no end covers one day, so both bounds get the start date.
                        endDate = format.format(end == null ? start : end);
                        // The label shows the range as start~end before the reload.
                        tvSearch.setText(startDate + "~" + endDate);
                        refresh();
                    }
                });
                picker.show(getChildFragmentManager(), "range");
                break;
        }
    }

    private void saveTasks() {
        // Keeps the last selected group; onGroupClick leaves at most one selected, so this is the
        // single pick.
        GroupList.DataBean.GroupListBean selected = null;
        for (GroupList.DataBean.GroupListBean group : groups) {
            if (group.isSelected()) {
                selected = group;
            }
        }
        // The group is checked before the tasks, so a missing group is reported first.
        if (selected == null) {
            ToastUtils.showLong("请选择分组");
            return;
        }
        if (NullChecks.isNull(tasks) || tasks.isEmpty()) {
            ToastUtils.showLong("没有要分配的任务");
            return;
        }
        // The outcome arrives in showResult.
        presenter.saveTasks(true, selected.getGroupId(), tasks);
    }

    @Override
    public void onGroupClick(GroupList.DataBean.GroupListBean bean) {
        // In task mode a tap only moves the selection; no screen opens.
        if (isPutTasks()) {
            // One group at a time receives the tasks.
            for (GroupList.DataBean.GroupListBean group : groups) {
                // Reference comparison: the tapped bean becomes selected and every other one is
                // cleared.
                group.setSelected(group == bean);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // The extras use the same keys that GroupFragment reads as its arguments.
        Intent intent = new Intent(activity, GroupActivity.class);
        intent.putExtra("type", "update");
        intent.putExtra("groupId", bean.getGroupId());
        intent.putExtra("groupName", bean.getGroupName());
        // The leader is rebuilt from the bean's leader id and name and flagged, so GroupFragment
        // lists it first as leader.
        Member leader = new Member();
        leader.setId(bean.getGroupLeaderId());
        leader.setName(bean.getGroupLeader());
        leader.setGroupLeader(true);
        intent.putExtra("memberLeader", leader);
        ArrayList<Member> members = new ArrayList<>();
        // A group with no user list sends an empty list, not null.
        if (!NullChecks.isNull(bean.getUserList())) {
            for (GroupList.DataBean.GroupListBean.UserListBean user : bean.getUserList()) {
                Member member = new Member();
                member.setId(user.getUserid());
                member.setName(user.getUserName());
                // Current members start selected, so they show checked in the member grid.
                member.setSelected(true);
                members.add(member);
            }
        }
        intent.putParcelableArrayListExtra("currentMembers", members);
        activity.startActivityForResult(intent, REQUEST_GROUP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if onResult never ran, so it is checked before stop.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    @Override
    public void onResult(TaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    /**
     * After a successful assignment the caller gets RESULT_OK and this screen closes.
     */
    @Override
    public void showResult(boolean isSuccess, String result) {
        // The server's text wins; an empty one falls back to a generic success or failure text.
        ToastUtils.showLong(TextUtils.isEmpty(result) ? (isSuccess ? "操作成功" : "操作失败") : result);
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.onBackPressed();
        }
    }

    @Override
    public void showGroups(List<GroupList.DataBean.GroupListBean> groupListBeans) {
        // A null answer leaves the list empty, and the empty case is handled below.
        groups.clear();
        if (!NullChecks.isNull(groupListBeans)) {
            groups.addAll(groupListBeans);
        }
        adapter.notifyDataSetChanged();
        // An empty answer goes to showEmpty, which leaves llSorry as it was.
        if (groups.isEmpty()) {
            showEmpty();
            return;
        }
        // A non-empty list hides both placeholders and shows the list again.
        llNoData.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // As a TaskView method it can also be called on its own; it only hides the list and shows
        // the no-data view.
        mRecyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        // isAdded is true only while the fragment is attached to its activity.
        return isAdded();
    }
}
