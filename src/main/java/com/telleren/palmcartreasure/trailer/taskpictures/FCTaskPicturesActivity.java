/*
 * Hosts the picture fragment for a towing task, which arrives as the "taskListBean" parcelable
 * extra, and attaches a presenter to it. The fragment is looked up in content_frame first. After
 * recreation, the restored instance is reused instead of adding a second one. A new
 * TaskPicturesPresenterImpl is built on every onCreate either way.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.util.NullChecks;

public class FCTaskPicturesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_pictures);
        //初始化界面
        TypeTaskData.DataBean.TaskListBean taskListBean = getIntent().getParcelableExtra("taskListBean");
        FCTaskPicturesFragment taskPicturesFragment = (FCTaskPicturesFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A null lookup means a fresh start. Only then is the task bean from the intent passed to
        // newInstance.
        if (NullChecks.isNull(taskPicturesFragment)){
            taskPicturesFragment = FCTaskPicturesFragment.newInstance(taskListBean);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content_frame,taskPicturesFragment);
            // commit runs asynchronously. The presenter below takes the fragment reference
            // directly, so it does not wait for the transaction.
            ft.commit();
        }

        //初始化P
       new TaskPicturesPresenterImpl(taskPicturesFragment);
    }
}
