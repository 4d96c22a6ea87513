package com.telleren.palmcartreasure.api;

import e.L;

import g.b_2;
import g.c.e_2;

public interface DownLoadService {

    String BASE_URL = "http://gps.api.example:83/tcapi/";

    // 下载APK
    @e_2("content/kingkong.apk")
    b_2<L> downLoadAPK();
}
