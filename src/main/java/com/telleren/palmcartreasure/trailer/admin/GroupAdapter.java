/*
 * Binds each group to a row showing its name, its member count, its leader and a selection
 * background. Each row holds a nested two-column grid of member names, backed by a fresh
 * UserAdapter. Every nested grid shares one spacing decoration. A click on any member is passed to
 * OnGroupClickListener as the whole group.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.GridSpacingItemDecoration;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.util.DensityUtil;

import java.util.List;

public class GroupAdapter extends BaseRecyclerAdapter<GroupList.DataBean.GroupListBean> {
    /**
     * A single decoration object is shared by every nested member grid, so it can be removed and
     * re-added on each bind.
     */
    private GridSpacingItemDecoration itemDecoration;
    private OnGroupClickListener listener;


    GroupAdapter(Context context, List<GroupList.DataBean.GroupListBean> datas, boolean hasFooter, OnGroupClickListener listener) {
        super(context, datas, hasFooter);
        itemDecoration = new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 15), true);
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, GroupList.DataBean.GroupListBean item) {

        LinearLayout llItem = holder.getView(R.id.llItem);
        TextView tvGroupName = holder.getView(R.id.tvGroupName);
        TextView tvGroupNum = holder.getView(R.id.tvGroupNum);
        TextView tvGroupLeader = holder.getView(R.id.tvGroupLeader);
        ImageView arrow = holder.getView(R.id.iv_arrow);
        llItem.setBackgroundResource(item.isSelected() ? R.drawable.shape_rect_blue : R.color.white_50);
        tvGroupName.setText(item.getGroupName());
        // The shown count is the member list size plus one, so three users display "4". The
        // empty-string concatenation makes the argument a String, because setText(int) would treat
        // the number as a resource id.
        tvGroupNum.setText(item.getUserList().size() + 1 + "");
        tvGroupLeader.setText(item.getGroupLeader());

        List<GroupList.DataBean.GroupListBean.UserListBean> userListBeans = item.getUserList();
        // The arrow only appears when the group has at least one member.
        if (userListBeans.size() == 0){
            arrow.setVisibility(View.GONE);
        }else {
            arrow.setVisibility(View.VISIBLE);
        }
        RecyclerView rvUser = holder.getView(R.id.rv_user);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A new member adapter is built on every bind, so a recycled row never keeps the previous
        // group's members.
        BaseRecyclerAdapter<GroupList.DataBean.GroupListBean.UserListBean> userAdapter = new UserAdapter(mContext, userListBeans, false);
        // The member that was clicked and its position are not passed on; the listener always
        // receives the enclosing group item.
        userAdapter.setOnItemClickListener((mHolder, item1, position) -> listener.onGroupClick(item));
        rvUser.setLayoutManager(layoutManager);
        // Removing before adding keeps a recycled RecyclerView from piling up copies of the same
        // decoration, which would widen the spacing on each rebind.
        rvUser.removeItemDecoration(itemDecoration);
        rvUser.addItemDecoration(itemDecoration);
        rvUser.setAdapter(userAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycle_group_item;
    }

    interface OnGroupClickListener {
        void onGroupClick(GroupList.DataBean.GroupListBean bean);
    }

    /**
     * Inner adapter that lists member names. convert always builds it without a footer.
     */
    class UserAdapter extends BaseRecyclerAdapter<GroupList.DataBean.GroupListBean.UserListBean> {

        UserAdapter(Context context, List<GroupList.DataBean.GroupListBean.UserListBean> datas, boolean hasFooter) {
            super(context, datas, hasFooter);
        }

        @Override
        protected void convert(ViewHolder holder, GroupList.DataBean.GroupListBean.UserListBean item) {

            TextView tvUserName = holder.getView(R.id.tvUserName);
            tvUserName.setText(item.getUserName());
        }

        @Override
        protected int getLayoutId() {
            return R.layout.recycle_user_item;
        }
    }
}
