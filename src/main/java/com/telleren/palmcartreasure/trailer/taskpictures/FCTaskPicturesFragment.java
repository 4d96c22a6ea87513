/*
 * Fills in BasePicturesFragment for a trailer task of type TaskListBean: its layout, its back
 * listener, the page request built from the task's getters, the Func1 that turns a TaskPicInfo
 * into bytes, and the Subscriber that takes one picture's bytes. Each hook hands this fragment,
 * and for bytes also the item, to an Fc helper class.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.os.Bundle;
import android.view.View;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.model.TaskPicInfo;
import com.telleren.palmcartreasure.model.TypeTaskData;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 影像资料 of a trailer task (BasePicturesFragment).
 */
public class FCTaskPicturesFragment extends BasePicturesFragment<TypeTaskData.DataBean.TaskListBean> {

    /**
     * The task travels as a Parcelable in the arguments rather than through a constructor, so it
     * comes back when the system recreates the fragment.
     */
    public static FCTaskPicturesFragment newInstance(TypeTaskData.DataBean.TaskListBean task) {
        FCTaskPicturesFragment fragment = new FCTaskPicturesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fc_task_pictures;
    }

    @Override
    View.OnClickListener backListener() {
        return new FcBackClickListener(this);
    }

    @Override
    void loadPage() {
        // The presenter's first argument fills the request's datasource.
        presenter.loadPage(task.getDatasource(), task.getApplyCD());
    }

    @Override
    Func1<TaskPicInfo, byte[]> decoder() {
        return new FcPictureDecoder(this);
    }

    /**
     * A new subscriber per item, so each picture's bytes reach the item they were loaded for.
     */
    @Override
    Subscriber<byte[]> bytesSubscriber(TackPictureInfo.FileItemInfo item) {
        return new FcPictureBytesSubscriber(this, item);
    }
}
