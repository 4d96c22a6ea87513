/*
 * Passes the result of AdminPresenterImpl.loadGroups to the TaskView, doing nothing if the view is
 * no longer active; an error clears loading and shows the empty state.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.net.RxSubscriber;

class GroupListSubscriber2 extends RxSubscriber<GroupList> {
  final AdminPresenterImpl presenter;

  GroupListSubscriber2(AdminPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void _onError() {
    if (presenter.view.isActive()) {
      presenter.view.showLoading(false);
      presenter.view.showEmpty();
    }
  }

  @Override
  protected void _onNext(GroupList groupList) {
    if (presenter.view.isActive()) {
      presenter.view.showLoading(false);
      int code = groupList.getCode();

      // Code 0 shows the groups and -1 shows the empty state; any other code only clears the
      // loading indicator.
      if (code == 0) {
        presenter.view.showGroups(groupList.getData().getGroupList());
      } else if (code == -1) {
        presenter.view.showEmpty();
      }
    }
  }
}
