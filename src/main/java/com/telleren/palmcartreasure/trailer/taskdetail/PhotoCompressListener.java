/*
 * Luban calls onStart, then either onSuccess or onError, around compressing a photo for
 * FeedbackActivity. The loader shown in onStart stays up through the upload, and every ending
 * hides it: a compression error, an upload error, or an upload reply. A good reply adds its data
 * to activity.imageList and refreshes activity.adapter, so the photo appears in the form.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.telleren.palmcartreasure.model.VideoUploadResult;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import top.zibin.luban.OnCompressListener;

/**
 * Takes the compressed camera photo and uploads it (FcDetailService.uploadPhoto, one image per
 * request, part "file"); the server's ImageUrl/ImageTmpPath join the form's photo grid.
 */
class PhotoCompressListener implements OnCompressListener {
    final FeedbackActivity activity;

    PhotoCompressListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.mLoadView.smoothToShow();
    }

    @Override
    public void onSuccess(File file) {
        // The compressed file is sent as image/jpeg in a multipart part named "file", under the
        // file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the loader and the adapter may be touched.
        activity.service.uploadPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<VideoUploadResult>() {
                    @Override
                    protected void _onNext(VideoUploadResult result) {
                        activity.mLoadView.smoothToHide();
                        // Code "0" with an image is a stored photo; anything else is not shown.
                        if ("0".equals(result.getCode()) && result.getData() != null) {
                            // The list is changed before the adapter is told, so the refresh sees
                            // the new photo.
                            activity.imageList.add(result.getData());
                            activity.adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showLong("图片上传失败");
                        }
                    }

                    @Override
                    protected void _onError() {
                        activity.mLoadView.smoothToHide();
                        ToastUtils.showLong("图片上传失败");
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        // A compression failure never reaches the upload.
        activity.mLoadView.smoothToHide();
        ToastUtils.showLong("图片压缩失败");
    }
}
