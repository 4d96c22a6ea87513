/*
 * Fills in BasePicturesFragment for an outbound-visit task (OutVisitListBean): its layout, its
 * back listener, the page request built from the task's public fields, the decoding Func1 and the
 * per-item bytes Subscriber. It follows the same shape as the trailer variant, but with its own
 * helper classes and layout.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.os.Bundle;
import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.model.TaskPicInfo;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 影像资料 of an outbound-visit task (BasePicturesFragment).
 */
public class TaskPicturesFragment extends BasePicturesFragment<OutVisitModel.OutVisitListBeanX.OutVisitListBean> {

    /**
     * The task is kept in the arguments as a Parcelable under ARG_TASK, so it survives the
     * fragment being recreated.
     */
    public static TaskPicturesFragment newInstance(OutVisitModel.OutVisitListBeanX.OutVisitListBean task) {
        TaskPicturesFragment fragment = new TaskPicturesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_pictures;
    }

    @Override
    View.OnClickListener backListener() {
        return new BackClickListener(this);
    }

    @Override
    void loadPage() {
        // The presenter's first argument fills the request's datasource.
        presenter.loadPage(task.datasource, task.applyCD);
    }

    @Override
    Func1<TaskPicInfo, byte[]> decoder() {
        return new PictureDecoder(this);
    }

    /**
     * One subscriber per picture item, so loaded bytes are matched to the item that asked for
     * them.
     */
    @Override
    Subscriber<byte[]> bytesSubscriber(TackPictureInfo.FileItemInfo item) {
        return new PictureBytesSubscriber(this, item);
    }
}
