/*
 * Shows one outbound visit task in two tabs. The start helper packs the task bean and an origin
 * code into the Intent. onCreate binds the views, then initViews reads the extras back to build a
 * visit tab fed the bean as JSON and a TrailerWebFragment tab wired to a TaskDetailPresenterImpl.
 * Latitude and longitude come from that web fragment, so they are only usable after onCreate has
 * run.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailPresenter;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailPresenterImpl;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;

public class TaskDetailsActivity extends BaseActivity {

    TabLayout mTab;

    ViewPager mVp;

    Toolbar toolbar;

    TrailerWebFragment webFragment;
    private TaskDetailPresenter taskDetailController;
    /**
     * The extra keys "taskListBean" and "from_type" must match the ones initViews reads back.
     */
    public static void start(Context context,OutVisitModel.OutVisitListBeanX.OutVisitListBean bean, int from) {
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("taskListBean", bean);
        intent.putExtra("from_type", from);
        context.startActivity(intent);
    }

    private void initViews() {
        OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean = getIntent().getParcelableExtra("taskListBean");
        int from_type = getIntent().getIntExtra("from_type", -1);
        // Presence of the extra, not its value, picks the newInstance overload; start always puts
        // it, so the two-argument overload runs only when the activity is launched some other way,
        // and the -1 default is never passed.
        if (getIntent().hasExtra( "from_type")) {
            webFragment = TrailerWebFragment.newInstance(0, taskListBean,from_type);
        } else {
            webFragment = TrailerWebFragment.newInstance(0, taskListBean);
        }
        // A stored role id of 1031 gives roleType "admin" and any other id gives "normal"; this is
        // set before the bean is turned into JSON, so the visit tab's JSON carries roleType.
        int uRole = MtApplication.prefs.getInt("USERROLEID");
        taskListBean.roleType = uRole == 1031 ? "admin" : "normal";
        String json = new Gson().toJson(taskListBean);
        // The presenter is built around webFragment, so the fragment has to exist before this
        // line.
        taskDetailController = new TaskDetailPresenterImpl(webFragment);
        // Tabs are attached before the adapter exists; setupWithViewPager picks up the adapter and
        // its page titles once setAdapter runs below.
        mTab.setupWithViewPager(mVp);
        String[] titles = {getString(R.string.tab_visit_detail), getString(R.string.tab_task_detail)};
        // Titles and fragments pair up by index: 0 is the visit detail tab with OutVisitFragment,
        // and 1 is the task detail tab with webFragment.
        Fragment[] fragments = {OutVisitFragment.newInstance(json),webFragment};
        mVp.setAdapter(new TaskDetailsPagerAdapter(this, getSupportFragmentManager(), fragments, titles));
        mVp.addOnPageChangeListener(new TaskDetailsPageChangeListener(this));
        // Content is drawn behind a transparent status bar; the toolbar is padded by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The toolbar is the status bar height plus the action bar height, and its top padding is
        // the status bar height. With a 24px status bar and a 56px action bar, it is 80px tall
        // with 24px top padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this) + ScreenUtils.getActionBarHeight(this));
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Reached from the back icon's listener set up in TaskDetailsActivity_ViewBinding; clicks on
     * any other id are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        // Binding has to come before initViews, which uses mTab, mVp and toolbar.
        ButterKnife.bind(this);
        initViews();
    }
    /**
     * Delegates to webFragment, which initViews creates, so the value is only available after
     * onCreate.
     */
    public double  getLatitude() {
      return webFragment.getLatitude();
    }
    public double  getLongitude() {
        return webFragment.getLongitude();
    }
}
