/*
 * Opens the FC comment editor for one task taken from the parcelable "bean" extra, drawn under a
 * transparent status bar on Lollipop and above. The FCEditFragment is created and added only when
 * the container is empty: after recreation the fragment manager has already restored it, and
 * adding another would stack two editors.
 */
package com.telleren.palmcartreasure.document;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * Hosts FCEditFragment for the task passed in the "bean" extra.
 */
public class FCEditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fc_edit_container);
        // The fragment pads its toolbar by the status bar height under the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        FCEditFragment fragment = (FCEditFragment) getSupportFragmentManager().findFragmentById(R.id.fc_edit_container_frag);
        if (NullChecks.isNull(fragment)) {
            // The bean type here is TypeTaskData's task entry, not the OutVisitModel bean that
            // EditActivity passes.
            TypeTaskData.DataBean.TaskListBean bean = getIntent().getParcelableExtra("bean");
            fragment = FCEditFragment.newInstance(bean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fc_edit_container_frag, fragment);
            transaction.commit();
        }
    }
}
