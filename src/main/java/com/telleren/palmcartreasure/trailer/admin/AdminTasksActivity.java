/*
 * Hosts the admin task list. It reads a task type, optional group ids and a set of search filters
 * from the launching intent, picks which AdminTasksFragment factory to use, and adds the fragment
 * to the task frame only when none is attached yet. When a screen started with request code 1001
 * returns RESULT_OK, the attached fragment is asked to reload.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class AdminTasksActivity extends BaseActivity {

    private TaskFragmentHolder fragmentHolder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result is ignored. If no fragment is in the frame at that
        // moment, nothing happens either.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            AdminTasksFragment fragment = (AdminTasksFragment) getSupportFragmentManager().findFragmentById(R.id.adminTaskFrame);
            if (fragment != null) {
                fragment.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_tasks);

        // The type goes unchanged to whichever factory is chosen below. It is null if the extra is
        // absent.
        String type = getIntent().getStringExtra("type");
        // 任务组id
        int[] groupIds = getIntent().getIntArrayExtra("groupIds");
        // 搜索条件，立案号
        String searchApplyid = getIntent().getStringExtra("search_applyid");
        // 搜索条件，反馈电话
        String searchMobile = getIntent().getStringExtra("search_mobile");
        // 搜索条件，车牌号
        String searchPlateNo = getIntent().getStringExtra("search_plateno");
        // 搜索条件，委托开始时间
        String searchEntrustBG = getIntent().getStringExtra("entrustDateBG");
        // 搜索条件，委托结束时间
        String searchEntrustED = getIntent().getStringExtra("entrustDateED");
        // 搜索条件，任务金额开始范围
        String searchMissionAmountBG = getIntent().getStringExtra("missionAmountBG");
        // 搜索条件，任务金额结束范围
        String searchMissionAmountED = getIntent().getStringExtra("missionAmountED");
        // 搜索条件，逾期天数开始范围
        String searchOverDueDaysBG = getIntent().getStringExtra("overDueDaysBG");
        // 搜索条件，逾期天数结束范围
        String searchOverDueDaysED = getIntent().getStringExtra("overDueDaysED");
        // 搜索条件，是否有反馈
        String isFeedback = getIntent().getStringExtra("isFeedback");

        AdminTasksFragment fragment = (AdminTasksFragment) getSupportFragmentManager().findFragmentById(R.id.adminTaskFrame);
        // On recreation the fragment manager has already restored the fragment, so the intent
        // extras are not read again to build a new one.
        if (NullChecks.isNull(fragment)) {
            // The factory is chosen as follows. If groupIds is present and non-empty, for example
            // {3, 7}, the list is built for those groups. If it is present but empty, all the
            // search filters are passed instead. If it is absent, the list falls back to type
            // alone.
            if (getIntent().hasExtra("groupIds")) {
                if (groupIds.length > 0) {
                    fragment = AdminTasksFragment.newInstance(type, groupIds);
                } else {
                    fragment = AdminTasksFragment.newInstance(type, groupIds, searchApplyid, searchMobile, searchPlateNo, searchEntrustBG, searchEntrustED, searchMissionAmountBG, searchMissionAmountED, searchOverDueDaysBG, searchOverDueDaysED, isFeedback);
                }
            } else {
                fragment = AdminTasksFragment.newInstanceByType(type);
            }
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(R.id.adminTaskFrame, fragment);
            transaction.commit();
        }
        // The holder wraps whichever fragment ends up in the frame: the restored one or the one
        // just added.
        fragmentHolder = new TaskFragmentHolder(fragment);
    }
}
