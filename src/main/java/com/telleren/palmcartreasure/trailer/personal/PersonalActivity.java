/*
 * Hosts the personal-info screen. It lays out the activity and draws content under a transparent
 * status bar. It makes sure a PersonalFragment sits in the content container, then ties a new
 * presenter to that fragment each time it is created.
 */
package com.telleren.palmcartreasure.trailer.personal;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class PersonalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // a new one is added only when the container is empty. Adding one every time would stack
        // duplicate fragments.
        PersonalFragment personalFragment = (PersonalFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (NullChecks.isNull(personalFragment)) {
            personalFragment = PersonalFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, personalFragment);
            transaction.commit();
        }

        // presenter在构造时把自己绑定到fragment上
        new PersonalPresenterImpl(personalFragment);
    }
}
