/*
 * Final step of the QR display chain: loads the byte array into activity.qrImage with Glide, using
 * the activity's imageOptions.
 */
package com.telleren.palmcartreasure;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import rx.functions.Action1;

// 显示二维码图片 回调
class ShowImageAction implements Action1<byte[]> {
    private final ShowQRActivity activity;

    ShowImageAction(ShowQRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(byte[] bytes) {


        // Glide decodes the bytes itself, so they must hold an encoded image such as PNG or JPEG,
        // not raw pixels.
        RequestBuilder<Drawable> builder = Glide.with(activity)
            .load(bytes);
        builder.apply(activity.imageOptions);

        builder.into(activity.qrImage);

    }
}
