/*
 * These tests call the app's push handlers directly, passing both the click handler and the
 * message handler the same MESSAGE payload, then check what the app started or requested. count
 * tallies recorded requests by path suffix, so a test can wait for a second call to the same
 * endpoint. The stored role decides the outcome: role 1010 is taken to the messages, roles 1030
 * and 1031 start nothing, and role 1020 reloads its home task list.
 */
package com.telleren.palmcartreasure;

import android.Manifest;
import android.content.Intent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.telleren.palmcartreasure.trailer.message.MessageActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push: a notification click opens or refreshes the messages screen (not for admins); a message reloads the home list. */
public class PushTest extends AppTestSupport {

    /**
     * org.json parses this leniently, so the single quotes and unquoted keys are accepted.
     */
    private static final String MESSAGE = "{body:{title:'新任务',text:'您有新的拖车任务',custom:'task 5001'}}";

    private void clickNotification() throws Exception {
        // The click handler is called as it would be when a notification is tapped.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, new UMessage(new JSONObject(MESSAGE)));
    }

    private int count(String path) {
        // Matching by suffix ignores the base URL and any prefix in front of the path.
        return (int) server.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    @Test
    public void aClickOpensTheMessagesOrRefreshesThemWhenTheyAreInFront() throws Exception {
        loginAs("201", 1010);
        clickNotification();
        Intent intent = nextStartedIntent();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is started from the application context, so NEW_TASK must be set. Masking
        // checks only that bit and ignores any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        launch(MessageActivity.class, intent);
        // The second click is sent only after the screen's own first load, so the count can be
        // exactly 2.
        idleUntil(() -> count("user/messagelist") == 1);
        clickNotification();
        idleUntil(() -> count("user/messagelist") == 2);
        // With the messages already in front, a click reloads them from page 1 instead of starting
        // another screen.
        assertEquals("1", server.lastRequest("user/messagelist").query.get("pageIndex"));
        assertNull(nextStartedIntent());
    }

    @Test
    public void adminsAreNotTakenToTheMessages() throws Exception {
        int[] admins = {1030, 1031};
        // The same check runs once per admin role, logging in again each time.
        for (int role : admins) {
            loginAs("101", role);
            clickNotification();
            assertNull(nextStartedIntent());
        }
    }

    @Test
    public void aPushMessageReloadsTheHomeList() throws Exception {
        loginAs("301", 1020);
        // Permissions and a location are set up before launch, so the home screen starts with
        // both.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setLocation(31.23, 121.47);
        SmartRefreshLayout list = launch(HomeActivity.class).findViewById(R.id.srl_trailer);
        // the home ignores a reload until its first load has reached the screen
        idleUntil(() -> count("outvisit/getempoutvisittaskquery") == 1 && list.getState() == RefreshState.None);

        // This is the message handler, not the click handler: receiving a push is enough to reload
        // the list.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(new JSONObject(MESSAGE)));
        idleUntil(() -> count("outvisit/getempoutvisittaskquery") == 2);
    }
}
