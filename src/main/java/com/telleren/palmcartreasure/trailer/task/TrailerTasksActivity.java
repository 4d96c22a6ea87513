/*
 * Opens the trailer task list. It sets up a layout under a transparent status bar and adds a
 * TrailerTasksFragment built from the intent's type extra, unless one already exists. It then
 * creates the presenter for that fragment.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 这个是TrailerTasksFragment的容器
 */
public class TrailerTasksActivity extends BaseActivity {

  private TrailerTaskPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On API 21 and above, content is laid out beneath the status bar, which is made transparent.
    // Older versions keep the default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      getWindow().getDecorView().setSystemUiVisibility(option);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    setContentView(R.layout.activity_trailer_tasks);
    // This is null if the starting intent carries no type extra. It is only passed to a newly
    // created fragment.
    String type = getIntent().getStringExtra("type");
    TrailerTasksFragment fragment = (TrailerTasksFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    if (NullChecks.isNull(fragment)) {
      fragment = TrailerTasksFragment.newInstance(type);
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.container, fragment);
      transaction.commit();
    }

    // 通过fragment初始化presenter
    presenter = new TrailerTaskPresenterImpl(fragment);
  }
}
