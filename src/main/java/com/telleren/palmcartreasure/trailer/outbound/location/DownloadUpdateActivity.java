/*
 * Checks on first resume whether an app update is needed, then downloads and opens the new APK.
 * About 300 ms after the first onResume, PersonalInfoPresenter loads personal info, and its
 * subscriber calls startUpdate when the response code is -905. The download saves into the app's
 * external downloads folder behind a dialog that cannot be cancelled. When it is done, the dialog
 * closes after one second and the installer opens. onDestroy stops the presenter, the last
 * progress subscription and the dialog.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.download.ApkDownloader;
import com.telleren.palmcartreasure.util.NullChecks;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 下载apk并安装的 activity
 */

public abstract class DownloadUpdateActivity extends BaseLocationActivity implements UpdateCallback {

    private PersonalInfoPresenter personalInfoPresenter;
    private NumberFormat percentFormat;
    private Subscription downloadSubscription;
    private ProgressDialog progressDialog;

    /**
     * 是否已开始安装
     */
    private boolean installStarted;

    /**
     * 保障触发个人信息加载的标识位
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalInfoPresenter = new PersonalInfoPresenter(this);
    }

    private void downloadApk() {
        percentFormat = NumberFormat.getPercentInstance();
        // requireNonNull throws if getExternalFilesDir returns null, which it does when shared
        // storage is not available.
        String savePath =
                Objects.requireNonNull(MtApplication.getAppContext().getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath() +
                        File.separator + "kingkong.apk";
        ApkDownloader apkDownloader = new ApkDownloader();
        apkDownloader.start();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside taps cannot close the dialog, so it stays up for the whole download;
        // it closes when the installer opens.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.mipmap.icon);
        progressDialog.setTitle("更新");
        progressDialog.setMax(100);
        progressDialog.setOnDismissListener(dialog -> {

        });
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.setOnCancelListener(dialog -> {

        });
        progressDialog.setMessage("正在下载......");
        progressDialog.show();
        // The downloader calls back with bytes so far, total bytes and a done flag; each call
        // either schedules the install or posts progress.
        apkDownloader.download(savePath,
                (current, total, done) -> {
                    // A report with current below total clears installStarted, so a later
                    // done report can start an install again.
                    if (current < total) {
                        installStarted = false;
                    }
                    if (done && !installStarted) {
                        installStarted = true;
                        // The one-second timer delivers on the main thread, where the dialog is
                        // closed and the installer started.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    progressDialog.dismiss();
                                    installApk(savePath);
                                });
                    } else {
                        // Wraps the current count in an Observable only to move it to the main
                        // thread; each report replaces downloadSubscription, so onDestroy cancels
                        // only the latest.
                        downloadSubscription = Observable.create((Observable.OnSubscribe<Long>) subscriber -> {
                            subscriber.onNext(current);
                            subscriber.onCompleted();
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(downloaded -> {
                                    percentFormat.setMinimumFractionDigits(2);
                                    // Casting to float before dividing keeps the fraction; for
                                    // example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 =
                                    // 25.
                                    progressDialog.setProgress(
                                            (int) (((float) downloaded / total * 100)));
                                });
                    }
                });
    }

    /**
     * 安装一个apk文件
     */
    public void installApk(String savePath) {
        File apkFile = new File(savePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // From Android N, a file Uri handed to another app throws, so a content Uri from
        // FileProvider is used; its authority has to match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, "com.telleren.palmcartreasure" +
                            ".fileprovider",
                    apkFile);
        } else {
            data = Uri.fromFile(apkFile);
        }
        // The grant flags let the installer open the content Uri from this app's provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(data,
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 开始升级
     */
    @Override
    public void startUpdate() {
        downloadApk();
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume keeps the info check to one run per activity instance; the Handler posts to
        // the main thread's looper.
        if (firstResume) {
            firstResume = false;
            new Handler().postDelayed(() -> personalInfoPresenter.loadPersonalInfo(
                    MtApplication.prefs.getInt("USERID")), 300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the presenter first means a late response no longer reaches startUpdate on a
        // closing screen.
        if (personalInfoPresenter != null) {
            personalInfoPresenter.stop();
        }
        if (!NullChecks.isNull(downloadSubscription)) {
            downloadSubscription.unsubscribe();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
