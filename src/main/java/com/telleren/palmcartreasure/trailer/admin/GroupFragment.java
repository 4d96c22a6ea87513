/*
 * Builds the screen that creates or edits one group and sends it to the presenter as a one-element
 * list of group beans. The factory methods put type, id, name, leader and current members into the
 * arguments, and initData reads them back. initView sets up both grids over the shared members
 * list and asks the presenter for staff, which showMembers then fills in. The presenter must
 * arrive through onResult before initView runs, since initView calls it without a check. Clicks
 * reach onClick; saveGroup or the delete dialog call saveGroups, and showResult closes the page on
 * success.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.model.Member;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates ("add") or edits ("update") a group: its name, its leader (picked in the side drawer)
 * and its members (picked in the grid). An edited group can also be deleted.
 */
public class GroupFragment extends BaseFragment implements GroupManageView {

    /**
     * Argument keys; they are the same strings that StaiffFragment puts as intent extras when it
     * opens the group screen.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_GROUP_ID = "groupId";
    private static final String ARG_GROUP_NAME = "groupName";
    private static final String ARG_LEADER = "memberLeader";
    private static final String ARG_MEMBERS = "currentMembers";

    DrawerLayout mDrawerLayout;
    Toolbar mToolbar;
    TextView tvTitle;
    TextView tvEnsure;
    LinearLayout llDetele;
    ImageView ivLine;
    RecyclerView mRecyclerView;
    EditText etGroupName;
    TextView tvLeader;
    RecyclerView rvName;
    AVLoadingIndicatorView mLoadView;

    BaseActivity activity;
    private GroupListView presenter;
    private String type;
    /**
     * -1 stands for no group id and stays so when the arguments carry none, as in add mode;
     * saveGroup then sends 0 instead.
     */
    private int groupId = -1;
    private String groupName;
    /**
     * Leader from the arguments; showLeader shows it until the staff list arrives, and showMembers
     * puts it first in members when editing.
     */
    private Member leader;
    private ArrayList<Member> currentMembers;
    /**
     * One list for both grids: the drawer marks the leader (groupLeader), the page marks the
     * members (selected).
     */
    private final List<Member> members = new ArrayList<>();
    private MemberListAdapter memberAdapter;
    private MemberListAdapter leaderAdapter;

