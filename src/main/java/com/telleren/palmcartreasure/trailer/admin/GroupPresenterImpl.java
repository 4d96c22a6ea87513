/*
 * Presenter for group management. The constructor hands itself to the view and creates the admin
 * service. loadMembers and saveGroups each start a request on the io scheduler and deliver the
 * result on the main thread to their own subscriber, GroupListSubscriber or TaskAbandonSubscriber.
 * stop cancels whichever of the two subscriptions exist.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPresenterImpl implements GroupListView {
    GroupManageView view;
    private AdminService adminService;
    private Subscription groupListSubscription;
    private Subscription saveSubscription;

    public GroupPresenterImpl(GroupManageView view) {
        this.view = view;
        // This registers the presenter with the view before the service is created, so the view
        // already holds this presenter when the constructor returns.
        this.view.onResult(this);
        adminService = NetManager.getInstance().create(AdminService.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        if (!NullChecks.isNull(groupListSubscription)) {
            groupListSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(saveSubscription)) {
            saveSubscription.unsubscribe();
        }
    }

    @Override
    public void loadMembers(String type, boolean isLoadMore, int pageNo, int pageSize) {
        // The loading indicator is only touched while the view reports itself active, but the
        // request is sent either way.
        if (view.isActive()) {
            view.setLoading(isLoadMore);
        }
        groupListSubscription = adminService.getGroupList(MtApplication.prefs.getString("USERID"), "F", null, null)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupListSubscriber(this));
    }

    @Override
    public void saveGroups(boolean isMore, List<GroupList.DataBean.GroupListBean> groupListBeans) {
        if (view.isActive()) {
            view.setLoading(isMore);
        }
        // The request body holds the stored user id under "userid" and the whole edited group list
        // under "groupList".
        Map<String, Object> map = new HashMap<>();
        map.put("userid", MtApplication.prefs.getString("USERID"));
        map.put("groupList", groupListBeans);
        saveSubscription = adminService.groupModify(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskAbandonSubscriber(this));
    }
}
