/*
 * Admin home screen. initView wires the toolbar, the dropdown menu and the entry rows, then starts
 * a personal-info request whose subscriber can call logout to fetch a new APK. onClick sends each
 * entry to AdminTasksActivity with a type string, or to StaiffActivity or TableActivity, through
 * the activity's swipe-back layout. logout shows a progress dialog that cannot be closed and gives
 * the save path to AdminProgressListener, which calls onTick to install. onDestroy unsubscribes
 * both the info request and the progress subscription.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.base.BaseFragment;
import com.telleren.palmcartreasure.download.ApkDownloader;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import java.io.File;
import java.text.NumberFormat;
import java.util.Objects;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理员首页: entries to the unassigned and returned tasks, the task query, the statistics and
 * the staff groups; a menu with logout and the downloads. A -905 answer to the personal-info
 * check downloads and installs the new app version.
 */
public class AdminFragment extends BaseFragment {

    /**
     * File name of the download inside the app's external downloads directory; each update writes
     * to this same path.
     */
    private static final String APK_NAME = "kingkong.apk";

    Toolbar mToolbar;
    ImageView tvExit;
    TextView tvPopupParent;
    RelativeLayout rlEmployee;
    RelativeLayout rlSearch;
    RelativeLayout rlShadow;

    /**
     * Set in initData and used by initView, the popup and logout, so initData has to run before
     * any of them.
     */
    BaseActivity activity;
    /**
     * Set once the finished download has scheduled the install, so repeated done reports install
     * once.
     */
    boolean progressDone;
    Subscription progressSubscription;
    /**
     * Created by logout as a percent formatter, which writes 0.5 as 50% in common locales.
     */
    NumberFormat numberFormat;

    private PopupWindow menuPopup;
    private Subscription personalInfoSubscription;

    public static AdminFragment newInstance() {
        return new AdminFragment();
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin;
    }

    @Override
    protected void initView() {
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Built once here; the tvExit click only shows this same popup again.
        menuPopup = createMenuPopup();
        // The search bar has no bound click; it opens the task query like the entries below it.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdminFragment.this.onClick(v);
            }
        });
        // -905 in the answer means this app version must be replaced (ForceLogoutSubscriber).
        personalInfoSubscription = NetManager.getInstance().create(LoginService.class)
                .getPersonalInfo(MtApplication.prefs.getString("USERID"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForceLogoutSubscriber(this));
    }

    /**
     * The menu under the toolbar: logout and the downloaded files.
     */
    private PopupWindow createMenuPopup() {
        // Inflated without a parent, so the popup's WRAP_CONTENT size is what governs the menu.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_admin_menu, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions a PopupWindow needs a background before outside touches and
        // the back key will dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new AdminFragmentDismissListener(this));
        // The logout click gets the popup so it can dismiss it.
        contentView.findViewById(R.id.tv_logout).setOnClickListener(new AdminFragmentLogoutClick(this, popupWindow));
        contentView.findViewById(R.id.tv_download).setOnClickListener(new AdminFragmentDownloadClick(this));
        return popupWindow;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvExit:
                // The shadow goes up together with the menu; tapping it (shadowClickable)
                // dismisses the menu.
                rlShadow.setVisibility(View.VISIBLE);
                menuPopup.showAsDropDown(tvPopupParent);
                break;
            case R.id.shadowClickable:
                menuPopup.dismiss();
                break;
            case R.id.rlEmployee:
                Intent groupIntent = new Intent(activity, StaiffActivity.class);
                // "show_group" makes StaiffActivity list the staff groups instead of taking tasks.
                groupIntent.putExtra("type", "show_group");
                activity.swipeBackLayout.forward(groupIntent);
                break;
            case R.id.firstClickable:
                // The type strings "unabsorbed", "back" and "search" are the ones
                // AdminTasksFragment turns into its three list modes.
                openTasks("unabsorbed");
                break;
            case R.id.secondClickable:
                openTasks("back");
                break;
            case R.id.thirdClickable:
                activity.swipeBackLayout.forward(TableActivity.class);
                break;
            case R.id.rlSearch:
                openTasks("search");
                break;
        }
    }

    private void openTasks(String type) {
        Intent intent = new Intent(activity, AdminTasksActivity.class);
        intent.putExtra("type", type);
        activity.swipeBackLayout.forward(intent);
    }

    /**
     * Called on the server's -905: downloads the new version under a progress dialog that cannot
     * be closed; AdminProgressListener installs it once it is complete (onTick).
     */
    void logout() {
        numberFormat = NumberFormat.getPercentInstance();
        // getExternalFilesDir returns null when external storage is unavailable, so this throws
        // before any download or dialog starts.
        String savePath = Objects.requireNonNull(MtApplication.getAppContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath()
                + File.separator + APK_NAME;
        ApkDownloader downloader = new ApkDownloader();
        downloader.start();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Neither back nor an outside tap closes the dialog, so it stays up for the whole
        // download.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIcon(R.mipmap.icon);
        progressDialog.setTitle("更新");
        // The bar runs from 0 to 100, so progress is reported in percent.
        progressDialog.setMax(100);
        progressDialog.setOnDismissListener(new AdminFragmentDialogDismissListener(this));
        progressDialog.setOnKeyListener(new AdminFragmentKeyListener(this));
        progressDialog.setOnCancelListener(new AdminCancelListener(this));
        progressDialog.setMessage("正在下载......");
        progressDialog.show();
        // The listener gets the same path that is downloaded, so it installs exactly that file
        // through onTick.
        downloader.download(savePath, new AdminProgressListener(this, savePath, progressDialog));
    }

    /**
     * Installs the downloaded APK at path.
     */
    void onTick(String path) {
        ApkDownloader.install(activity, path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions may be null, for example when logout never ran.
        if (!NullChecks.isNull(personalInfoSubscription)) {
            personalInfoSubscription.unsubscribe();
        }
        if (!NullChecks.isNull(progressSubscription)) {
            progressSubscription.unsubscribe();
        }
    }
}
