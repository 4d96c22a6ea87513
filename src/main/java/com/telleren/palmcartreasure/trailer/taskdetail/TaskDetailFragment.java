/*
 * Shows one trailer task, passed in as a TaskListBean argument, together with its actions.
 * initData reads the task and builds a location client that is started in onStart, stopped in
 * onStop and destroyed in onDestroy. latitude, longitude and province are sent along by the start,
 * check point and report actions. initView fills the header and the progress marks, builds the
 * download popup and the floating menu, and asks the presenter for the call records. The presenter
 * answers through showTaskDetail, showNoData, showError and showLoadingIndicator, and
 * RecordAdapter walks the sections list to map each list position to a header or a line.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.appbar.AppBarLayout;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.customview.SingleDatePickerFragment;
import com.telleren.palmcartreasure.model.TaskDetailData;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.checkorder.CheckOrderActivity;
import com.telleren.palmcartreasure.trailer.checkorder.TaskStep;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerFragment;
import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ScreenUtils;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拖车任务详情: the task's names and progress, its call and home-visit records (sections that
 * open and close), its documents, and its actions: feedback, check point, car position, car park,
 * report, and in the floating menu start, edit, navigate and (for an admin) assign.
 * The outbound TrailerWebFragment is the same screen for an outbound visit task.
 */
