package com.telleren.palmcartreasure;

import android.util.Base64;

import com.telleren.palmcartreasure.model.TaskPicInfo;

import rx.functions.Func1;

// Base64解码
class Base64DecodeFunc implements Func1<TaskPicInfo, byte[]> {

    private final PreviewActivity activity;

    Base64DecodeFunc(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public byte[] call(final TaskPicInfo bb) {
        return Base64.decode(bb.getBase64Content(), android.util.Base64.DEFAULT);

    }
}
