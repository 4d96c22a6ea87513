/*
 * Retrofit query for a device's parking statistics by user id and IMEI, with capitalised query
 * names unlike the other services.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.ParkData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ParkService {
    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    @GET("trailer/getdeviceparkingstat")
  Observable<ParkData> getDeviceParking(@Query("UserID") String UserID, @Query("IMEI") String IMEI);

}
