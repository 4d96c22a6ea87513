/*
 * Presenter for the admin task screens: it loads groups and submits task arrangements through
 * AdminService. Each request runs on an I/O thread and delivers its result on the main thread to a
 * subscriber class that updates the TaskView. Both requests read the user id from
 * MtApplication.prefs under "USERID". The Subscription of each started request is kept in a field
 * so stop() can cancel it.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.AdminService;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminPresenterImpl implements TaskPresenter {

  private AdminService adminService;
  private Subscription groupListSubscription;
  private Subscription taskArrangeSubscription;

  TaskView view;

  /**
   * Hands itself to the view through onResult, then creates the AdminService from NetManager's
   * shared instance.
   */
  AdminPresenterImpl(TaskView view) {
    this.view = view;
    this.view.onResult(this);
    adminService = NetManager.getInstance().create(AdminService.class);
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {
    // A subscription field stays null until its request has been started, so each field is checked
    // before unsubscribing; a repeated call replaces the field, so stop cancels only the latest
    // request.
    if (!NullChecks.isNull(groupListSubscription)) {
      groupListSubscription.unsubscribe();
    }
    if (!NullChecks.isNull(taskArrangeSubscription)) {
      taskArrangeSubscription.unsubscribe();
    }
  }

  @Override
  public void loadGroups(String filter, boolean force, int page, int pageSize, String onDate,
      String endDate) {
    // The loading indicator is shown only while the view reports itself active.
    if (view.isActive()) {
      view.showLoading(force);
    }
    // Requests groups for the stored user with the flag "T" and the date range;
    // GroupListSubscriber2 receives the result.
    groupListSubscription = adminService.getGroupList(MtApplication.prefs.getString("USERID"), "T", onDate, endDate)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new GroupListSubscriber2(this));
  }

  @Override
  public void saveTasks(boolean force, int groupId, List<TaskManageList.DataBean.TaskListBean> taskList){
    if (view.isActive()) {
      view.showLoading(force);
    }
    // The request body holds the user id, group id and task list under the keys the service call
    // receives; TaskAbandonSubscriber2 reports the outcome.
    Map<String, Object> taskBody = new HashMap<>();
    taskBody.put("userid", MtApplication.prefs.getString("USERID"));
    taskBody.put("groupid", groupId);
    taskBody.put("taskList", taskList);
    taskArrangeSubscription = adminService.taskArrange(taskBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TaskAbandonSubscriber2(this));
  }
}
