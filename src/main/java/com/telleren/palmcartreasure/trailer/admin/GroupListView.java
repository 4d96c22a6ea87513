package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.GroupList;

import java.util.List;

/**
 * Presenter contract of the group editor: load the staff a group can take, save or delete groups.
 */
public interface GroupListView extends BasePresenter {
    void saveGroups(boolean reload, List<GroupList.DataBean.GroupListBean> lists);

    void loadMembers(String type, boolean isLoadMore, int pageNo, int pageSize);
}
