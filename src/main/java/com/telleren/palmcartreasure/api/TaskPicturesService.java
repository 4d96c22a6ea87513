/*
 * Retrofit calls for a task's ERP image data: a lookup by applyCd, overloaded for int or String
 * user ids, and a fetch of one picture by a caller-built URL.
 */
package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.model.TaskPicInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/*检查Task是否有ERP影像信息**/

public interface TaskPicturesService {
    String BASE_URL ="http://gps.api.example:83/tcapi/api/";


    @GET("trailer/erpimageinfo")
    Observable<TackPictureInfo> getErpimageinfo(@Query("userid") int userid,
                                         @Query("datasource") int datasource,
                                         @Query("applyCd") String applyCd);

    @GET("trailer/erpimageinfo")
    Observable<TackPictureInfo> getErpimageinfo(@Query("userid") String userid,
                                                @Query("datasource") int datasource,
                                                @Query("applyCd") String applyCd);


    @GET
    Observable<TaskPicInfo> getPicInfo(@Url String ImageQuery);

}