    /**
     * Add mode sets only the type, so groupId stays -1 and leader and currentMembers stay null.
     */
    public static GroupFragment newAddInstance(String type) {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode reuses the add bundle and adds the group's fields; initData reads them back under
     * the same keys.
     */
    public static GroupFragment newUpdateInstance(String type, int groupId, String groupName, Member leader,
                                                  ArrayList<Member> currentMembers) {
        GroupFragment fragment = newAddInstance(type);
        Bundle args = fragment.getArguments();
        args.putInt(ARG_GROUP_ID, groupId);
        args.putString(ARG_GROUP_NAME, groupName);
        args.putParcelable(ARG_LEADER, leader);
        args.putParcelableArrayList(ARG_MEMBERS, currentMembers);
        return fragment;
    }

    @Override
    protected void initData() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        if (!NullChecks.isNull(args)) {
            type = args.getString(ARG_TYPE);
            // getInt falls back to -1 when the key is missing.
            groupId = args.getInt(ARG_GROUP_ID, -1);
            groupName = args.getString(ARG_GROUP_NAME);
            leader = args.getParcelable(ARG_LEADER);
            currentMembers = args.getParcelableArrayList(ARG_MEMBERS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView() {
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // needed.
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Edit mode shows the name, the delete row and its divider; add mode hides the row and the
        // divider.
        if (isUpdate()) {
            tvTitle.setText("编辑分组");
            etGroupName.setText(groupName);
            llDetele.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("新建分组");
            llDetele.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        }
        // members is still empty here, so this shows the argument leader or the prompt.
        showLeader();

        // Both adapters wrap the same members list, so a flag set through one grid shows in the
        // other after a notify.
        memberAdapter = new MemberListAdapter(activity, members, false);
        memberAdapter.setMode(1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mRecyclerView.setAdapter(memberAdapter);
        leaderAdapter = new MemberListAdapter(activity, members, false);
        leaderAdapter.setMode(0);
        rvName.setLayoutManager(new GridLayoutManager(activity, 2));
        rvName.setAdapter(leaderAdapter);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                showLeader();
                // The member grid redraws so its rows match the leader picked in the drawer.
                memberAdapter.notifyDataSetChanged();
            }
        });
        // The staff not yet in a group come back through showMembers.
        presenter.loadMembers(type, true, 1, 0);
    }

    /**
     * Any other type, null included, counts as add mode.
     */
    private boolean isUpdate() {
        return "update".equals(type);
    }

    /**
     * Returns the first member flagged as leader, or null when none is flagged.
     */
    private Member findLeader() {
        for (Member member : members) {
            if (member.isGroupLeader()) {
                return member;
            }
        }
        return null;
    }

    private void showLeader() {
        // Before the staff list arrives members is empty, so the argument leader is shown;
        // afterwards the flags in members decide, so clearing the leader in the drawer brings the
        // prompt back.
        Member current = members.isEmpty() ? leader : findLeader();
        tvLeader.setText(current == null ? "请选择组长" : current.getName());
    }

    /**
     * Receives the bound clicks; the view id picks the action, and ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_leader:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_no:
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            case R.id.tv_ensure:
                saveGroup();
                break;
            case R.id.ll_detele:
                // Deleting asks first; only the confirm button sends a bean with just the group's
                // id, name and operation type "delete".
                new AlertDialog.Builder(activity)
                        .setMessage("确定删除该分组吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GroupList.DataBean.GroupListBean bean = new GroupList.DataBean.GroupListBean();
                                bean.setGroupId(groupId);
                                bean.setGroupName(groupName);
                                bean.setOperateType("delete");
                                presenter.saveGroups(true, Collections.singletonList(bean));
                            }
                        })
                        .show();
                break;
        }
    }

    private void saveGroup() {
        String name = etGroupName.getText().toString().trim();
        // The name is checked before the leader, so a blank or spaces-only name is reported first.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入分组名称");
            return;
        }
        Member groupLeader = findLeader();
        if (groupLeader == null) {
            ToastUtils.showLong("请选择组长");
            return;
        }
        // The leader is kept apart from the other members.
        List<GroupList.DataBean.GroupListBean.UserListBean> users = new ArrayList<>();
        // Only checked members go out, and the reference comparison leaves out the leader's own
        // object. Example: leader A, with A, B and C checked and D not, gives a userList of B and
        // C.
        for (Member member : members) {
            if (member.isSelected() && member != groupLeader) {
                GroupList.DataBean.GroupListBean.UserListBean user = new GroupList.DataBean.GroupListBean.UserListBean();
                user.setUserid(member.getId());
                user.setUserName(member.getName());
                users.add(user);
            }
        }
        GroupList.DataBean.GroupListBean bean = new GroupList.DataBean.GroupListBean();
        // Add mode sends id 0 rather than the -1 default; the operation type is the screen type
        // itself.
        bean.setGroupId(isUpdate() ? groupId : 0);
        bean.setGroupName(name);
        bean.setGroupLeader(groupLeader.getName());
        bean.setGroupLeaderId(groupLeader.getId());
        bean.setUserList(users);
        bean.setOperateType(type);
        presenter.saveGroups(true, Collections.singletonList(bean));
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
    public void onResult(GroupListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void setLoading(boolean active) {
        if (active) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void showError() {
        ToastUtils.showLong("网络错误，请稍后重试");
    }

    /**
     * lists are the staff a group can take; an edited group's leader and members come first, and
     * are not listed a second time among the staff.
     */
    @Override
    public void showMembers(List<Member> lists) {
        // Cleared first, so a repeated call replaces the list instead of adding to it.
        members.clear();
        if (isUpdate()) {
            if (!NullChecks.isNull(leader)) {
                // Flags the argument leader so that findLeader and the drawer grid treat it as
                // leader.
                leader.setGroupLeader(true);
                members.add(leader);
            }
            if (!NullChecks.isNull(currentMembers)) {
                members.addAll(currentMembers);
            }
        }
        // Ids already listed; a staff entry with one of these ids is skipped. Example: leader 5,
        // current members 7 and 8, staff 5, 6, 7 gives members 5, 7, 8, 6.
        List<Integer> shown = new ArrayList<>();
        for (Member member : members) {
            shown.add(member.getId());
        }
        for (Member member : lists) {
            if (!shown.contains(member.getId())) {
                members.add(member);
            }
        }
        // Both grids show the same list, so both redraw; the leader label then follows the new
        // flags.
        memberAdapter.notifyDataSetChanged();
        leaderAdapter.notifyDataSetChanged();
        showLeader();
    }

    /**
     * A saved or deleted group closes this page with RESULT_OK, so the group list reloads.
     */
    @Override
    public void showResult(boolean isSuccess, String msg) {
        // The server's message wins; an empty one falls back to a generic success or failure text.
        ToastUtils.showLong(TextUtils.isEmpty(msg) ? (isSuccess ? "操作成功" : "操作失败") : msg);
        if (isSuccess) {
            activity.setResult(Activity.RESULT_OK);
            activity.onBackPressed();
        }
    }
}
