/*
 * Runs the check-order screen the way the driver's home opens it. openFromHome logs in driver 201,
 * grants storage permissions, sets a fix, waits for the home's task pages and taps the check-order
 * entry. It then launches the started intent and keeps the fragment held in contentFrame. One test
 * answers one choice per question and follows the submit into the report screen. The other
 * collects the dialog text of each refused submit, including the case where the check order never
 * loaded.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check order (验车打点) of the home's current task: its questions from the server, its checks, then the report. */
public class CheckOrderActivityTest extends AppTestSupport {

    /**
     * Each openFromHome call overwrites both fields, so after the second call in the refusal test
     * they point at the new screen, not the first one.
     */
    private CheckOrderActivity activity;
    private CheckOrderFragment fragment;

    /** Driver 201's home, then its check-order entry for the current task (5003), the server then up or down. */
    private void openFromHome(boolean serverDown) throws Exception {
        loginAs("201", 1010);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setLocation(31.2304, 121.4737);
        TrailerActivity home = launch(TrailerActivity.class);
        idleUntil(() -> home.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        // The server stops only after the home has shown its tasks. The home keeps its current
        // task, and only the check-order request fails, which is what leaves the fragment in its
        // llSorry state.
        if (serverDown) {
            server.stop();
        }
        click(home.findViewById(R.id.ll_dot_trailer));
        // The started intent is launched as it is, so the check-order screen gets exactly the
        // extras the home put in.
        activity = (CheckOrderActivity) launchNextStarted();
        fragment = (CheckOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * Taps submit and returns the message of the newest dialog. The dialog is dismissed after
     * reading, so each call leaves the screen without an open dialog.
     */
    private String submitMessage() {
        click(fragment.tvSubmit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    @Test
    public void theQuestionsLoadAndTheChoicesLeadToTheReport() throws Exception {
        openFromHome(false);
        idleUntil(() -> fragment.llContent.getVisibility() == View.VISIBLE);

        // The question request carries the logged-in driver's id and type 1. The four option
        // labels come from the stub server's check order, not from the layout.
        Map<String, String> query = server.lastRequest("trailer/checkorder").query;
        assertEquals("201", query.get("userid"));
        assertEquals("1", query.get("type"));
        assertTrue(texts(fragment.llContent).containsAll(Arrays.asList("车辆完好", "严重损伤", "钥匙齐全", "无钥匙")));
        click(fragment.rbFirstTwo);
        click(fragment.rbSecondThree);
        // With one choice per question, submit opens the report instead of a dialog. The report
        // gets the entry type, the fix's latitude and the home's current task 5003 as a
        // parcelable.
        click(fragment.tvSubmit);

        Intent report = nextStartedIntent();
        assertEquals(TrailerCompleteActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("dot_trailer", report.getStringExtra("type"));
        assertEquals(31.2304, report.getDoubleExtra("lat", 0), 0);
        assertEquals("5003", ((OutVisitModel.OutVisitListBeanX.OutVisitListBean) report.getParcelableExtra("tasklistbean")).agencyID);
    }

    @Test
    public void missingChoicesAndAMissingCheckOrderAreRefused() throws Exception {
        openFromHome(false);
        idleUntil(() -> fragment.llContent.getVisibility() == View.VISIBLE);
        // With nothing chosen the first question is reported. Once it is answered, the refusal
        // moves on to the second.
        assertEquals("请选择第一项", submitMessage());
        click(fragment.rbFirstOne);
        assertEquals("请选择第二项", submitMessage());
        // Neither refusal started any screen.
        assertNull(nextStartedIntent());

        openFromHome(true);
        idleUntil(() -> fragment.llSorry.getVisibility() == View.VISIBLE);
        // A first answer is chosen here, yet the message is about the missing check order. That
        // check wins over the missing second answer.
        click(fragment.rbFirstOne);
        assertEquals("暂无验车单，无法提交", submitMessage());
    }
}
