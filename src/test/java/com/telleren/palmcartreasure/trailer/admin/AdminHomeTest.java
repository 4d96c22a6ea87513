/*
 * Drives the admin home screen on Robolectric against the stub server: each test logs in, waits
 * for the personal-info request and then works the screen. The menu popup behind tvExit carries
 * logout and downloads, and five entries start the task, group and statistics screens. User 401
 * takes the forced-update path, which downloads an APK under a progress dialog and then starts its
 * install. Started activities are checked through the intents they leave queued.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.login.LoginActivity;
import com.telleren.palmcartreasure.trailer.download.DownloadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Admin home: the popup's logout and downloads, the entries, and the forced update on -905. */
public class AdminHomeTest extends AppTestSupport {

    private Activity home(String userId) {
        loginAs(userId, 1030);
        Activity home = launch(AdminActivity.class);
        // The screen sends a personal-info request on start; waiting for it keeps a test from
        // acting before that call is made and lets it read the call's parameters.
        idleUntil(() -> server.lastRequest("user/personalinfo") != null);
        return home;
    }

    private View openMenu(Activity home) {
        home.findViewById(R.id.tvExit).performClick();
        // Opening the menu also shows the rlShadow overlay; the popup's content view is returned
        // so its entries can be clicked.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlShadow).getVisibility());
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void logoutClearsTheStoredUserAndOpensLogin() {
        Activity home = home("101");
        assertEquals("101", server.lastRequest("user/personalinfo").param("userid"));
        openMenu(home).findViewById(R.id.tv_logout).performClick();

        // After logout no user id is stored, the role reads as -1, isShowStartOver is set and the
        // overlay is hidden again.
        assertNull(MtApplication.prefs.getString("USERID"));
        assertEquals(-1, MtApplication.prefs.getInt("USERROLEID"));
        assertTrue(MtApplication.prefs.getBoolean("isShowStartOver"));
        assertEquals(View.GONE, home.findViewById(R.id.rlShadow).getVisibility());
        Intent intent = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromLogout", false));
    }

    @Test
    public void downloadsEntryOpensTheDownloadedFiles() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // An empty file in the public downloads folder is enough for the downloads screen to list
        // it by name.
        new FileOutputStream(new File(dir, "任务导出.xlsx")).close();
        Activity home = home("101");
        openMenu(home).findViewById(R.id.tv_download).performClick();

        Activity downloads = launchNextStarted();
        assertEquals(DownloadActivity.class, downloads.getClass());
        assertTrue(texts(downloads.getWindow().getDecorView()).contains("任务导出.xlsx"));
    }

    @Test
    public void entriesOpenTheTaskListsTheGroupsAndTheStatistics() {
        Activity home = home("101");
        // entries and opened are paired by index: each click must start the class in column 0 with
        // the type extra in column 1. The statistics entry passes no type, so null is expected.
        int[] entries = {R.id.firstClickable, R.id.secondClickable, R.id.rlSearch, R.id.rlEmployee, R.id.thirdClickable};
        String[][] opened = {{AdminTasksActivity.class.getName(), "unabsorbed"},
                {AdminTasksActivity.class.getName(), "back"}, {AdminTasksActivity.class.getName(), "search"},
                {StaiffActivity.class.getName(), "show_group"}, {TableActivity.class.getName(), null}};
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            Intent intent = nextStartedIntent();
            assertEquals(opened[i][0], intent.getComponent().getClassName());
            assertEquals(opened[i][1], intent.getStringExtra("type"));
        }
    }

    @Test
    public void minus905DownloadsTheNewVersionWithProgressAndInstallsIt() {
        home("401");
        // The progress dialog shows while the APK downloads; by the time the install intent is
        // queued, the dialog reads 100.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextStartedIntent();
        assertEquals(100, dialog.getProgress());
        // The install is an ACTION_VIEW on a FileProvider URI with the APK MIME type, and the file
        // lands in the app's own external downloads folder rather than the public one.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telleren.palmcartreasure.fileprovider", install.getData().getAuthority());
        assertTrue(server.lastRequest("content/kingkong.apk") != null);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kingkong.apk");
        assertTrue(apk.length() > 0);
    }
}
