package com.telleren.palmcartreasure.trailer.outbound.query;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

/**
 * 委托单查询统计 presenter
 */
public interface StaffTaskPresenter extends BasePresenter {

    /**
     * 按筛选条件查询任务并导出
     */
    void queryTasks(double latitude, double longitude, boolean pullToRefresh, int page, int pageSize, String applyCd,
                    String mobile, String licensePlateNo, String entrustDateBegin, String entrustDateEnd,
                    String missionAmountBegin, String missionAmountEnd, String overDueDaysBegin, String overDueDaysEnd,
                    String isFeedback);

    /**
     * 下载导出的文件
     */
    void exportTasks(String url, TaskDetailFragment.DownloadListener downloadListener);

    /**
     * 员工任务统计列表
     */
    void getStaffTaskList(int userId);
}
