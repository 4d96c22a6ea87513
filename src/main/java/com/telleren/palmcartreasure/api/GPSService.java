/*
 * Retrofit queries for device location data: a track over a time window by device id, and
 * positions by IMEI from a start time, each answered as an Rx Observable.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.CarTrackQuery;
import com.telleren.palmcartreasure.model.LocationQuery;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/*GPS服务接口**/
public interface GPSService {
    String BASE_URL="http://gps.api.example:83/tcapi/api/";

    //设备跟踪
    @GET("trailer/cartrackquery")
    Observable<CarTrackQuery> carTrackQuery(@Query("userid") int userid,
                                               @Query("deviceId") String deviceId,
                                               @Query("startTime") String startTime,
                                               @Query("endTime") String endTime);


    // 外出查访按IMEI查询位置信息
    @GET("outvisit/imeiquery")
    Observable<LocationQuery> locationQuery(@Query("userid") String userid,
                                              @Query("imei") String imei,
                                              @Query("startTime") String startTime);
}
