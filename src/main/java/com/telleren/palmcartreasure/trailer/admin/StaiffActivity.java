/*
 * Hosts a StaiffFragment in llContainer, choosing its factory from the "type" intent extra, and
 * attaches an AdminPresenterImpl to it. A successful result for request 1000 refreshes that
 * fragment.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class StaiffActivity extends BaseActivity {

    private AdminPresenterImpl presenter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK triggers a refresh; other results are ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // The presenter is set at the end of onCreate, so a non-null presenter means the
            // fragment has been set up.
            if (presenter != null) {
                StaiffFragment fragment = (StaiffFragment) getSupportFragmentManager().findFragmentById(R.id.llContainer);
                fragment.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staiff);
        String type = getIntent().getStringExtra("type");
        StaiffFragment fragment = (StaiffFragment) getSupportFragmentManager()
                .findFragmentById(R.id.llContainer);

        // A new fragment is only created when none is in the container, so after recreation the
        // fragment the manager restored is reused.
        if (NullChecks.isNull(fragment)) {
            if (type.equals("show_group")) {
                fragment = StaiffFragment.newInstance(type);

            } else if (type.equals("put_tasks_group")) {
                // The "put_tasks_group" case also passes on the parcelable task list from the
                // intent.
                fragment = StaiffFragment.newInstanceWithTasks
                        (type, getIntent().getParcelableArrayListExtra("taskListBeanList"));
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.llContainer, fragment);
            transaction.commit();
        }
        // The presenter is rebuilt on every onCreate and is bound to whichever fragment was found
        // or created above.
        presenter = new AdminPresenterImpl(fragment);
    }


}
