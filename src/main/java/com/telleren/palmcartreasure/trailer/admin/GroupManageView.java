package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.Member;

import java.util.List;

/**
 * View side of the group editor: subscribers check whether it is active, then switch loading off
 * and show members, errors or a save result.
 */
public interface GroupManageView extends ResultCallback<GroupListView> {
    boolean isActive();

    void setLoading(boolean active);

    void showError();

    void showMembers(List<Member> lists);

    void showResult(boolean isSuccess, String msg);
}
