/*
 * Lets the user write a comment on one out-visit task and send it. initData reads the task bean,
 * the host activity and a TrailerTaskService. initView fits the toolbar under the status bar,
 * wires the back arrow and hides the loading view. EditFragment_ViewBinding fills the view fields
 * and routes the submit tap to onClick. submitComment builds the request map and subscribes
 * EditSaveSubscriber, which hides the loader and, on success, posts an EditEvent and closes the
 * screen.
 */
package com.telleren.palmcartreasure.document;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.TrailerTaskService;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The out-visit counterpart of FCEditFragment: a comment on one out-visit task, saved through
 * agencySave. The task arrives as the "bean" argument.
 */
public class EditFragment extends BaseFragment {

    Toolbar mToolbar;
    EditText etComment;
    AVLoadingIndicatorView mLoadView;

    EditActivity activity;
    /**
     * Kept so that onDestroyView can unsubscribe a save request that is still running when the
     * view goes away.
     */
    private Subscription subscription;
    private TrailerTaskService trailerService;
    private OutVisitModel.OutVisitListBeanX.OutVisitListBean taskBean;

    public static EditFragment newInstance(OutVisitModel.OutVisitListBeanX.OutVisitListBean taskBean) {
        EditFragment fragment = new EditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", taskBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reached from the submit click wired in EditFragment_ViewBinding; any other view id is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_submit:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        String comment = etComment.getText().toString().trim();
        // The text is trimmed first, so a comment of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showLong(R.string.toast_message_fc_submit);
            return;
        }
        // The loader is shown before subscribing and is hidden only by EditSaveSubscriber, on
        // either result.
        if (isAdded()) {
            mLoadView.smoothToShow();
            Map<String, Object> map = new HashMap<>();
            // userid comes from the prefs that LoginSubscriber wrote at login; the other ids
            // identify the task and are taken from the bean.
            map.put("userid", MtApplication.prefs.get("USERID"));
            map.put("agencyID", taskBean.agencyID);
            map.put("applyID", taskBean.applyID);
            map.put("applyCD", taskBean.applyCD);
            map.put("caseID", taskBean.caseID);
            map.put("datasource", taskBean.datasource);
            map.put("comment", comment);

            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where EditSaveSubscriber touches the views.
            subscription = trailerService.agencySave(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EditSaveSubscriber(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending save from delivering to EditSaveSubscriber once the view is gone.
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void initData() {
        activity = (EditActivity) getActivity();
        trailerService = NetManager.getInstance().create(TrailerTaskService.class);
        taskBean = getArguments().getParcelable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_edit;
    }

    @Override
    protected void initView() {
        // The same toolbar sizing as DocFragment: the height is the action bar height plus the
        // status bar height, and the top padding is the status bar height.
        final int displayStatusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        final int displayActionHeight = ScreenUtils.getActionBarHeight(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayActionHeight + displayStatusHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, displayStatusHeight, 0, 0);
        }

        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new EditBackClickListener(this));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.if_navbar_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        mLoadView.smoothToHide();
    }
}