public class TaskDetailFragment extends BaseFragment implements TaskDetailView, View.OnClickListener,
        SingleDatePickerFragment.OnDateConfirmListener {

    /**
     * Key for the task in the arguments; TaskDetailActivity reads its intent extra under the same
     * string.
     */
    private static final String ARG_TASK = "taskListBean";
    /**
     * StaiffActivity, opened by AssignTaskClickListener, answers under this code.
     */
    static final int RC_ASSIGN = 10001;

    Toolbar mToolbar;
    TextView tvApplyNo;
    TextView tvFeedback;
    TextView tvId;
    TextView tvDownload;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    RecyclerView mRecyclerView;
    AVLoadingIndicatorView mLoadView;
    LinearLayout llSorry;
    LinearLayout llNoData;
    RelativeLayout rlShadow;
    AppBarLayout layoutMain;

    BaseActivity mActivity;
    TypeTaskData.DataBean.TaskListBean taskListBean;
    TaskDetailPresenter presenter;

    /**
     * Zero on either coordinate counts as no fix in onDateSelected; check point and report send
     * whatever value is there.
     */
    double latitude;
    double longitude;
    String province;
    /**
     * Cleared after the first permission error toast, so it shows once.
     */
    boolean showLocationError = true;

    /**
     * Set while the floating menu exists (from initView to onDestroyView).
     */
    boolean menuCreated;
    FloatingActionMenu actionMenu;
    FloatingActionButton actionButton;
    /**
     * The menu's "开始任务" entry; null when the task cannot be started.
     */
    View startTaskView;

    RecordAdapter mAdapter;
    /**
     * One per section shown; keeps whether it is open.
     */
    final List<SectionAdapter> sections = new ArrayList<>();

    private PopupWindow downloadPopup;
    private AMapLocationClient locationClient;
    /**
     * Held in a field so that onDestroy can unregister this same instance.
     */
    private final AMapLocationListener locationListener = new LocationChangeListener(this);

    public static TaskDetailFragment newInstance(TypeTaskData.DataBean.TaskListBean task) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TASK, task);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Where a document of a task is kept: the public Downloads folder, named by apply code and
     * document name, e.g. "A123拖车任务书.pdf".
     */
    public static File documentFile(String applyCD, String name) {
        // This is shared external storage, and the folder returned may not exist yet.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, applyCD + name + ".pdf");
    }

    @Override
    protected void initData() {
        mActivity = (BaseActivity) getActivity();
        if (!NullChecks.isNull(getArguments())) {
            // initView reads taskListBean at once, so the fragment has to be made through
            // newInstance with a task.
            taskListBean = getArguments().getParcelable(ARG_TASK);
        }
        // Built on the application context, so the client does not hold the activity.
        locationClient = new AMapLocationClient(mActivity.getApplicationContext());
        locationClient.setLocationOption(TrailerFragment.getDefaultOption());
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void initView() {
        // Drawn under the transparent status bar: the toolbar is as much taller and padded.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getActionBarHeight(mActivity) + statusBarHeight);
        mToolbar.setLayoutParams(params);
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        mActivity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));
        // These calls depend on setSupportActionBar above having installed the toolbar.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.mt_ic_arrow_back);
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        mActivity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        mActivity.getSupportActionBar().setTitle("任务详情");

        tvApplyNo.setText(taskListBean.getCustomerName());
        tvId.setText(taskListBean.getApplyCD());
        // The marks are worked out from the flags of the task as it was passed in.
        refreshTaskState();

        // The shadow only takes the taps meant for what lies under it.
        rlShadow.setOnClickListener(new EmptyClickListener(this));
        // The download popup is built once and reused on every open.
        downloadPopup = createDownloadPopup();

        // RecordAdapter reads the sections list directly, and that list is empty until
        // showTaskDetail fills it.
        mAdapter = new RecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        createActionMenu();
        // The call records are the first section shown.
        presenter.loadCallRecords(MtApplication.prefs.getString("USERID"), taskListBean.getAgencyID(),
                taskListBean.getCaseID(), taskListBean.getDatasource());
    }

    /**
     * Start (while the task waits for it), edit, navigate, and assign for an admin (roles 1030 and
     * 1031), on a floating button at the bottom right.
     */
    private void createActionMenu() {
        ImageView icon = new ImageView(mActivity);
        icon.setImageResource(R.drawable.ic_fab_menu);
        actionButton = new FloatingActionButton.Builder(mActivity).setContentView(icon).build();
        actionButton.setAlpha(0.5f);
        FloatingActionMenu.Builder builder = new FloatingActionMenu.Builder(mActivity);
        // Only a task waiting to be started gets the start entry. Its listener is this fragment,
        // and onClick recognises it by reference because views made in code have no id.
        if ("T".equals(taskListBean.getIsStart())) {
            startTaskView = menuItem("开始任务");
            startTaskView.setOnClickListener(this);
            builder.addSubActionView(startTaskView);
            // The edit and navigate entries get different listeners depending on whether the task
            // is waiting to start.
            builder.addSubActionView(menuItem("编辑", new EditClickListener(this)));
            builder.addSubActionView(menuItem("导航", new NavigationClickListener(this)));
        } else {
            builder.addSubActionView(menuItem("编辑", new EditButtonClickListener(this)));
            builder.addSubActionView(menuItem("导航", new NavigationClickListener2(this)));
        }
        int role = MtApplication.prefs.getInt("USERROLEID");
        if (role == 1030 || role == 1031) {
            builder.addSubActionView(menuItem("分配", new AssignTaskClickListener(this)));
        }
        actionMenu = builder.setStateChangeListener(new FabMenuAnimationListener(this, icon, actionButton))
                .attachTo(actionButton)
                .build();
        // Set last, after the build, so that onDestroyView detaches only a menu that was fully
        // made.
        menuCreated = true;
    }

    /**
     * The same item as the one-argument form, with a click listener attached.
     */
    private View menuItem(String text, View.OnClickListener listener) {
        View item = menuItem(text);
        item.setOnClickListener(listener);
        return item;
    }

    private View menuItem(String text) {
        TextView label = new TextView(mActivity);
        label.setText(text);
        // A size of 11 means 11 sp, TextView's default unit.
        label.setTextSize(11);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.bg_fab_item);
        // The label becomes the content of a SubActionButton, which is the view type
        // FloatingActionMenu takes.
        return new SubActionButton.Builder(mActivity).setContentView(label).build();
    }

    private PopupWindow createDownloadPopup() {
        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.pop_download, null);
        contentView.findViewById(R.id.tv_entrust).setOnClickListener(new EntrustDownloadClickListener(this, popupWindow));
        contentView.findViewById(R.id.tv_task_book).setOnClickListener(new TaskBookDownloadClickListener(this, popupWindow));
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside touch let the back key or a tap outside close the popup, and the
        // dismiss listener then runs.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new ShadowDismissListener(this));
        return popupWindow;
    }

    /**
     * The progress marks: 接单, 开始任务, 检查点, 提交报告, 完成. The task's flags tell which step it
     * waits for (IsStart, then IsCheckPoint, then IsDone); the steps before it are marked done.
     * With no flag set it waits for nothing here and no step is marked.
     */
    void refreshTaskState() {
        int done;
        // Example: IsStart "F" and IsCheckPoint "T" give done 2, so iv1 and iv2 show done and iv3
        // to iv5 show to do. IsStart is checked first, so when several flags are "T" the earliest
        // step wins.
        if ("T".equals(taskListBean.getIsStart())) {
            done = 1;
        } else if ("T".equals(taskListBean.getIsCheckPoint())) {
            done = 2;
        } else if ("T".equals(taskListBean.getIsDone())) {
            done = 3;
        } else {
            done = 0;
        }
        // Steps whose index is below done are marked done. done never exceeds 3, so iv4 and iv5
        // always show to do here.
        ImageView[] steps = {iv1, iv2, iv3, iv4, iv5};
        for (int i = 0; i < steps.length; i++) {
            steps[i].setImageResource(i < done ? R.drawable.ic_step_done : R.drawable.ic_step_todo);
        }
    }

    /**
     * A document the list already holds is not downloaded again.
     */
    boolean isExist(String applyCD, String name) {
        // Decided only by whether documentFile exists on disk for that apply code and name.
        return documentFile(applyCD, name).exists();
    }

    /**
     * The path the named document of this task is downloaded to.
     */
    String getDownLoadUrl(String name) throws IOException {
        // Unlike isExist, this always uses the shown task's apply code. getCanonicalPath can throw
        // IOException, which callers must handle.
        return documentFile(taskListBean.getApplyCD(), name).getCanonicalPath();
    }

    void showDownloadResult(boolean success, File file, String msg) {
        // file must be non-null on success because its name is appended to msg, e.g. "下载成功！"
        // followed by the name. The failure path never reads file, so null is passed there.
        if (success) {
            ToastUtils.showLong(msg + file.getName());
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onClick(View view) {
        // Compared by reference before the switch, since the start entry is made in code and its
        // id matches none of the cases. When startTaskView is null, no real view equals it.
        if (view == startTaskView) {
            // The menu closes with animation before the date picker opens.
            actionMenu.close(true);
            // The start asks for the planned finish date first (onDateSelected).
            SingleDatePickerFragment picker = new SingleDatePickerFragment();
            picker.setOnDateSelectedListener(this);
            // The child fragment manager ties the picker to this fragment rather than to the
            // activity.
            picker.show(getChildFragmentManager(), "planDate");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_feedback:
                Intent feedback = new Intent(mActivity, FeedbackActivity.class);
                // Feedback takes the task converted by toOutVisitBean, not the TaskListBean
                // itself.
                feedback.putExtra("taskListBean", taskListBean.toOutVisitBean());
                mActivity.swipeBackLayout.forward(feedback);
                break;
            case R.id.tv_download:
                rlShadow.setVisibility(View.VISIBLE);
                // rlShadow is shown first and also serves as the anchor; the popup sits at the
                // bottom of the window.
                downloadPopup.showAtLocation(rlShadow, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_call_record:
                // Both record entries ask the presenter with the same user, agency, case and data
                // source; only the kind of record differs.
                presenter.loadCallRecords(MtApplication.prefs.getString("USERID"), taskListBean.getAgencyID(),
                        taskListBean.getCaseID(), taskListBean.getDatasource());
                break;
            case R.id.ll_home_visit:
                presenter.loadHomeVisitRecords(MtApplication.prefs.getString("USERID"), taskListBean.getAgencyID(),
                        taskListBean.getCaseID(), taskListBean.getDatasource());
                break;
            case R.id.ll_navigation:
                openMap("trailer_navigation");
                break;
            case R.id.ll_warehouse:
                openMap("send_car_library");
                break;
            case R.id.ll_check_point:
                openTaskStep(CheckOrderActivity.class, "dot_trailer");
                break;
            case R.id.tv_submit_report:
                openTaskStep(TrailerCompleteActivity.class, "submit_report");
                break;
        }
    }

    private void openMap(String type) {
        Intent intent = new Intent(mActivity, FCTrailerMapActivity.class);
        // type sets the mode the map screen opens in, one value per entry point; the task goes
        // with it unconverted.
        intent.putExtra("type", type);
        intent.putExtra("taskListBean", taskListBean);
        mActivity.swipeBackLayout.forward(intent);
    }

    /**
     * Check point and report take the task as an OutVisitListBean, the position, and the folder
     * for their photos.
     */
    private void openTaskStep(Class<?> target, String type) {
        // TaskStep.picturesPath gives the photo folder. The position is whatever was last stored,
        // zero if no fix has come yet.
        TaskStep.open(mActivity, target, type, TaskStep.picturesPath(mActivity), latitude, longitude, province,
                taskListBean.toOutVisitBean());
    }

    /**
     * The planned finish date of the start; TaskAbandonSubscriber handles the answer.
     */
    @Override
    public void onDateSelected(Date date) {
        // Zero coordinates mean no fix yet: nothing is sent.
        if (latitude == 0 || longitude == 0) {
            ToastUtils.showLong(R.string.location_unsuccess);
            return;
        }
        mLoadView.smoothToShow();
        Map<String, Object> params = new HashMap<>();
        params.put("userid", MtApplication.prefs.getString("USERID"));
        params.put("agencyID", taskListBean.getAgencyID());
        params.put("caseID", taskListBean.getCaseID());
        // The pattern gives a year-month-day date followed by a 24-hour time, formatted in the
        // device's default time zone.
        params.put("planDonetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        // The coordinates go into the map as numbers, not as strings.
        params.put("LAT", latitude);
        params.put("LON", longitude);
        params.put("datasource", taskListBean.getDatasource());
        // The subscriber is given this fragment to report the outcome to.
        presenter.startTask(params, new TaskAbandonSubscriber(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assigned to a group, the task is no longer this screen's to work on.
        if (requestCode == RC_ASSIGN && resultCode == Activity.RESULT_OK) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onResult(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (active) {
            mLoadView.smoothToShow();
        } else {
            mLoadView.smoothToHide();
        }
    }

    @Override
    public void showError() {
        // The error panel and the no-data panel exclude each other: each hides the list and the
        // other panel.
        mRecyclerView.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        llSorry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        mRecyclerView.setVisibility(View.GONE);
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the sections shown; each starts open.
     */
    @Override
    public void showTaskDetail(TaskDetailData data) {
        sections.clear();
        // A section is built even when it has no lines; it then shows its header alone.
        for (TaskDetailData.Section section : data.getSections()) {
            sections.add(new SectionAdapter(this, section));
        }
        // An answer with no sections shows the no-data panel, and sections has already been
        // emptied.
        if (sections.isEmpty()) {
            showNoData();
            return;
        }
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The whole list is redrawn because the row count changes with every answer.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixes arrive only while the fragment is started.
        locationClient.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        // The floating button sits on the activity's content, not in this view: take it off.
        if (menuCreated) {
            menuCreated = false;
            actionMenu.close(false);
            actionButton.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is destroyed. The presenter is stopped
        // only if onResult handed one over.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    /**
     * Told of a download's progress and outcome.
     */
    public interface DownloadListener {
        void onDownloadProgress(int progress);

        void onDownloadSuccess(File file);

        void onDownloadError(String msg);
    }

    /**
     * One section of the record list: its header row, then its lines while it is open.
     */
    static class SectionAdapter {
        /**
         * A section starts open.
         */
        boolean expanded = true;
        final TaskDetailFragment fragment;
        final TaskDetailData.Section section;

        SectionAdapter(TaskDetailFragment fragment, TaskDetailData.Section section) {
            this.fragment = fragment;
            this.section = section;
        }

        int getRowCount() {
            // Example: an open section with 3 lines takes 4 rows, the header plus the lines; a
            // closed one takes 1.
            return expanded ? 1 + section.getLines().size() : 1;
        }
    }

    /**
     * The sections one after the other; a header tap (ToggleClickListener) opens or closes its
     * section.
     */
    class RecordAdapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_LINE = 1;

        @Override
        public int getItemCount() {
            // The sum of rows over all sections, so flipping expanded changes the count without
            // touching the data.
            int count = 0;
            for (SectionAdapter section : sections) {
                count += section.getRowCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // position is made relative to each section in turn. Example: with a first section of
            // 4 rows (open, 3 lines) and a closed second section of 1 row, position 3 is a line of
            // the first; position 4 becomes 0 in the second and is its header.
            for (SectionAdapter section : sections) {
                if (position == 0) {
                    return TYPE_HEADER;
                }
                if (position < section.getRowCount()) {
                    return TYPE_LINE;
                }
                position -= section.getRowCount();
            }
            // Reached only for a position past the last row.
            return TYPE_LINE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEADER ? R.layout.item_record_section : R.layout.item_record_line;
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return new ViewHolder(LayoutInflater.from(mActivity).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The same walk as in getItemViewType: row 0 of a section binds its title and arrow,
            // and row n binds line n-1.
            for (SectionAdapter section : sections) {
                if (position < section.getRowCount()) {
                    if (position == 0) {
                        ((TextView) holder.getView(R.id.tv_section_title)).setText(section.section.getTitle());
                        ((ImageView) holder.getView(R.id.iv_section_arrow)).setRotation(section.expanded ? 90 : 0);
                        // A new toggle listener is set on every bind, tied to the section now at
                        // this row, because row views are reused between positions.
                        holder.getConvertView().setOnClickListener(new ToggleClickListener(section));
                    } else {
                        ((TextView) holder.getView(R.id.tv_record_line)).setText(section.section.getLines().get(position - 1));
                    }
                    // Stops at the matching section; a position past the end binds nothing.
                    return;
                }
                position -= section.getRowCount();
            }
        }
    }
}
