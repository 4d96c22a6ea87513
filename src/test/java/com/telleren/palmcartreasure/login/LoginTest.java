/*
 * These tests fill LoginActivity's two fields and press its button. login returns at once, so each
 * test chooses what to wait for: a finishing screen, a toast or a recorded request. After a
 * successful login, the user id, role and token are read back from MtApplication.prefs, and the
 * next started intent shows the role's screen. Empty fields are refused before any request is
 * made, and the forget-password screen closes through its toolbar arrow.
 */
package com.telleren.palmcartreasure.login;

import android.widget.EditText;
import android.widget.ImageButton;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.forget.ForgetPasswordActivity;
import com.telleren.palmcartreasure.trailer.admin.AdminActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in: LoginActivity sends the user name and the MD5 of the password, stores the user and opens the role's screen. */
public class LoginTest extends AppTestSupport {

    /**
     * Each call launches a fresh LoginActivity, so repeated calls in one test do not share field
     * contents.
     */
    private LoginActivity login(String user, String password) {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_login_user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.et_login_user_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void adminLogsInAndTheAdminScreenOpens() {
        // The location is set before logging in so the request carries it as LAT.
        setLocation(31.23, 121.47);
        LoginActivity activity = login(" admin ", "admin123");
        idleUntil(activity::isFinishing);

        Map<String, Object> body = server.lastRequest("user/login").body;
        // The user name is sent trimmed, without the spaces typed around it.
        assertEquals("admin", body.get("username"));
        // The password travels only as this 32-character lowercase hex digest, never as typed.
        assertEquals("01aaacfa5159477ac1c6c3a1a7b2de18", body.get("password"));
        assertEquals("android", body.get("deviceType"));
        assertEquals(31.23, (Double) body.get("LAT"), 1e-9);
        assertEquals("101", MtApplication.prefs.getString("USERID"));
        assertEquals(1030, MtApplication.prefs.getInt("USERROLEID"));
        // The token stored is the one the server returned for user 101.
        assertEquals("tk101-1", MtApplication.prefs.getString("TOKEN"));
        assertEquals(AdminActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void aVisitorGoesHomeAndARefusedLoginStaysWithTheServersMessage() {
        LoginActivity refused = login("visitor", "wrong");
        // The test waits for both the recorded request and the toast, so the refusal has fully
        // arrived.
        idleUntil(() -> server.lastRequest("user/login") != null && "密码错误".equals(lastToast()));
        assertFalse(refused.isFinishing());
        assertNull(nextStartedIntent());
        // -1 means no role has been stored.
        assertEquals(-1, MtApplication.prefs.getInt("USERROLEID"));

        // the same screen takes a second try once the answer is in
        ((EditText) refused.findViewById(R.id.et_login_user_password)).setText("visit123");
        advance(0);
        // Clicking the logo sends the second attempt from the same screen, with the corrected
        // password.
        refused.findViewById(R.id.iv_login_activity_logo).performClick();
        idleUntil(refused::isFinishing);
        assertEquals(1020, MtApplication.prefs.getInt("USERROLEID"));
        assertEquals(HomeActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        // A user name of only spaces is refused with a string resource, while an empty password
        // gets a literal toast.
        login("  ", "admin123");
        assertEquals(app.getString(R.string.username_is_empty), lastToast());
        login("admin", "");
        assertEquals("密码不能为空", lastToast());
        // The clock is advanced briefly so that any request queued by mistake would be recorded
        // before the check.
        advance(100);
        assertTrue(server.requests().isEmpty());
        assertNull(nextStartedIntent());
    }

    @Test
    public void forgetPasswordOpensAndItsBackArrowClosesIt() {
        ForgetPasswordActivity activity = launch(ForgetPasswordActivity.class);
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar_forget);
        assertFalse(activity.isFinishing());
        // The same search as in DocumentTest: the navigation arrow is the toolbar's ImageButton
        // child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
