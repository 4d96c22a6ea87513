/*
 * Screen where a user types a comment on a task and submits it to the server. newInstance puts the
 * task in the arguments. initData reads the task back, takes the hosting activity and builds the
 * service. initView, which needs the activity set by initData and so must run after it, sizes the
 * toolbar and makes it the action bar. The submit button reaches onClick through the generated
 * view binding; the request is then sent off the main thread, and FCEditSaveSubscriber handles the
 * reply on the main thread.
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
import com.telleren.palmcartreasure.model.TypeTaskData;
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

public class FCEditFragment extends BaseFragment {

    Toolbar mToolbar;
    EditText etComment;
    AVLoadingIndicatorView mLoadView;

    FCEditActivity activity;
    private Subscription subscription;
    private TrailerTaskService trailerService;
    private TypeTaskData.DataBean.TaskListBean taskBean;

    /**
     * The task travels as a Parcelable under the key "bean" in the arguments bundle, which the
     * fragment keeps across recreation. initData reads the same key.
     */
    public static FCEditFragment newInstance(TypeTaskData.DataBean.TaskListBean taskListBean){
        FCEditFragment fragment = new FCEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", taskListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reached from FCEditBindingClickAction. Only the submit view's id does any work; other ids
     * are ignored.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_fc_submit:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment(){
        // Because of trim, input made only of spaces counts as empty: it shows the toast and sends
        // nothing.
        String comment = etComment.getText().toString().trim();
        if(TextUtils.isEmpty(comment)){
            ToastUtils.showLong(R.string.toast_message_fc_submit);
            return;
        }
        // No request is sent if the fragment is no longer attached to its activity.
        if(isAdded()){
            mLoadView.smoothToShow();
            Map<String, Object> map = new HashMap<>();
            // The request body is the user id from the app prefs, the task's identifying fields
            // and the trimmed comment.
            map.put("userid", MtApplication.prefs.get("USERID"));
            map.put("agencyID", taskBean.getAgencyID());
            map.put("applyID", taskBean.getApplyID());
            map.put("applyCD", taskBean.getApplyCD());
            map.put("caseID", taskBean.getCaseID());
            map.put("datasource", taskBean.getDatasource());
            map.put("comment", comment);

            // Network work runs on the IO scheduler and the result arrives on the main thread,
            // where the subscriber touches views. The Subscription is kept so onDestroyView can
            // cancel it.
            subscription = trailerService.agencySave(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FCEditSaveSubscriber(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops a pending reply from reaching the subscriber after the views are
        // gone. subscription is null if nothing was ever submitted.
        if (!NullChecks.isNull(subscription)) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void initData() {
        activity = (FCEditActivity) getActivity();
        trailerService = NetManager.getInstance().create(TrailerTaskService.class);
        // taskBean must be set here, because submitComment reads its fields without a null check.
        taskBean = getArguments().getParcelable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fc_edit;
    }

    @Override
    protected void initView() {
        final int displayStatusHeight = ScreenUtils.getStatusBarHeight(getActivity());
        final int displayActionHeight = ScreenUtils.getActionBarHeight(getActivity());
        // On API 21 and above the toolbar covers both the status bar and the action bar, and its
        // top padding equals the status bar height. For example, 24 + 56 gives a height of 80 with
        // 24 of padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayActionHeight + displayStatusHeight);
            mToolbar.setLayoutParams(params);
            mToolbar.setPadding(0, displayStatusHeight, 0, 0);
        }

        // Uses the activity from initData. The toolbar becomes the action bar, so the settings
        // below apply to it.
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new FCEditBackClickListener(this));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.if_navbar_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The loading view starts hidden and is shown only while a save is in flight.
        mLoadView.smoothToHide();
    }
}
