/*
 * Declares the admin-side HTTP endpoints as a Retrofit interface. List and query calls send their
 * filters as query values, with paged lists taking pageIndex and pageSize; write calls send a Map
 * as the request body, serialised by whatever converter the Retrofit instance uses. Most methods
 * return RxJava 1 Observables, which send nothing until subscribed. exportExcel alone returns a
 * Call and takes a full address through @Url, which replaces the base URL, so the file address
 * from groupTaskQueryExport can be fetched as is. Several write calls share TaskAbandon as their
 * result type, and userid goes out as String in some methods and int in others, giving the same
 * query text.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.AgencyStat;
import com.telleren.palmcartreasure.model.Export;
import com.telleren.palmcartreasure.model.GroupList;
import com.telleren.palmcartreasure.model.GroupTaskCount;
import com.telleren.palmcartreasure.model.GroupTaskQuery;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.model.response.CodeMsgResponse;
import com.telleren.palmcartreasure.model.response.CodeResponse;
import com.telleren.palmcartreasure.model.response.EmployeeListResponse;
import com.telleren.palmcartreasure.model.response.MsgCodeResponse;
import com.telleren.palmcartreasure.model.response.WithdrawTaskResponse;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import java.util.Map;

/*管理员服务接口: 分组、任务分配、统计、外访任务管理**/
public interface AdminService {
    /**
     * As an interface field this is implicitly public static final. Retrofit requires a base URL
     * that ends in a slash, and relative paths such as admin/grouplist resolve beneath its last
     * segment; a path starting with a slash would drop those segments instead.
     */
    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    // 分组列表; flag "T" with a date range, "F" without (null dates are left out)
    @GET("admin/grouplist")
    Observable<GroupList> getGroupList(@Query("userid") String userid,
                                       @Query("flag") String flag,
                                       @Query("startDate") String startDate,
                                       @Query("endDate") String endDate);

    // 任务分配到分组 (userid, groupid, taskList)
    @POST("admin/taskarrange")
    Observable<TaskAbandon> taskArrange(@Body Map<String, Object> map);

    // 修改分组 (userid, groupList)
    @POST("admin/groupmodify")
    Observable<TaskAbandon> groupModify(@Body Map<String, Object> map);

    // 数据统计 (userid, statDate)
    @POST("admin/agencystat")
    Observable<AgencyStat> GetAgencyStat(@Body Map<String, Object> map);

    // 拖车员工
    @GET("admin/tocowingemp")
    Observable<EmployeeListResponse> getTocowingEmp(@Query("userid") int userid,
                                                    @Query("empName") String empName,
                                                    @Query("licensePlateNo") String licensePlateNo);

    // 外访任务分配 (userid, assignUserID, outVisitList)
    @POST("outvisit/taskarrange")
    Observable<CodeMsgResponse> outVisitTaskArrange(@Body Map<String, Object> map);

    // 可分配的外访任务
    @GET("outvisit/taskmanagerlist")
    Observable<WithdrawTaskSelectResponse> getOutVisitTaskManagerList(@Query("userid") int userid,
                                                                     @Query("LAT") double lat,
                                                                     @Query("LON") double lon,
                                                                     @Query("pageIndex") int pageIndex,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("licensePlateNo") String licensePlateNo,
                                                                     @Query("mobile") String mobile,
                                                                     @Query("applycd") String applyCd,
                                                                     @Query("taskStatus") String taskStatus);

    // 外访任务已读 (userid, outVisitList)
    @POST("outvisit/taskread")
    Observable<CodeResponse> outVisitTaskRead(@Body Map<String, Object> map);

    // 放弃外访任务 (userid, outVisitList)
    @POST("outvisit/taskabandon")
    Observable<MsgCodeResponse> outVisitTaskAbandon(@Body Map<String, Object> map);

    // 收回的外访任务
    @GET("outvisit/returnlist")
    Observable<WithdrawTaskResponse> getOutVisitReturnList(@Query("userid") int userid,
                                                           @Query("LAT") double lat,
                                                           @Query("LON") double lon,
                                                           @Query("pageIndex") int pageIndex,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("licensePlateNo") String licensePlateNo,
                                                           @Query("mobile") String mobile,
                                                           @Query("applycd") String applyCd);

    // 委托单查询统计导出; Data.File is the URL of the Excel file
    @POST("outvisit/taskqueryexport")
    Observable<Export> groupTaskQueryExport(@Body Map<String, Object> map);

    // 下载导出的Excel
    @GET
    Call<ResponseBody> exportExcel(@Url String url);

    // 拖车任务管理列表; taskType "unabsorbed" (待分配) or "back" (退回), LAT/LON give each task's distance
    @GET("admin/taskmanagelist")
    Observable<TaskManageList> getTaskManageList(@Query("userid") String userid,
                                                 @Query("taskType") String taskType,
                                                 @Query("LAT") double lat,
                                                 @Query("LON") double lon,
                                                 @Query("pageIndex") int pageIndex,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("applycd") String applyCd,
                                                 @Query("mobile") String mobile,
                                                 @Query("licensePlateNo") String licensePlateNo);

    // 各分组的任务数
    @GET("admin/grouptaskcount")
    Observable<GroupTaskCount> getGroupTaskCount(@Query("userid") String userid);

    // 分组任务查询 (userid, groupIds, applycd, mobile, licensePlateNo, entrustDateBG, entrustDateED,
    // missionAmountBG, missionAmountED, overDueDaysBG, overDueDaysED, isFeedback)
    @POST("admin/grouptaskquery")
    Observable<GroupTaskQuery> groupTaskQuery(@Body Map<String, Object> map);

    // 放弃拖车任务 (userid, taskList)
    @POST("admin/taskabandon")
    Observable<TaskAbandon> taskAbandon(@Body Map<String, Object> map);

    // 一个拖车任务的详情; Data.taskList holds that one task
    @GET("admin/taskinfo")
    Observable<TypeTaskData> getTaskInfo(@Query("userid") String userid,
                                         @Query("agencyID") int agencyID,
                                         @Query("caseID") int caseID,
                                         @Query("datasource") int datasource);
}
