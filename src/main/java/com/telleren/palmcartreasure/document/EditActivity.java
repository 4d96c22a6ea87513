/*
 * Opens the comment editor for one out-visit task under a transparent status bar. An EditFragment
 * built from the parcelable "bean" extra is added only when the container holds no fragment yet,
 * so a recreated activity keeps its restored fragment and does not stack a second one.
 */
package com.telleren.palmcartreasure.document;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * Hosts EditFragment for the out-visit task passed in the "bean" extra.
 */
public class EditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        EditFragment fragment = (EditFragment) getSupportFragmentManager().findFragmentById(R.id.edit_container_frag);
        if (NullChecks.isNull(fragment)) {
            // The bean is passed unchanged into the fragment's arguments; submitComment later
            // reads the task's ids from it.
            OutVisitModel.OutVisitListBeanX.OutVisitListBean bean = getIntent().getParcelableExtra("bean");
            fragment = EditFragment.newInstance(bean);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.edit_container_frag, fragment);
            transaction.commit();
        }
    }
}
