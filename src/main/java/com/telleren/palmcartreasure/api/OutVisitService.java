/*
 * Retrofit calls for out-visit tasks: listing, withdrawing and counting per staff member, plus a
 * document download. Request bodies are built from maps, and the Rx replies come wrapped in
 * NetData.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.NetData;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.StaffTaskModel;
import com.telleren.palmcartreasure.model.WithdrawTaskModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import java.util.Map;

public interface OutVisitService {
    String BASE_URL="http://gps.api.example:83/tcapi/api/";

    //GetOutVisitList
    @POST("outvisit/getempoutvisittaskquery")
    Observable<NetData<OutVisitModel>> getOutVisitList(@Body Map<String,Object> map);

    //GetWithdrawTaskList
    @POST("outvisit/getempoutvisittaskquery")
    Observable<NetData<WithdrawTaskModel>> getWithdrawTaskList(@Body Map<String,Object> map);

    //WithdrawTask
    @POST("outvisit/outvisittaskdraw")
    Observable<NetData> withdrawTask(@Body Map<String,Object> map);

    //GetStaffTaskList
    @GET("outvisit/getempoutvisittaskcount")
    Observable<NetData<StaffTaskModel>> getStaffTaskList(@Query("userid") int userid);

    // 下载文档
    @GET("outvisit/docdownload")
    Call<ResponseBody> docDownLoad(@Query("userid") String userId,
                           @Query("avID") String avID,
                           @Query("datasource") String datasource,
                           @Query("actionID") String actionID,
                           @Query("customerType") String customerType);
}
