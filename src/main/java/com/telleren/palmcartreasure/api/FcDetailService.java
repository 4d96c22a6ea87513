/*
 * Retrofit endpoints relative to BASE_URL: one posts feedback as a map body, the other uploads one
 * image per multipart request. Both return Rx Observables.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.VideoUploadResult;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

import java.util.Map;

public interface FcDetailService {

    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    /**
     * The Retrofit converter serialises the map, so its keys become the body's field names.
     */
    @POST("trailer/agencyfeedback")
    Observable<TaskAbandon> agencyFeedback(@Body Map<String, Object> map);

    //单次上传一张图片
    @Multipart
    @POST("user/commonsaveimage")
    Observable<VideoUploadResult> uploadPhoto(@Part MultipartBody.Part body);
}
