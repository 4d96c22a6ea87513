/*
 * Shows the user's name as the toolbar title and the gender and mobile number in two fields,
 * filled by a PersonalPresenter that the host activity passes in through onResult. initView sets
 * up the toolbar and asks the presenter for the info with the loader shown. The presenter answers
 * through showPersonalInfo, setLoading and showMessage, and isActive lets it tell whether the
 * fragment is still attached. The presenter is stopped in onDestroy.
 */
package com.telleren.palmcartreasure.trailer.personal;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.model.PersonalInfo;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 个人信息: shows the signed-in user's gender and mobile number.
 */
public class PersonalFragment extends BaseFragment implements PersonalView {

    Toolbar mToolbar;
    TextView tvGender;
    TextView tvMobile;
    AVLoadingIndicatorView mLoadView;

    PersonalActivity activity;
    private PersonalPresenter presenter;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected void initData() {
        // The cast means this fragment works only inside PersonalActivity; any other host throws
        // ClassCastException here.
        activity = (PersonalActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above,
        // so these lines must come after it.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        // PersonalActivity hands over the presenter right after adding this fragment, before its
        // view is created.
        presenter.loadPersonalInfo(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if onResult never ran, so stop is called only when a presenter was
        // handed over.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    @Override
    public void onResult(PersonalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPersonalInfo(PersonalInfo.DataBean info) {
        // A null info leaves the fields as they were and shows no message.
        if (NullChecks.isNull(info)) {
            return;
        }
        // The name becomes the toolbar title, which is visible because initView enabled the title.
        mToolbar.setTitle(info.getName());
        tvGender.setText(info.getGender());
        tvMobile.setText(info.getMobile());
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity, so a caller can tell a late
        // answer from one the views can still take.
        return isAdded();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }
}
