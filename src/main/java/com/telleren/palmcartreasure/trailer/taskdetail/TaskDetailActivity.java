/*
 * Builds the task detail screen. The window is set to draw behind a transparent status bar and the
 * layout is set. TaskDetailFragment is placed in R.id.container unless one is already there, and a
 * TaskDetailPresenterImpl is then built for that fragment on every create.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 任务详情: hosts TaskDetailFragment for the task under the "taskListBean" extra, as
 * TrailerTasksFragment.showTaskDetail starts it.
 */
public class TaskDetailActivity extends BaseActivity {

    /**
     * Kept in a field so the presenter stays referenced for the activity's lifetime.
     */
    private TaskDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind a transparent status bar; the fragment pads its toolbar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_task_detail);
        // After a recreation the fragment manager has already restored the fragment, so that one
        // is reused instead of adding a second.
        TaskDetailFragment fragment = (TaskDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (NullChecks.isNull(fragment)) {
            // The extra is read only for a new fragment; from then on the task lives in the
            // fragment's arguments.
            TypeTaskData.DataBean.TaskListBean task = getIntent().getParcelableExtra("taskListBean");
            fragment = TaskDetailFragment.newInstance(task);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            // commit schedules the transaction rather than running it at once.
            transaction.commit();
        }
        // Runs for a reused fragment as well as a new one, so a recreated screen also gets a new
        // presenter built on its fragment.
        presenter = new TaskDetailPresenterImpl(fragment);
    }
}
