/*
 * Drives the outbound worker's home against the server: once a position exists, the list request
 * goes out and tasks come back under header rows. One test checks the request body and a header
 * with its first task's texts, applies a filter and opens a row. Another checks that a pull, a
 * TrailerEvent and a CheckPointOkToHomeEvent each send one more list request. It also checks that
 * filter reset clears the popup without sending, while the next pull still carries the last
 * applied keywords. The last shows that without a position nothing is asked and the locate error
 * toasts.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import android.content.Intent;
import android.widget.EditText;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.CheckPointOkToHomeEvent;
import com.telleren.palmcartreasure.model.OutVisitModel.OutVisitListBeanX.OutVisitListBean;
import com.telleren.palmcartreasure.model.TrailerEvent;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The outbound worker's home: visit tasks under their countdown headers, filtered, refreshed, opened. */
public class HomeActivityTest extends OutboundTestSupport {

    /**
     * More than one item means at least a header and a task are bound, and settled means the
     * refresh finished.
     */
    private HomeActivity openHome() {
        loginAs("301", 1020);
        locatedAt(31.23, 121.47);
        HomeActivity home = launch(HomeActivity.class);
        idleUntil(() -> home.recyclerView.getAdapter().getItemCount() > 1 && settled(home.refreshLayout));
        return home;
    }

    @Test
    public void firstFixLoadsTheGroupedTasksTheFilterNarrowsThemAndARowOpensItsDetails() {
        HomeActivity home = openHome();
        Map<String, Object> body = server.lastRequest("outvisit/getempoutvisittaskquery").body;
        // Numbers parsed from the JSON body arrive as doubles (userid 301, page 1 of size 20, mode
        // 2), while LAT stays a string.
        assertEquals(Arrays.asList(301.0, "31.23", 1.0, 20.0, 2.0), Arrays.asList(body.get("userid"), body.get("LAT"),
                body.get("pageIndex"), body.get("pageSize"), body.get("mode")));
        // The first ten texts are a header row followed by the first task's fields, and that
        // header is one of the five adapter items.
        assertEquals(Arrays.asList("#倒计时    3天", "郑华", "未外访", "平安银行", "沪H11111", "3", "65", "8600",
                "WF2024050001", "0.9km"), texts(home.recyclerView).subList(0, 10));
        assertEquals(5, home.recyclerView.getAdapter().getItemCount());

        home.findViewById(R.id.iv_filter).performClick();
        popup().findViewById(R.id.rb_fallow).performClick();
        // These two radio buttons are sent as gpsStatus 2 and timeFlag 2, and the keyword fields
        // go trimmed as applycd and customerNAME.
        popup().findViewById(R.id.rb_task_start).performClick();
        ((EditText) popup().findViewById(R.id.et_plate_keyword)).setText(" 沪J ");
        ((EditText) popup().findViewById(R.id.et_customer_name)).setText("冯");
        popup().findViewById(R.id.btn_filter_ok).performClick();
        idleUntil(() -> home.recyclerView.getAdapter().getItemCount() == 2 && settled(home.refreshLayout));
        body = server.lastRequest("outvisit/getempoutvisittaskquery").body;
        assertEquals(Arrays.asList("2", "2", "沪J", "冯"), Arrays.asList(body.get("gpsStatus"), body.get("timeFlag"),
                body.get("applycd"), body.get("customerNAME")));
        // Index 1 is the first text after the header, the task's name.
        assertEquals("冯涛", texts(home.recyclerView).get(1));

        row(home.recyclerView, 1).performClick();
        Intent details = nextStartedIntent();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        OutVisitListBean bean = details.getParcelableExtra("taskListBean");
        // Row 1 is task 8002 and opens with from_type 0.
        assertEquals("8002 0", bean.avID + " " + details.getIntExtra("from_type", -1));
        row(home.recyclerView, 0).performClick();
        // Row 0 is a header, so the tap starts nothing.
        assertNull("a header opens nothing", nextStartedIntent());
    }

    /** Waits for the n-th list request and its answer on the screen. */
    private void loaded(HomeActivity home, int n) {
        // n is the total count since launch, including the first load.
        idleUntil(() -> count("outvisit/getempoutvisittaskquery") == n && settled(home.refreshLayout));
    }

    @Test
    public void pullPushedEventsAndCheckPointReloadWhileResetKeepsTheStoredKeywords() {
        HomeActivity home = openHome();
        // The pull, the TrailerEvent and the CheckPointOkToHomeEvent each add exactly one request,
        // bringing the count to 2, 3 and 4.
        pullDown(home.refreshLayout);
        loaded(home, 2);
        EventBus.getDefault().post(new TrailerEvent("H5提交外访报告"));
        loaded(home, 3);
        EventBus.getDefault().post(new CheckPointOkToHomeEvent("拖车开始任务成功"));
        loaded(home, 4);

        home.findViewById(R.id.iv_filter).performClick();
        // rb_collect leaves gpsStatus empty in the body, as the final check shows.
        popup().findViewById(R.id.rb_collect).performClick();
        ((EditText) popup().findViewById(R.id.et_plate_keyword)).setText("沪K");
        popup().findViewById(R.id.btn_filter_ok).performClick();
        loaded(home, 5);
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        home.findViewById(R.id.iv_filter).performClick();
        popup().findViewById(R.id.btn_filter_reset).performClick();
        assertEquals("", ((EditText) popup().findViewById(R.id.et_plate_keyword)).getText().toString());
        // Still five: reset clears the popup but sends no request.
        assertEquals(5, count("outvisit/getempoutvisittaskquery"));
        pullDown(home.refreshLayout);
        loaded(home, 6);
        Map<String, Object> body = server.lastRequest("outvisit/getempoutvisittaskquery").body;
        // The next request still carries the keyword and an empty gpsStatus, so reset changed only
        // the fields on screen and not the stored values.
        assertEquals(" 沪K", body.get("gpsStatus") + " " + body.get("applycd"));
    }

    @Test
    public void withoutAFixNothingIsAskedAndTheLocateErrorShows() {
        loginAs("301", 1020);
        // No locatedAt here, so no position exists and no permissions are granted.
        HomeActivity home = launch(HomeActivity.class);
        advance(100);
        pullDown(home.refreshLayout);
        advance(100);
        // The pull ends in the locate error toast instead of a request.
        assertEquals(home.getString(R.string.locate_error), lastToast());
        assertEquals(0, count("outvisit/getempoutvisittaskquery"));
    }
}
