/*
 * Interface only: an implementation is started with start(), queries pages of outbound visit tasks
 * with queryOutVisitList and cancels unfinished requests through dispose(). The position is passed
 * as the strings LAT and LON, and the filter bounds come in begin/end pairs.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import java.util.List;

/**
 * 外访首页任务列表 presenter
 */
public interface HomePresenter {

    void start();

    /**
     * 取消所有未完成的请求
     */
    void dispose();

    /**
     * 查询外访任务列表，参数按原样放入请求体
     */
    void queryOutVisitList(int userid, String LAT, String LON, List assignuserIDList, int pageIndex, int pageSize, int mode,
                           String licenseplateno, String mobile, String applycd, String entrustdatebg, String entrustdateed,
                           String missionamountbg, String missionamounted, String isfeedback, String OverDueDaysBG,
                           String OverDueDaysED, String GpsStatus, String timeFlag, String customerName);
}
