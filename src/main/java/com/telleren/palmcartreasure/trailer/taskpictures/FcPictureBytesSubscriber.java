/*
 * Receives the decoded bytes of one picture for the FC fragment, stores them on that list item and
 * redraws only that item's row.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

class FcPictureBytesSubscriber extends RxSubscriber<byte[]> { //结果获取-->图片数据-->

    final FCTaskPicturesFragment fragment;
    final TackPictureInfo.FileItemInfo info;

    FcPictureBytesSubscriber(FCTaskPicturesFragment fragment, TackPictureInfo.FileItemInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    protected void _onError() {//重写-->错误
        // On failure the item gets an empty array rather than null, so it still holds a value and
        // is redrawn.
        info.setBytes(new byte[0]);//字节数组
        // The row is found by looking the item up in fileItems, so the item must still be in that
        // list.
        int position = fragment.fileItems.indexOf(info);
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    protected void _onNext(byte[] bytes) {
        info.setBytes(bytes);//设置字节数组
        int position = fragment.fileItems.indexOf(info);
        fragment.adapter.notifyItemChanged(position);
    }

}
