/*
 * Hosts TaskPicturesFragment for an out-visit list entry passed as the "taskListBean" extra and
 * attaches a TaskPicturesPresenterImpl to it. The fragment in content_frame is reused when it
 * survives recreation and added only on a fresh start. A new presenter is built on every onCreate.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.util.NullChecks;

public class TaskPicturesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_pictures);
        //初始化界面
        OutVisitModel.OutVisitListBeanX.OutVisitListBean  taskListBean = getIntent().getParcelableExtra("taskListBean");
        // findFragmentById returns the instance restored by the fragment manager after recreation.
        // Adding unconditionally would stack a second fragment in the same container.
        TaskPicturesFragment taskPicturesFragment = (TaskPicturesFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame );
        if (NullChecks.isNull(taskPicturesFragment)){
            taskPicturesFragment = TaskPicturesFragment.newInstance(taskListBean);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content_frame,taskPicturesFragment);
        // The presenter receives the fragment reference directly, so it does not depend on this
        // asynchronous commit having run.
        ft.commit();
       }

        //初始化P
       new TaskPicturesPresenterImpl(taskPicturesFragment);
    }
}
