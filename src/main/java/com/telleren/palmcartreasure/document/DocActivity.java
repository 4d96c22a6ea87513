/*
 * Shows one web document full-screen: the activity draws under a transparent status bar and, on
 * first creation only, adds a DocFragment built from the "url" extra. A fragment that the fragment
 * manager restored after recreation is reused as it is.
 */
package com.telleren.palmcartreasure.document;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * Hosts DocFragment for the document at the "url" extra.
 */
public class DocActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_doc_container);
        // Below Lollipop the status bar stays opaque, and DocFragment makes the same version
        // check, so there it keeps its toolbar at normal size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        DocFragment fragment = (DocFragment) getSupportFragmentManager().findFragmentById(R.id.doc_container_frag);
        if (NullChecks.isNull(fragment)) {
            fragment = DocFragment.newInstance(getIntent().getStringExtra("url"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.doc_container_frag, fragment);
            transaction.commit();
        }
    }
}
