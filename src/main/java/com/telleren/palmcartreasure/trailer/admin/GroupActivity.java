/*
 * Hosts the group editor for adding or updating a group: it chooses the fragment from the "type"
 * extra and adds it to the content frame only when none is present yet.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class GroupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        String fragmentType = getIntent().getStringExtra("type");
        // After a configuration change the fragment manager restores the fragment, so an existing
        // one is reused instead of adding a duplicate.
        GroupFragment fragment = (GroupFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (NullChecks.isNull(fragment)) {
            if ("add".equals(fragmentType)) {
                fragment = GroupFragment.newAddInstance(fragmentType);
            } else if ("update".equals(fragmentType)) {
                // Update mode also passes the group's current data; a missing groupId extra
                // arrives as -1.
                fragment = GroupFragment.newUpdateInstance(fragmentType,
                        getIntent().getIntExtra("groupId", -1),
                        getIntent().getStringExtra("groupName"),
                        getIntent().getParcelableExtra("memberLeader"),
                        getIntent().getParcelableArrayListExtra("currentMembers"));
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, fragment);
            transaction.commit();
        }
        // Runs on every creation, including when the fragment was restored, so a restored fragment
        // gets a new presenter as well.
        new GroupPresenterImpl(fragment);
    }

}
