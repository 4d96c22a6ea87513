/*
 * Shows one outbound visit task in the shared task-detail layout and drives it through a
 * TaskDetailPresenter that is handed over by onResult. The presenter is asked for call records,
 * home-visit records, document downloads and the task start, and the TaskDetailView methods swap
 * between the record list, the error panel and the empty panel. An AMap location client runs only
 * between onStart and onStop; downloads and the start refuse to go on while latitude or longitude
 * is 0. The record list is a flat view of ToggleState sections that RecordListAdapter maps
 * position by position.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.model.TaskDetailData;
import com.telleren.palmcartreasure.trailer.checkorder.CheckOrderActivity;
import com.telleren.palmcartreasure.trailer.checkorder.TaskStep;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerFragment;
import com.telleren.palmcartreasure.trailer.map.TrailerMapActivity;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailPresenter;
import com.telleren.palmcartreasure.trailer.taskdetail.FeedbackActivity;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailView;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The task tab of TaskDetailsActivity: the outbound visit task in the task detail screen's shape
 * (see taskdetail.TaskDetailFragment, whose layout it shares): names and progress, call and
 * home-visit records, documents, feedback, check point, car position, car park and report. For
 * the worker's own task (from the home list) a floating menu offers the start.
 */
public class TrailerWebFragment extends BaseFragment implements TaskDetailView, View.OnClickListener,
        SingleDatePickerFragment.OnDateConfirmListener, PopupWindow.OnDismissListener {

    /**
     * Shared by both newInstance overloads and initData; renaming one side alone makes initData
     * read null and 0.
     */
    private static final String ARG_TASK = "taskListBean";
    private static final String ARG_FROM = "from_type";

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

    BaseActivity activity;
    OutVisitModel.OutVisitListBeanX.OutVisitListBean taskListBean;
    /**
     * 0 home, 1 allot, 2 withdraw, 3 back (TaskDetailsActivity.start).
     */
    int from;
    /**
     * Set only through onResult; initView calls it without a check, so it must be set before the
     * view is built.
     */
    TaskDetailPresenter presenter;

    /**
     * Both start at 0; downloadDocument and onDateSelected treat 0 in either as no fix, and
     * onDateSelected sends them as LAT and LON.
     */
    double latitude;
    double longitude;
    /**
     * Passed on with the position to the check point and report screens by openTaskStep.
     */
    String province;
    /**
     * Cleared after the first permission error toast, so it shows once.
     */
    boolean showLocationErrorToast = true;

    /**
     * Set while the floating menu exists: only for the worker's own task that waits for its start.
     */
    boolean hasActionMenu;
    /**
     * Non-null only after createActionMenu, that is only while hasActionMenu is true;
     * onDestroyView closes it.
     */
    FloatingActionMenu actionMenu;
    /**
     * The floating button; it sits on the activity's content, so the pager hides it on the other
     * tab.
     */
    FloatingActionButton fadeView;
    /**
     * Made in code with no layout id, so onClick matches it by identity rather than in the id
     * switch.
     */
    View startItemView;

    RecordListAdapter listAdapter;
    /**
     * The adapter's only data; showTaskDetail refills it, and each ToggleState keeps its own open
     * flag.
     */
    final List<ToggleState> sections = new ArrayList<>();

    /**
     * Built once in initView and shown again on each tap of the download row.
     */
    private PopupWindow downloadPopup;
    private AMapLocationClient locationClient;
    /**
     * Final, so onDestroy unregisters the same instance that initData registered.
     */
    private final AMapLocationListener locationListener = new TrailerLocationListener(this);

    /**
     * page is the tab index in TaskDetailsActivity.
     */
    public static TrailerWebFragment newInstance(int page, OutVisitModel.OutVisitListBeanX.OutVisitListBean bean, int from) {
        // page is not put into the arguments; only the bean and the source are kept.
        TrailerWebFragment fragment = new TrailerWebFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TASK, bean);
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a source the task counts as the worker's own (from the home list).
     */
    public static TrailerWebFragment newInstance(int page, OutVisitModel.OutVisitListBeanX.OutVisitListBean bean) {
        return newInstance(page, bean, 0);
    }

    @Override
    protected void initData() {
        // The host must be a BaseActivity, or the cast throws; onClick and openMap use its
        // swipeBackLayout.
        activity = (BaseActivity) getActivity();
        // Only newInstance sets arguments; without them taskListBean stays null and from stays 0.
        if (!NullChecks.isNull(getArguments())) {
            taskListBean = getArguments().getParcelable(ARG_TASK);
            from = getArguments().getInt(ARG_FROM);
        }
        // The application context keeps this client from holding the activity; nothing is
        // requested until onStart calls startLocation.
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        locationClient.setLocationOption(TrailerFragment.getDefaultOption());
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    protected void initView() {
        // TaskDetailsActivity has the toolbar; this tab's own bar is not shown.
        layoutMain.setVisibility(View.GONE);
        tvApplyNo.setText(taskListBean.customerNAME);
        tvId.setText(taskListBean.applyCD);
        updateTaskStatus();

        // Giving the shade a listener makes it clickable, so it takes taps instead of the views
        // beneath while the popup is up.
        rlShadow.setOnClickListener(this);
        // Full width, as tall as its inflated content, and anchored to the bottom when shown.
        downloadPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_download, null);
        contentView.findViewById(R.id.tv_entrust).setOnClickListener(this);
        contentView.findViewById(R.id.tv_task_book).setOnClickListener(this);
        downloadPopup.setContentView(contentView);
        // A background together with focusable and outside-touchable lets a tap outside or Back
        // close the popup, which then calls onDismiss to hide the shade.
        downloadPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        downloadPopup.setFocusable(true);
        downloadPopup.setOutsideTouchable(true);
        downloadPopup.setOnDismissListener(this);

        listAdapter = new RecordListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(listAdapter);
        // With from 1, 2 or 3, or with isStart not "T", hasActionMenu stays false and
        // onDestroyView skips the teardown.
        if (from == 0 && "T".equals(taskListBean.isStart)) {
            createActionMenu();
        }
        // The call records are the first section shown.
        presenter.loadCallRecords(MtApplication.prefs.getString("USERID"), toInt(taskListBean.agencyID),
                toInt(taskListBean.caseID), taskListBean.datasource);
    }

    /**
     * Builds the floating button, its single start item and the menu joining them;
     * FabMenuToggleListener is handed the icon so it can act on open and close.
     */
    private void createActionMenu() {
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.ic_fab_menu);
        fadeView = new FloatingActionButton.Builder(activity).setContentView(icon).build();
        fadeView.setAlpha(0.5f);
        // Built while the task tab is not the one shown: the pager shows it on selection.
        if (!getUserVisibleHint()) {
            fadeView.setVisibility(View.GONE);
        }
        TextView label = new TextView(activity);
        label.setText("开始任务");
        label.setTextSize(11);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.bg_fab_item);
        startItemView = new SubActionButton.Builder(activity).setContentView(label).build();
        startItemView.setOnClickListener(this);
        actionMenu = new FloatingActionMenu.Builder(activity)
                .addSubActionView(startItemView)
                .setStateChangeListener(new FabMenuToggleListener(this, icon))
                .attachTo(fadeView)
                .build();
        // Set last, once every part exists, because onDestroyView uses it to decide whether
        // actionMenu and fadeView can be torn down.
        hasActionMenu = true;
    }

    /**
     * The progress marks, as in TaskDetailFragment.refreshTaskState.
     */
    void updateTaskStatus() {
        int done;
        if ("T".equals(taskListBean.isStart)) {
            done = 1;
        } else if ("T".equals(taskListBean.isCheckPoint)) {
            done = 2;
        } else if ("T".equals(taskListBean.isDone)) {
            done = 3;
        } else {
            done = 0;
        }
        ImageView[] steps = {iv1, iv2, iv3, iv4, iv5};
        for (int i = 0; i < steps.length; i++) {
            steps[i].setImageResource(i < done ? R.drawable.ic_step_done : R.drawable.ic_step_todo);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * file is read only on success, so a failure may pass null for it; on success msg is a prefix
     * to the file name.
     */
    void showDownloadResult(boolean success, File file, String msg) {
        if (success) {
            ToastUtils.showLong(msg + file.getName());
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onClick(View view) {
        // The menu closes with its animation before the date picker appears, and the return keeps
        // the start click out of the id switch.
        if (view == startItemView) {
            actionMenu.close(true);
            // The start asks for the planned finish date first (onDateSelected).
            SingleDatePickerFragment picker = new SingleDatePickerFragment();
            picker.setOnDateSelectedListener(this);
            picker.show(getChildFragmentManager(), "planDate");
            return;
        }
        // Any id without a case does nothing.
        switch (view.getId()) {
            case R.id.tv_feedback:
                Intent feedback = new Intent(activity, FeedbackActivity.class);
                feedback.putExtra("taskListBean", taskListBean);
                activity.swipeBackLayout.forward(feedback);
                break;
            case R.id.tv_download:
                // The shade is shown before the popup so it dims what lies behind; onDismiss hides
                // it again.
                rlShadow.setVisibility(View.VISIBLE);
                downloadPopup.showAtLocation(rlShadow, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_entrust:
                // Type "1" goes with WebDownloadCallback and type "2" with
                // LoggingDownloadCallback; the name only shapes the local file path.
                downloadDocument("拖车委托函", "1", new WebDownloadCallback(this));
                break;
            case R.id.tv_task_book:
                downloadDocument("拖车任务书", "2", new LoggingDownloadCallback(this));
                break;
            case R.id.ll_call_record:
                // Each tap asks the presenter again; no records are kept here between taps.
                presenter.loadCallRecords(MtApplication.prefs.getString("USERID"), toInt(taskListBean.agencyID),
                        toInt(taskListBean.caseID), taskListBean.datasource);
                break;
            case R.id.ll_home_visit:
                presenter.loadHomeVisitRecords(MtApplication.prefs.getString("USERID"), toInt(taskListBean.agencyID),
                        toInt(taskListBean.caseID), taskListBean.datasource);
                break;
            case R.id.ll_navigation:
                // Navigation and the car park open the same map screen with the same bean, told
                // apart only by the type extra.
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

    /**
     * As the download listeners of TaskDetailFragment: a fix is needed, a document already in
     * Downloads is not fetched again.
     */
    private void downloadDocument(String name, String type, TaskDetailFragment.DownloadListener listener) {
        // The fix check runs before the popup is dismissed, so with no fix the popup stays open;
        // the existence check then stops a second request for the same applyCD and name.
        if (latitude == 0 || longitude == 0) {
            ToastUtils.showLong(R.string.location_unsuccess);
            return;
        }
        downloadPopup.dismiss();
        File file = TaskDetailFragment.documentFile(taskListBean.applyCD, name);
        if (file.exists()) {
            ToastUtils.showLong("你已经下载过此文件了");
            return;
        }
        // The absolute path tells the presenter where to write, and the listener is passed through
        // unchanged.
        presenter.downloadFile(activity, true, MtApplication.prefs.getString("USERID"), toInt(taskListBean.agencyID),
                toInt(taskListBean.caseID), type, file.getAbsolutePath(), listener, taskListBean.datasource);
    }

    /**
     * Opened through the activity's swipeBackLayout, as the feedback screen is.
     */
    private void openMap(String type) {
        Intent intent = new Intent(activity, TrailerMapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("taskListBean", taskListBean);
        activity.swipeBackLayout.forward(intent);
    }

    /**
     * Check point and report take the task, the position, and the folder for their photos.
     */
    private void openTaskStep(Class<?> target, String type) {
        // No fix check runs here; latitude, longitude and province are passed as they stand.
        TaskStep.open(activity, target, type, TaskStep.picturesPath(activity), latitude, longitude, province,
                taskListBean);
    }

    /**
     * The planned finish date of the start; AbandonTaskSubscriber handles the answer.
     */
    @Override
    public void onDateSelected(Date date) {
        // With no fix nothing is sent and the spinner stays hidden.
        if (latitude == 0 || longitude == 0) {
            ToastUtils.showLong(R.string.location_unsuccess);
            return;
        }
        // The spinner is shown here, and nothing in this method hides it again.
        mLoadView.smoothToShow();
        Map<String, Object> params = new HashMap<>();
        params.put("userid", MtApplication.prefs.getString("USERID"));
        params.put("agencyID", toInt(taskListBean.agencyID));
        params.put("caseID", toInt(taskListBean.caseID));
        // A new formatter on each call, using the default time zone and locale, to the second.
        params.put("planDonetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        // The ids go as ints through toInt, so a malformed id is sent as 0, while LAT and LON go
        // as doubles.
        params.put("LAT", latitude);
        params.put("LON", longitude);
        params.put("datasource", taskListBean.datasource);
        presenter.startTask(params, new AbandonTaskSubscriber(this));
    }

    /**
     * The download popup closed.
     */
    @Override
    public void onDismiss() {
        rlShadow.setVisibility(View.GONE);
    }

    /**
     * The bean carries its ids as text; a missing or malformed one is sent as 0.
     */
    private static int toInt(String value) {
        // parseInt throws NumberFormatException for null, empty, non-digit or out-of-range text,
        // so "12a" or "2147483648" gives 0, while "-5" gives -5.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onResult(TaskDetailPresenter presenter) {
        // initView relies on this having run before it.
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // False once the fragment is detached, so a caller can test it before touching views.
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
        // After this method, and after showNoData and a non-empty showTaskDetail, exactly one of
        // the list, error and empty panels is visible.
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
        // Cleared first, so a reload replaces the sections rather than appending to them; an empty
        // result goes to showNoData without notifying the adapter.
        sections.clear();
        for (TaskDetailData.Section section : data.getSections()) {
            sections.add(new ToggleState(this, section));
        }
        if (sections.isEmpty()) {
            showNoData();
            return;
        }
        llSorry.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // A full refresh, because the row count and every position can change.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so no location updates are requested while the fragment is stopped.
        locationClient.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        // Cleared first so a second call does nothing; fadeView sits on the activity's content, so
        // without detach it would stay on screen after this view is gone.
        if (hasActionMenu) {
            hasActionMenu = false;
            actionMenu.close(false);
            fadeView.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener was constructed with this fragment, so it is unregistered before the client
        // is destroyed.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.onDestroy();
        // Still null if onResult never ran.
        if (!NullChecks.isNull(presenter)) {
            presenter.stop();
        }
    }

    /**
     * One section of the record list and whether it is open.
     */
    static class ToggleState {
        /**
         * Starts open; the adapter reads it for the row count and the arrow rotation.
         */
        boolean expanded = true;
        final TrailerWebFragment fragment;
        final TaskDetailData.Section section;

        ToggleState(TrailerWebFragment fragment, TaskDetailData.Section section) {
            this.fragment = fragment;
            this.section = section;
        }

        /**
         * Header plus lines when open, header alone when closed: three lines give 4 rows open and
         * 1 closed.
         */
        int getRowCount() {
            return expanded ? 1 + section.getLines().size() : 1;
        }
    }

    /**
     * The sections one after the other; a header tap (ToggleClickListener) opens or closes its
     * section.
     */
    class RecordListAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * An inner class, so it reads the fragment's sections and activity directly.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_LINE = 1;

        @Override
        public int getItemCount() {
            // Walks every section on each call, so the cost grows with the number of sections.
            int count = 0;
            for (ToggleState section : sections) {
                count += section.getRowCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Subtracts whole sections until position falls inside one. With A open with 2 lines
            // (3 rows) and B closed (1 row), position 3 leaves A as 0 and returns B's header,
            // while position 1 returns one of A's lines.
            for (ToggleState section : sections) {
                if (position == 0) {
                    return TYPE_HEADER;
                }
                if (position < section.getRowCount()) {
                    return TYPE_LINE;
                }
                position -= section.getRowCount();
            }
            return TYPE_LINE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEADER ? R.layout.item_record_section : R.layout.item_record_line;
            return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The same walk as getItemViewType. Position 2 with A open with 2 lines stays in A and
            // binds line index 1, that is position minus the header row.
            for (ToggleState section : sections) {
                if (position < section.getRowCount()) {
                    if (position == 0) {
                        ((TextView) holder.getView(R.id.tv_section_title)).setText(section.section.getTitle());
                        ((ImageView) holder.getView(R.id.iv_section_arrow)).setRotation(section.expanded ? 90 : 0);
                        // A new listener is set on every bind, because a recycled header may have
                        // shown another section.
                        holder.getConvertView().setOnClickListener(new ToggleClickListener(section));
                    } else {
                        ((TextView) holder.getView(R.id.tv_record_line)).setText(section.section.getLines().get(position - 1));
                    }
                    return;
                }
                position -= section.getRowCount();
            }
        }
    }
}
