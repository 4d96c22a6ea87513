/*
 * These tests start the app from its splash screen and check where it goes next. startFromLauncher
 * launches SplashActivity, checks the version label, confirms that nothing starts before two
 * seconds pass, and returns the next screen's intent. The stored flag isShowStartOver and the role
 * that loginAs stores decide the destination: the launch guide on the first start, then the login,
 * admin or home screen.
 */
package com.telleren.palmcartreasure;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.trailer.admin.AdminActivity;
import com.telleren.palmcartreasure.trailer.main.LaunchActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App start: SplashActivity shows the version, then the launch guide once, then routes by the stored role. */
public class StartTest extends AppTestSupport {

    private Intent startFromLauncher() {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals("v1.0", ((TextView) splash.findViewById(R.id.verName)).getText().toString());
        // Nothing may be started while the clock has not moved, which proves the splash waits.
        assertNull("the splash stays for two seconds", nextStartedIntent());
        advance(2000);
        return nextStartedIntent();
    }

    @Test
    public void firstStartShowsTheLaunchGuideWhoseLastPageLeadsToLogin() throws Exception {
        Intent intent = startFromLauncher();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());

        Activity guide = launch(LaunchActivity.class, intent);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // The pager jumps to its last page without smooth scrolling, so a short advance is enough
        // for that page to be laid out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        advance(100);
        // The last child is taken to be the last page's view, and its enter button leads to login.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_enter).performClick();
        advance(100);
        assertEquals(LoginActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void laterStartsRouteByTheStoredRole() {
        // With the flag set the guide is skipped. No user has logged in yet, so the start ends at
        // login.
        MtApplication.prefs.putBoolean("isShowStartOver", true);
        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());

        int[] admins = {1030, 1031};
        for (int role : admins) {
            // Each admin role is stored in turn, and the next start routes to AdminActivity.
            loginAs("101", role);
            assertEquals(AdminActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        }
        loginAs("301", 1020);
        assertEquals(HomeActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        // Routing by role leaves the flag set.
        assertTrue(MtApplication.prefs.getBoolean("isShowStartOver"));
    }
}
