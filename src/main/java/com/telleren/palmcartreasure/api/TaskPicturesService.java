package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.model.TaskPicInfo;

import g.c.e_2;
import g.c.r;
import g.c.v;

import h.h_2;

/*检查Task是否有ERP影像信息**/

public interface TaskPicturesService {
    String BASE_URL ="http://gps.api.example:83/tcapi/api/";


    @e_2("trailer/erpimageinfo")
    h_2<TackPictureInfo> getErpimageinfo(@r("userid") int userid,
                                         @r("datasource") int datasource,
                                         @r("applyCd") String applyCd);


    @e_2
    h_2<TaskPicInfo> getPicInfo(@v String ImageQuery);

}
