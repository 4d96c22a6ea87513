/*
 * Receives the bytes for one preview page, caches them on the matching fileItemInfos entry and
 * renders them with Glide into that page's PhotoView. The position ties the subscriber to one
 * index of both fileItemInfos and pageViews, so the two lists must keep the same order.
 */
package com.telleren.palmcartreasure;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.github.chrisbanes.photoview.PhotoView;

// 图片字节加载完成后显示到对应页面
class ImageLoadSubscriber extends RxSubscriber<byte[]> {

    private final int position;
    private final PreviewActivity activity;

    ImageLoadSubscriber(PreviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void _onError() {
        // An empty array marks a failed load, which DownloadClickListener reads as not ready.
        activity.fileItemInfos.get(position).setBytes(new byte[]{});
    }

    @Override
    protected void _onNext(byte[] bytes) {

        activity.fileItemInfos.get(position).setBytes(bytes);

        activity.fileItemInfos.get(position).setLoader(true);

        // Activity.isDestroyed exists only from API 17; on older devices the bytes are cached but
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Glide.with rejects a destroyed activity, so display is skipped if the screen closed
            // while loading.
            if (!activity.isDestroyed()) {
                RequestBuilder<Drawable> builder = Glide.with(activity).load(activity.fileItemInfos
                        .get(position).getBytes());
                builder.apply(activity.requestOptions);
                builder.into((PhotoView) activity.pageViews.get(position)
                        .findViewById(R.id.preview_giv));
            }
        }
    }
}
