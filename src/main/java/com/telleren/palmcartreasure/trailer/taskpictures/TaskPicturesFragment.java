package com.telleren.palmcartreasure.trailer.taskpictures;

import android.content.Intent;
import android.os.Bundle;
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
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TackPictureInfo;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 影像资料 of an outbound-visit task: the ERP picture list, each picture then loaded on its own.
 * A tap opens the picture in PreviewActivity.
 */
public class TaskPicturesFragment extends BaseFragment implements TaskPicturesView {

    private static final String ARG_TASK = "taskListBean";

    Toolbar mToolbar;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;
    LinearLayout llNoData;
    RecyclerView mRecyclerView;

    BaseActivity activity;
    List<TackPictureInfo.FileItemInfo> fileItems = new ArrayList<>();
    TaskPictureAdapter adapter;

    private OutVisitModel.OutVisitListBeanX.OutVisitListBean task;
    private TaskPicturesPresenter presenter;
    private TaskPicturesService service;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static TaskPicturesFragment a(OutVisitModel.OutVisitListBeanX.OutVisitListBean task) {
        TaskPicturesFragment fragment = new TaskPicturesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        if (!NullChecks.isNull(getArguments())) {
            task = getArguments().getParcelable(ARG_TASK);
        }
        service = NetManager.getInstance().create(TaskPicturesService.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_pictures;
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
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
                Intent intent = new Intent(activity, PreviewActivity.class);
                intent.putExtra("position", position);
                activity.swipeBackLayout.forward(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The presenter's first argument fills the request's datasource.
        if (!NullChecks.isNull(task)) {
            presenter.loadPage(task.datasource, task.applyCD);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        return isAdded();
    }

    @Override
    public void showPictures(TackPictureInfo pictureInfo) {
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        fileItems.clear();
        fileItems.addAll(pictureInfo.getData().getFileList());
        adapter.notifyDataSetChanged();
        // Each picture comes as Base64 from its own query; its tile is redrawn when it arrives.
        for (TackPictureInfo.FileItemInfo item : fileItems) {
            subscriptions.add(service.getPicInfo(item.getImageQuery())
                    .map(new PictureDecoder(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PictureBytesSubscriber(this, item)));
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
