/*
 * Receives the decoded bytes of one picture, stores them on its list item and refreshes only that
 * row of the adapter.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.net.RxSubscriber;

class PictureBytesSubscriber extends RxSubscriber<byte[]> {

    final TaskPicturesFragment fragment;
    final TackPictureInfo.FileItemInfo info;

    PictureBytesSubscriber(TaskPicturesFragment fragment, TackPictureInfo.FileItemInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    protected void _onError() {
        // On failure an empty array is stored instead of null, and the row is still redrawn.
        info.setBytes(new byte[0]);
        // The position comes from a lookup in fileItems, so the item must still be in that list.
        int position = fragment.fileItems.indexOf(info);
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    protected void _onNext(byte[] bytes) {
        info.setBytes(bytes);
        int position = fragment.fileItems.indexOf(info);
        fragment.adapter.notifyItemChanged(position);
    }

}
