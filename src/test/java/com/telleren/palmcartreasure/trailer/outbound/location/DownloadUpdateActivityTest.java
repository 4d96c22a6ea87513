/*
 * Opens the outbound home for two users. For user 401 the personal-info answer leads to a progress
 * dialog and a download of the APK into the app's external downloads. The dialog closes at 100,
 * and a view intent for the file starts through a content URI with read permission. User 301 gets
 * no dialog, and the task list request still goes out.
 */
package com.telleren.palmcartreasure.trailer.outbound.location;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The forced update behind the outbound home: a -905 personal-info answer downloads and installs the APK. */
public class DownloadUpdateActivityTest extends OutboundTestSupport {

    @Test
    public void aMinus905AnswerDownloadsTheApkWithProgressAndAsksToInstallIt() {
        loginAs("401", 1020);
        locatedAt(31.23, 121.47);
        launch(HomeActivity.class);
        // personalinfo is not asked at launch; it goes out only after scheduler time has passed.
        assertNull(server.lastRequest("user/personalinfo"));
        advance(300);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("401", server.lastRequest("user/personalinfo").query.get("userid"));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent[] install = new Intent[1];
        // The array lets the lambda keep what it found; each pass takes the next started intent
        // until one is ACTION_VIEW.
        idleUntil(() -> (install[0] = nextStartedIntent()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals(100, dialog.getProgress());
        assertFalse("the installer takes over from the progress dialog", dialog.isShowing());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A content URI with the read grant checked below lets the installer read the app's own
        // file.
        assertEquals("content", install[0].getData().getScheme());
        // The download lands as kingkong.apk in the app's external downloads directory, and a
        // non-zero length shows bytes were written.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kingkong.apk");
        assertTrue(apk.length() > 0);
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anUpToDateUserIsNotAskedToUpdate() {
        loginAs("301", 1020);
        locatedAt(31.23, 121.47);
        launch(HomeActivity.class);
        advance(300);
        idleUntil(() -> server.lastRequest("user/personalinfo") != null);
        advance(100);
        // The list request going out shows the home carried on after the info answer.
        idleUntil(() -> server.lastRequest("outvisit/getempoutvisittaskquery") != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
