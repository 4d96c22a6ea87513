package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.ParkData;

import g.c.e_2;
import g.c.r;

import h.h_2;

public interface ParkService {
    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    @e_2("trailer/getdeviceparkingstat")
  h_2<ParkData> getDeviceParking(@r("UserID") String UserID, @r("IMEI") String IMEI);

}
