package com.telleren.palmcartreasure;

import android.util.Base64;

import com.telleren.palmcartreasure.model.TaskPicInfo;

import h.c.n;

// Base64解码
class Base64DecodeFunc implements n<TaskPicInfo, byte[]> {

    private final PreviewActivity activity;

    Base64DecodeFunc(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public byte[] call(final TaskPicInfo bb) {
        return Base64.decode(bb.getBase64Content(), android.util.Base64.DEFAULT);

    }
}
