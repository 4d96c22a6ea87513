/*
 * Retrofit interface for towing tasks: home, new, in-progress and done lists; querying and
 * starting tasks; the inspection form; warehouses; car location; call and visit history; and
 * document download. Plain writes post a Map body, while the inspection report is a multipart form
 * whose text parts the caller builds as RequestBody objects. docDownload is marked @Streaming, so
 * Retrofit hands back the body without reading it into memory, and the caller must read and close
 * it. All calls return RxJava 1 Observables that send their request only on subscribe.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.CallRecord;
import com.telleren.palmcartreasure.model.CheckOrderData;
import com.telleren.palmcartreasure.model.HomeVisitRecord;
import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.model.WareHouse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

import java.util.Map;

/*拖车任务服务接口**/
public interface TrailerTaskService {
    /**
     * Relative paths such as trailer/hometasklist resolve beneath this base, which needs its
     * trailing slash; a path starting with a slash would drop its last segments.
     */
    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    // 保存任务备注 (userid, agencyID, applyID, applyCD, caseID, datasource, comment)
    @POST("trailer/agencysave")
    Observable<TaskAbandon> agencySave(@Body Map<String, Object> map);

    // 开始任务 (userid, agencyID, caseID, planDonetime, LAT, LON, datasource)
    @POST("trailer/starttask")
    Observable<TaskAbandon> startTaskSubmit(@Body Map<String, Object> map);

    // 首页任务: Data.totalCount (进行中), Data.newTaskCount (新任务), Data.taskList = the tasks in
    // progress, or the new tasks still to start when none is in progress
    @GET("trailer/hometasklist")
    Observable<TypeTaskData> getHomeTaskList(@Query("userid") String userid,
                                             @Query("LAT") double lat,
                                             @Query("LON") double lng);

    // 新任务
    @GET("trailer/newtasklist")
    Observable<TypeTaskData> getNewTaskList(@Query("userid") int userID,
                                            @Query("LAT") double lat,
                                            @Query("LON") double lng,
                                            @Query("pageIndex") int pageIndex,
                                            @Query("pageSize") int pageSize);

    // 进行中的任务
    @GET("trailer/inprogresstasklist")
    Observable<TypeTaskData> getTaskInprogressList(@Query("userid") int userID,
                                                   @Query("LAT") double lat,
                                                   @Query("LON") double lng,
                                                   @Query("pageIndex") int pageIndex,
                                                   @Query("pageSize") int pageSize);

    // 已完成的任务
    @GET("trailer/donetasklist")
    Observable<TypeTaskData> getTaskDoneList(@Query("userid") int userID,
                                             @Query("LAT") double lat,
                                             @Query("LON") double lng,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize);

    // 任务查询; taskStatus 0 all, 1 started, 2 done
    @GET("trailer/taskquery")
    Observable<TypeTaskData> taskQuery(@Query("userid") int userID,
                                       @Query("taskNo") String taskNo,
                                       @Query("license") String license,
                                       @Query("taskStatus") int taskStatus,
                                       @Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize,
                                       @Query("pTaskStatus") String pTaskStatus);

    /**
     * Overload with a String userid that sends the same query as the int form, so callers holding
     * either type reach one endpoint. When pTaskStatus, taskNo or license is null, Retrofit leaves
     * it out of the query.
     */
    @GET("trailer/taskquery")
    Observable<TypeTaskData> taskQuery(@Query("userid") String userID,
                                       @Query("taskNo") String taskNo,
                                       @Query("license") String license,
                                       @Query("taskStatus") int taskStatus,
                                       @Query("pageIndex") int pageIndex,
                                       @Query("pageSize") int pageSize,
                                       @Query("pTaskStatus") String pTaskStatus);

    // 验车单题目
    @GET("trailer/checkorder")
    Observable<CheckOrderData> getCheckOrderData(@Query("userid") String userid,
                                                 @Query("type") int type,
                                                 @Query("land") String land,
                                                 @Query("taskType") int taskType,
                                                 @Query("checkTopFlag") int checkTopFlag);

    // 送库点
    @GET("trailer/warehouse")
    Observable<WareHouse> wareHouse(@Query("userid") String userid,
                                    @Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize,
                                    @Query("LAT") double lat,
                                    @Query("LON") double lng,
                                    @Query("favorites") String favorites,
                                    @Query("taskEnd") int taskEnd);

    // 提交收车报告 (无图片); every part is plain text, answerList a JSON array of strings
    @Multipart
    @POST("trailer/checkpointsubmit")
    Observable<TaskAbandon> checkPiontSubmitNoFile(@Part("taskId") RequestBody taskId,
                                                   @Part("LAT") RequestBody lat,
                                                   @Part("LON") RequestBody lng,
                                                   @Part("warehouse") RequestBody warehouse,
                                                   @Part("spid") RequestBody spid,
                                                   @Part("address") RequestBody address,
                                                   @Part("answerList") RequestBody answerList,
                                                   @Part("editType") RequestBody editType,
                                                   @Part("remark") RequestBody remark,
                                                   @Part("divisionEndCase") RequestBody divisionEndCase);

    // 车辆定位
    @GET("trailer/navigationcar")
    Observable<NavigationCar> navigationCar(@Query("userid") String userid,
                                            @Query("agencyID") int agencyID,
                                            @Query("caseID") int caseID,
                                            @Query("carId") String carId,
                                            @Query("datasource") int datasource);

    // 催收通话记录: Data.callRecordData [{callTime, callPhone, callResult}], Data.overdueData
    // [{dueDate, dueAmount, overDueDays}]
    @GET("trailer/callrecord")
    Observable<CallRecord> getCallRecord(@Query("userid") String userid,
                                         @Query("agencyID") int agencyID,
                                         @Query("caseID") int caseID,
                                         @Query("datasource") int datasource);

    // 家访记录: Data [{visitTime, visitUser, visitAddress, visitResult}]
    @GET("trailer/homevisitrecord")
    Observable<HomeVisitRecord> getHomeVisitRecord(@Query("userid") String userid,
                                                   @Query("agencyID") int agencyID,
                                                   @Query("caseID") int caseID,
                                                   @Query("datasource") int datasource);

    // 下载文书; type "1" 委托函, "2" 拖车任务书; the body is the file (pdf)
    @Streaming
    @GET("trailer/docdownload")
    Observable<ResponseBody> docDownload(@Query("userid") String userid,
                                         @Query("agencyID") int agencyID,
                                         @Query("caseID") int caseID,
                                         @Query("type") String type,
                                         @Query("datasource") int datasource);
}
