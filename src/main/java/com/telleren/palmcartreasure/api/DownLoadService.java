/*
 * Retrofit endpoint that fetches the app's APK as a raw response body for the caller to stream and
 * write out.
 */
package com.telleren.palmcartreasure.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DownLoadService {

    String BASE_URL = "http://gps.api.example:83/tcapi/";

    // 下载APK
    @GET("content/kingkong.apk")
    Call<ResponseBody> downLoadAPK();
}
