package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.model.Member;
import com.telleren.palmcartreasure.net.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the group list response for the group editor presenter. It turns the first group's users
 * into Member objects and passes them to the view, or reports an error. The view is touched only
 * while it is active, which prevents updates after the screen has gone.
 */
class GroupListSubscriber extends RxSubscriber<GroupList> {
    final GroupPresenterImpl presenterHolder;
    GroupListSubscriber(GroupPresenterImpl presenter) {
        this.presenterHolder = presenter;
    }

    @Override
    protected void _onError() {
        if(presenterHolder.view.isActive()){
            presenterHolder.view.setLoading(false);
            presenterHolder.view.showError();
        }
    }

    @Override
    protected void _onNext(GroupList groupList) {
        if(presenterHolder.view.isActive()){
            presenterHolder.view.setLoading(false);
            // Code 0 means success and -1 means error; any other code only stops the loading
            // indicator.
            int code = groupList.getCode();
            if (code == 0) {
                List<Member> lists = new ArrayList<>();
                // Only the users of the first group become members
                if(null != groupList.getData().getGroupList() && groupList.getData().getGroupList().size() > 0 ){
                    List<GroupList.DataBean.GroupListBean.UserListBean> list = groupList.getData().getGroupList().get(0).getUserList();
                    for(GroupList.DataBean.GroupListBean.UserListBean bean : list){
                        Member member = new Member();
                        member.setId(bean.getUserid());
                        member.setName(bean.getUserName());
                        // Each member starts as neither leader nor selected, whatever its state on
                        // the server.
                        member.setGroupLeader(false);
                        member.setSelected(false);
                        lists.add(member);
                    }
                }
                presenterHolder.view.showMembers(lists);
            } else if (code == -1) {
                presenterHolder.view.showError();
            }
        }
    }
}
