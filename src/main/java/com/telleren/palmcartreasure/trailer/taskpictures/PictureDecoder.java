/*
 * Rx mapping step that turns a picture reply into image bytes by decoding its Base64 content with
 * default flags.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.util.Base64;

import com.telleren.palmcartreasure.model.TaskPicInfo;

import rx.functions.Func1;

class PictureDecoder implements Func1<TaskPicInfo, byte[]> {  // 图片解码器

    final TaskPicturesFragment fragment;

    PictureDecoder(TaskPicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public byte[] call(TaskPicInfo pictureInfo) {
        // 解码Base64得到图片的字节数组
        return Base64.decode(pictureInfo.getBase64Content(), Base64.DEFAULT);
    }

}
