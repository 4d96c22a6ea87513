/*
 * Opens the mine fragment for a logged-in user and reads the name and three task counts. It then
 * signs out and checks that the logout request carries the user and the device position. It also
 * checks that the stored user id is cleared, isShowStartOver is set and the login screen starts
 * marked as coming from a logout. Another test taps each entry and reads the intent it starts, and
 * settings and feedback start none. The last test logs in as a user the server refuses, so both
 * the info load and the logout only toast and nothing is cleared or started.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;
import com.telleren.palmcartreasure.trailer.message.MessageActivity;
import com.telleren.palmcartreasure.trailer.personal.PersonalActivity;
import com.telleren.palmcartreasure.trailer.task.TrailerTasksActivity;

import org.junit.Test;

import java.util.Arrays;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的: the user's counts, the entries, and signing out with the position. */
public class MineTest extends AppTestSupport {

    /**
     * The fragment is found in contentFrame of MineActivity.
     */
    private MineFragment open() {
        return (MineFragment) launch(MineActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    @Test
    public void thePersonsCountsLoadAndSignOutSendsThePositionAndReturnsToLogin() {
        loginAs("201", 1010);
        // Set before opening so the position is ready when sign-out builds the logout request;
        // these values come back as LAT and LON.
        setLocation(31.23, 121.47);
        MineFragment mine = open();
        // The nickname filling in marks the info answer as applied, so the three counts are read
        // after it.
        idleUntil(() -> mine.tvNickName.getText().length() > 0);
        // For user 201 the total of 6 is the 4 undone plus the 2 done.
        assertEquals(Arrays.asList("李拖车", "6", "4", "2"), Arrays.asList(mine.tvNickName.getText().toString(),
                mine.tvALLTaskCount.getText().toString(), mine.tvUnDoneTaskCount.getText().toString(),
                mine.tvDoneTaskCount.getText().toString()));

        click(mine.getView().findViewById(R.id.rlSign));
        idleUntil(() -> "退出成功".equals(lastToast()));
        Request logout = server.lastRequest("user/logout");
        assertEquals(Arrays.asList("201", "31.23", "121.47"),
                Arrays.asList(logout.param("userid"), logout.param("LAT"), logout.param("LON")));
        // Sign-out must both clear the stored user id and set isShowStartOver.
        assertNull(MtApplication.prefs.getString("USERID"));
        assertTrue(MtApplication.prefs.getBoolean("isShowStartOver"));
        Intent login = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The isFromLogout extra tells the login screen it came from a sign-out.
        assertTrue(login.getBooleanExtra("isFromLogout", false));
    }

    @Test
    public void theEntriesOpenTheirScreens() {
        loginAs("201", 1010);
        View screen = open().getView();
        assertEquals(MessageActivity.class.getName(), opened(screen, R.id.rlMessage).getComponent().getClassName());
        assertEquals(PersonalActivity.class.getName(), opened(screen, R.id.rlSignMsg).getComponent().getClassName());
        assertEquals(TrailerActivity.class.getName(), opened(screen, R.id.llOfTrailer).getComponent().getClassName());
        // The task entry opens the tasks list in search mode, given by the type extra.
        Intent tasks = opened(screen, R.id.ctlMineTask);
        assertEquals(TrailerTasksActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals("search", tasks.getStringExtra("type"));
        // A null intent means the tap started no activity.
        assertNull("no screen is named for settings", opened(screen, R.id.rlSettingMsg));
        assertNull("nor for feedback", opened(screen, R.id.rlFeedBack));
    }

    @Test
    public void aRefusedLoadOrSignOutIsToldAndKeepsTheUser() {
        // User 999 is refused by the server, so the info load shows the generic network toast and
        // the logout shows the server's own message.
        loginAs("999", 1010);
        MineFragment mine = open();
        idleUntil(() -> "网络请求失败，请稍后重试".equals(lastToast()));
        click(mine.getView().findViewById(R.id.rlSign));
        idleUntil(() -> "用户不存在".equals(lastToast()));
        // A refused logout leaves the stored user id in place and starts no login screen.
        assertEquals("999", MtApplication.prefs.getString("USERID"));
        assertNull(nextStartedIntent());
    }

    /**
     * Taps an entry and returns the next started intent, or null when the tap started none.
     */
    private Intent opened(View screen, int entry) {
        click(screen.findViewById(entry));
        return nextStartedIntent();
    }
}
