/*
 * Retrofit interface for account calls: login, logout and message-read post a Map body, while the
 * profile and message lists pass query values. Each returns an RxJava 1 Observable that sends its
 * request when subscribed.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.LoginData;
import com.telleren.palmcartreasure.model.MessageList;
import com.telleren.palmcartreasure.model.PersonMain;
import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.model.TaskAbandon;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import java.util.Map;

/*用户服务接口: 登录、个人信息、推送消息**/
public interface LoginService {
    /**
     * Relative paths resolve beneath this base, so it must keep its trailing slash.
     */
    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    // 登录 (username, password as MD5 hex, imei, LAT, LON, deviceToken, deviceType)
    @POST("user/login")
    Observable<LoginData> getLoginData(@Body Map<String, Object> map);

    // 个人信息; Code -905 asks the client to update itself
    @GET("user/personalinfo")
    Observable<PersonalInfo> getPersonalInfo(@Query("userid") String userid);

    /**
     * Overload of the String form: Retrofit turns the int into the same userid query text, and
     * both reach one endpoint.
     */
    @GET("user/personalinfo")
    Observable<PersonalInfo> getPersonalInfo(@Query("userid") int userid);

    // 我的页面信息
    @GET("user/personmain")
    Observable<PersonMain> getPersonMain(@Query("userid") int userid);

    // 退出登录 (userid, LAT, LON)
    @POST("user/logout")
    Observable<TaskAbandon> logout(@Body Map<String, Object> map);

    // 推送消息列表; taskId -1 lists the messages of every task
    @GET("user/messagelist")
    Observable<MessageList> getMessageList(@Query("userid") String userid,
                                           @Query("taskId") int taskId,
                                           @Query("pageIndex") int pageIndex,
                                           @Query("pageSize") int pageSize);

    // 推送消息已读 (userid, messageID)
    @POST("user/messageread")
    Observable<TaskAbandon> postMessageRead(@Body Map<String, Object> map);
}
