/*
 * Splash screen that shows the version name and, two seconds later, opens the next screen chosen
 * from stored preferences. On the first run this is LaunchActivity; after that the stored role id
 * selects LoginActivity, AdminActivity or HomeActivity. The delayed start goes through the handler
 * field so it can be cancelled when the splash is destroyed.
 */
package com.telleren.palmcartreasure;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.telleren.palmcartreasure.base.BaseActivity;
import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.trailer.admin.AdminActivity;
import com.telleren.palmcartreasure.trailer.main.LaunchActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;
import com.telleren.palmcartreasure.util.AppUtils;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends BaseActivity {
    // A field, so onDestroy can drop the jump when the splash is left within the two seconds.
    private final Handler handler = new Handler();

    /**
     * The runnable fires after 2000 ms unless onDestroy removes it first.
     */
    private void navigateTo(Class activity) {
        StartActivityRunnable runnable = new StartActivityRunnable(this, activity);
        handler.postDelayed(runnable, 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView textView = findViewById(R.id.verName);
        textView.setText("v" + AppUtils.getVersionName(this));
        Class toActivity;
        // The flag is saved before the jump, so the next launch takes the role branch even if this
        // splash is closed within the two seconds.
        if (!MtApplication.prefs.getBoolean("isShowStartOver")) {
            //首次启动，记录标记并显示启动图
            MtApplication.prefs.putBoolean("isShowStartOver", true);
            toActivity = LaunchActivity.class;
        } else {
            //已显示过启动图的，按用户角色跳转
            int role = MtApplication.prefs.getInt("USERROLEID");
            // Example: -1 goes to login, 1030 or 1031 to the admin screen, and any other value,
            // such as 5, to the home screen.
            switch (role) {
                case -1:
                    toActivity = LoginActivity.class;
                    break;
                case 1031:
                case 1030:
                    toActivity = AdminActivity.class;
                    break;
                default:
                    toActivity = HomeActivity.class;
            }
        }

        //跳转该activity
        navigateTo(toActivity);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed start.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
