package com.telleren.palmcartreasure.api;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.model.VideoUploadResult;

import e.z;

import g.c.a_2;
import g.c.j;
import g.c.m;
import g.c.o;

import h.h_2;

import java.util.Map;

public interface FcDetailService {

    String BASE_URL = "http://gps.api.example:83/tcapi/api/";

    @m("trailer/agencyfeedback")
    h_2<TaskAbandon> agencyFeedback(@a_2 Map<String, Object> map);

    //单次上传一张图片
    @j
    @m("user/commonsaveimage")
    h_2<VideoUploadResult> uploadPhoto(@o z.b_2 body);
}
