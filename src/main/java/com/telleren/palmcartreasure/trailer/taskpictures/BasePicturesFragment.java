/*
 * Reads the task from the arguments and sets up the toolbar and a three-column grid. It then
 * either asks the subclass to load the picture list or, when no task was passed, shows the empty
 * state. When showPictures arrives, the grid is filled and one request per picture starts, each
 * decoded by the subclass's decoder and handed to a subscriber built for that item. onDestroy
 * cancels the picture requests and stops the presenter.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.PreviewActivity;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.OnItemClickListener;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.api.TaskPicturesService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.model.TaskPicInfo;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 影像资料 of a task, the part TaskPicturesFragment (outbound visits) and FCTaskPicturesFragment (trailer
 * tasks) share: the ERP picture list, each picture then loaded on its own. A tap opens the picture in
 * PreviewActivity.
 */
abstract class BasePicturesFragment<T extends Parcelable> extends BaseFragment implements TaskPicturesView {

    static final String ARG_TASK = "taskListBean";

    Toolbar mToolbar;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;
    LinearLayout llNoData;
    RecyclerView mRecyclerView;

    BaseActivity activity;
    List<TackPictureInfo.FileItemInfo> fileItems = new ArrayList<>();
    TaskPictureAdapter adapter;

    /**
     * Stays null when the fragment has no arguments or none under ARG_TASK; initView then shows
     * the empty state without any request.
     */
    T task;
    TaskPicturesPresenter presenter;
    private TaskPicturesService service;
    /**
     * Holds only the per-picture requests. Being final, it is created once and cleared in
     * onDestroy, never replaced.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    abstract View.OnClickListener backListener();

    /**
     * Asks the presenter for the task's picture list.
     */
    abstract void loadPage();

    /**
     * Turns a picture response into its bytes. It runs on the io thread, since subscribeOn in
     * showPictures applies to the whole chain.
     */
    abstract Func1<TaskPicInfo, byte[]> decoder();

    /**
     * Built once per picture, so the subscriber knows which item its bytes belong to.
     */
    abstract Subscriber<byte[]> bytesSubscriber(TackPictureInfo.FileItemInfo item);

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        if (!NullChecks.isNull(getArguments())) {
            task = getArguments().getParcelable(ARG_TASK);
        }
        service = NetManager.getInstance().create(TaskPicturesService.class);
    }

    @Override
    protected void initView() {
        // The action bar only exists after setSupportActionBar, so the getSupportActionBar calls
        // below depend on this line running first.
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(backListener());
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new TaskPictureAdapter(activity, fileItems);
        adapter.setOnItemClickListener(new OnItemClickListener<TackPictureInfo.FileItemInfo>() {
            @Override
            public void onItemClick(ViewHolder holder, TackPictureInfo.FileItemInfo item, int position) {
                // PreviewActivity pages through the same list, starting at the tapped picture.
                MtApplication.fileItems = new ArrayList<>(fileItems);
                // Because the preview gets a copy, clearing fileItems in a later showPictures
                // cannot change the list an open preview is paging through.
                Intent intent = new Intent(activity, PreviewActivity.class);
                intent.putExtra("position", position);
                activity.swipeBackLayout.forward(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        if (!NullChecks.isNull(task)) {
            loadPage();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels picture loads still running, then stops the presenter if one was ever supplied
        // through onResult.
        subscriptions.clear();
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    @Override
    public void onResult(TaskPicturesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // isAdded is false once the fragment is detached, so late results are not drawn into a
        // dead view.
        return isAdded();
    }

    @Override
    public void showPictures(TackPictureInfo pictureInfo) {
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The adapter shares this list, so it is refilled in place rather than replaced, then
        // redrawn; items from an earlier call are dropped.
        fileItems.clear();
        fileItems.addAll(pictureInfo.getData().getFileList());
        adapter.notifyDataSetChanged();
        // Each picture comes as Base64 from its own query; its tile is redrawn when it arrives.
        for (TackPictureInfo.FileItemInfo item : fileItems) {
            // One request per item, all running at once; the loop adds nothing when the list is
            // empty.
            subscriptions.add(service.getPicInfo(item.getImageQuery())
                    .map(decoder())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytesSubscriber(item)));
        }
    }

    @Override
    public void showEmpty() {
        mRecyclerView.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        mRecyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llSorry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }
}
