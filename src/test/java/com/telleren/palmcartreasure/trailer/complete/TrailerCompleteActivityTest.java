/*
 * Drives the trailer report screen, opened either from the home's report button or directly with
 * the extras its callers send. Both helpers end in show, which stores the activity and the
 * fragment held in container. Every test touches those two fields after show. The tests check the
 * warehouse request made at the fix, and that choosing a temporary place asks for its type. They
 * also read the multipart fields of the submit and the toasts shown for a missing fix, a refused
 * task and a stopped server.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel;
import com.telleren.palmcartreasure.trailer.main.TrailerActivity;

import org.junit.Test;

import java.util.Map;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trailer report (收车报告): the delivery places near the fix, the answers chosen, sent to the server. */
public class TrailerCompleteActivityTest extends AppTestSupport {

    private TrailerCompleteActivity activity;
    private TrailerCompleteFragment fragment;

    /** Driver 201's home, then its report entry for the current task (5003). */
    private void openFromHome() throws Exception {
        loginAs("201", 1010);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The third argument is the province. The warehouse request sends it as its favorites
        // parameter.
        setLocation(31.2304, 121.4737, "上海市");
        TrailerActivity home = launch(TrailerActivity.class);
        idleUntil(() -> home.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.btn_submit_report));
        show((TrailerCompleteActivity) launchNextStarted());
    }

    /** The report of a task as its hosts start it, at a position (0: none yet). */
    private void open(String agencyID, double lat) {
        loginAs("201", 1010);
        OutVisitModel.OutVisitListBeanX.OutVisitListBean task = new OutVisitModel.OutVisitListBeanX.OutVisitListBean();
        task.agencyID = agencyID;
        // A zero latitude also zeroes the longitude, so open(…, 0) stands for no fix at all rather
        // than a point on the equator.
        show(launch(TrailerCompleteActivity.class, new Intent(app, TrailerCompleteActivity.class)
                .putExtra("type", "submit_report").putExtra("lat", lat).putExtra("lon", lat == 0 ? 0 : 121.4737)
                .putExtra("province", "上海市").putExtra("tasklistbean", task)));
    }

    private void show(TrailerCompleteActivity report) {
        activity = report;
        fragment = (TrailerCompleteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void choosePlace(int index) {
        // The place radio buttons are added only after the warehouse answer arrives, so the helper
        // waits for them before tapping by index.
        idleUntil(() -> fragment.rgSecond.getChildCount() > 0);
        click(fragment.rgSecond.getChildAt(index));
    }

    @Test
    public void theReportIsSentWithTheChosenPlaceAndAnswers() throws Exception {
        openFromHome();
        idleUntil(() -> fragment.rgSecond.getChildCount() == 3);
        // The query carries the fix's latitude, the province, a page size of 3 and taskEnd 1. The
        // three places shown match that page size.
        Map<String, String> query = server.lastRequest("trailer/warehouse").query;
        assertEquals("31.2304", query.get("LAT"));
        assertEquals("上海市", query.get("favorites"));
        assertEquals("3", query.get("pageSize"));
        assertEquals("1", query.get("taskEnd"));

        // the temporary place asks for its type
        int temporary = texts(fragment.rgSecond).indexOf("闵行临时停放点");
        choosePlace(temporary);
        // Only the temporary place fills rgSeventh with four type options. Tapping the third
        // (index 2) is what makes divisionEndCase "3" in the submit below.
        assertEquals(4, fragment.rgSeventh.getChildCount());
        click(fragment.rgSeventh.getChildAt(2));
        // The answers follow the "QN01,question;answer" pattern seen in answerList. Tapping both
        // the second and the fourth box of question 5 leaves only "QN01,5;4", so that question
        // keeps its last tapped box.
        for (int id : new int[]{R.id.rb_no, R.id.rb_third_two, R.id.cb_fourth_one, R.id.cb_fifth_two, R.id.cb_fifth_four,
                R.id.rb_sixth_four}) {
            click(activity.findViewById(id));
        }
        click(fragment.tvConfirm);
        // The screen finishes only after the server accepts the submit.
        idleUntil(activity::isFinishing);

        Map<String, String> parts = server.lastRequest("trailer/checkpointsubmit").parts;
        assertEquals("5003", parts.get("taskId"));
        assertEquals("31.2304", parts.get("LAT"));
        // spid and address are those of the chosen place. The success toast repeats that address.
        assertEquals("2", parts.get("spid"));
        assertEquals("1", parts.get("warehouse"));
        assertEquals("上海市闵行区莘庄镇沪闵路200号", parts.get("address"));
        assertEquals("[\"QN01,1;1\",\"QN01,3;2\",\"QN01,4;1\",\"QN01,5;4\",\"QN01,6;4\"]", parts.get("answerList"));
        assertEquals("3", parts.get("divisionEndCase"));
        assertEquals("0", parts.get("editType"));
        assertEquals("上海市闵行区莘庄镇沪闵路200号", lastToast());
    }

    @Test
    public void aPlaceThatIsNoTemporaryOneAsksNoTypeAndUncheckingABoxKeepsItsAnswer() throws Exception {
        open("5004", 31.2304);
        idleUntil(() -> fragment.rgSecond.getChildCount() == 3);
        choosePlace(texts(fragment.rgSecond).indexOf("闵行临时停放点"));
        // Switching from the temporary place to another empties rgSeventh again. divisionEndCase
        // then falls back to "0".
        choosePlace(texts(fragment.rgSecond).indexOf("宝山仓库"));
        assertEquals(0, fragment.rgSeventh.getChildCount());
        click(fragment.cbFifthOne);
        // The second tap unchecks the box, yet answerList still holds "QN01,5;1". Unchecking never
        // removes the answer.
        click(fragment.cbFifthOne);
        click(fragment.tvConfirm);
        idleUntil(activity::isFinishing);
        Map<String, String> parts = server.lastRequest("trailer/checkpointsubmit").parts;
        assertEquals("3", parts.get("spid"));
        assertEquals("0", parts.get("divisionEndCase"));
        assertEquals("[\"QN01,5;1\"]", parts.get("answerList"));
    }

    @Test
    public void withoutAFixNothingIsAskedOrSentAndRefusalsAreShown() {
        // Without a fix the screen shows the failed_position_disclaim toast on opening and hides
        // its loading view. Confirm repeats that toast, and not one request reaches the server.
        open("5003", 0);
        assertEquals(app.getString(R.string.failed_position_disclaim), lastToast());
        assertEquals(View.GONE, fragment.mLoadView.getVisibility());
        click(fragment.tvConfirm);
        assertEquals(app.getString(R.string.failed_position_disclaim), lastToast());
        assertEquals(0, server.requests().size());

        // a task that is not in progress: the server's refusal shows and the page stays
        open("5001", 31.2304);
        choosePlace(0);
        click(fragment.tvConfirm);
        idleUntil(() -> "任务未开始或已完成".equals(lastToast()));
        assertFalse(activity.isFinishing());

        // The server is stopped before opening. Both the place load and the submit fail, each with
        // its own toast.
        server.stop();
        open("5003", 31.2304);
        idleUntil(() -> "送库点获取失败".equals(lastToast()));
        click(fragment.tvConfirm);
        idleUntil(() -> "提交失败，请稍后重试".equals(lastToast()));
    }
}
