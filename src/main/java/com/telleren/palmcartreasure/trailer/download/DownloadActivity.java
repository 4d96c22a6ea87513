/*
 * Hosts the download screen. It lays out activity_download, makes the status bar transparent with
 * content drawn beneath it, and places a DownloadFragment in fl_download. It then builds a
 * DownloadPresenterImpl with that fragment as its view.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.util.NullChecks;

public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // After a configuration change the fragment manager restores the earlier fragment into
        // fl_download, so a new one is added only when none is found. Adding one unconditionally
        // would stack two fragments.
        DownloadFragment downloadFragment = (DownloadFragment) getSupportFragmentManager().findFragmentById(R.id.fl_download);
        if (NullChecks.isNull(downloadFragment)) {
            downloadFragment = DownloadFragment.newInstance();
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.fl_download, downloadFragment);
            trans.commit();
        }

        //create presenter
        new DownloadPresenterImpl(downloadFragment);
    }
}
