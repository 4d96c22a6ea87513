package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.CarTrackQuery;
import com.telleren.palmcartreasure.model.LocationQuery;

import g.c.e_2;
import g.c.r;

import h.h_2;

/*GPS服务接口**/
public interface GPSService {
    String BASE_URL="http://gps.api.example:83/tcapi/api/";

    //设备跟踪
    @e_2("trailer/cartrackquery")
    h_2<CarTrackQuery> carTrackQuery(@r("userid") int userid,
                                               @r("deviceId") String deviceId,
                                               @r("startTime") String startTime,
                                               @r("endTime") String endTime);


    // 外出查访按IMEI查询位置信息
    @e_2("outvisit/imeiquery")
    h_2<LocationQuery> locationQuery(@r("userid") String userid,
                                              @r("imei") String imei,
                                              @r("startTime") String startTime);
}
