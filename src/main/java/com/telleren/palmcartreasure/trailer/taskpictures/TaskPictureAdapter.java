/*
 * Binds one picture file to a tile: the file name always, and then an image chosen by the state of
 * the item's bytes. The three states are null, an empty array, or data that BitmapFactory may or
 * may not decode.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.TackPictureInfo;

import java.util.List;

/**
 * Picture tiles of a task: the decoded picture once its bytes are in, a loading image while they
 * are not, and the error image when loading failed (empty bytes) or they are no picture.
 */
class TaskPictureAdapter extends BaseRecyclerAdapter<TackPictureInfo.FileItemInfo> {

    TaskPictureAdapter(Context context, List<TackPictureInfo.FileItemInfo> items) {
        super(context, items, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_picture;
    }

    @Override
    protected void convert(ViewHolder holder, TackPictureInfo.FileItemInfo item) {
        ImageView ivPicture = holder.getView(R.id.iv_picture);
        TextView tvName = holder.getView(R.id.tv_picture_name);
        tvName.setText(item.getFileName());
        // The bytes are read from the item on every bind; nothing decoded here is kept between
        // binds.
        byte[] bytes = item.getBytes();
        // Returning early skips decoding while the bytes have not arrived; the loading drawable
        // replaces whatever a recycled view showed before.
        if (bytes == null) {
            ivPicture.setImageResource(R.drawable.loading);
            return;
        }
        // An empty array is never handed to the decoder. decodeByteArray returns null for data it
        // cannot read, so both cases reach image_error. For example, a 0-length array and a text
        // file's bytes both show the error image, while JPEG bytes show the picture.
        Bitmap bitmap = bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            ivPicture.setImageResource(R.drawable.image_error);
        } else {
            ivPicture.setImageBitmap(bitmap);
        }
    }
}
