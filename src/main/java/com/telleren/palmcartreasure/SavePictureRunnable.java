/*
 * Background save of the current preview image: posts the start message, decodes the cached bytes
 * to a bitmap and passes it with the file name to saveImageToGallery.
 */
package com.telleren.palmcartreasure;

import android.graphics.Bitmap;

class SavePictureRunnable implements Runnable{

    private final PreviewActivity activity;

    SavePictureRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Code 2 is the start code that SaveImageHandler shows as a toast.
        activity.handler.obtainMessage(2).sendToTarget();

        Bitmap bmp = activity.getBitmap(activity.fileItemInfos.get(activity.currentPosition).getBytes());

        activity.saveImageToGallery(activity, bmp, activity.fileItemInfos.get(activity.currentPosition).getFileName());
    }
}
