/*
 * Rx mapping step that turns the Base64 text of a TaskPicInfo into raw image bytes for
 * PreviewActivity's loading chain.
 */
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
    public byte[] call(final TaskPicInfo picInfo) {
        // Bad Base64 makes decode throw IllegalArgumentException, which the Rx map operator turns
        // into an error event.
        return Base64.decode(picInfo.getBase64Content(), Base64.DEFAULT);

    }
}
