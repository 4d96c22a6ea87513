/*
 * Contract for the withdraw list: loadWithdrawTasks fetches one page of pending tasks for a user
 * and position, narrowed by the text filters in its remaining arguments. submitWithdraw sends the
 * chosen beans, and unsubscribe drops requests that are still running.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import com.telleren.palmcartreasure.model.WithdrawTaskModel;

import java.util.List;

/**
 * 抽回任务 presenter
 */
public interface WithdrawPresenter {

    void start();

    /**
     * 取消所有未完成的请求
     */
    void unsubscribe();

    /**
     * 待抽回任务列表
     */
    void loadWithdrawTasks(int userID, String lat, String lon, List assignUserIdList, int page, int pageSize, int mode,
                           String licensePlateNo, String mobile, String applyCd, String entrustDateBg, String entrustDateEd,
                           String missionAmountBg, String missionAmountEd, String isFeedback, String overDueDaysBg,
                           String overDueDaysEd);

    /**
     * 抽回选中的任务
     */
    void submitWithdraw(int userID, List<WithdrawTaskModel.OutVisitListBean> list);
}
