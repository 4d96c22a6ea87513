/*
 * Tests the driver's task lists. openList logs in driver 201, sets a position, launches with a
 * list type and waits for the first page. waitForAnswer ties each wait to the n-th server request,
 * so a stale answer from an earlier request cannot satisfy it. The tests cover the first page's
 * query and opening a row, paging and pull-to-refresh, switching lists through the filter popup,
 * and the query popup's fields, validation, reset, empty view and error panel.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's task lists: new, in progress and done, paging, refresh, the filter and query popups. */
public class TrailerTasksActivityTest extends AppTestSupport {

    /**
     * Set by openList and shared by every helper and test in the class.
     */
    private TrailerTasksActivity activity;
    private TrailerTasksFragment fragment;

    /** Opens the list of type as driver 201 and waits for the first page. */
    private void openList(String type) {
        loginAs("201", 1010);
        setLocation(31.2304, 121.4737);
        Intent intent = new Intent(app, TrailerTasksActivity.class).putExtra("type", type);
        activity = launch(TrailerTasksActivity.class, intent);
        fragment = (TrailerTasksFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The fragment is the activity's first support fragment; the wait ends once its task list
        // holds the first page.
        idleUntil(() -> !fragment.taskList.isEmpty());
    }

    /** Waits until the server got its requests-th request, on path, and the screen shows the answer. */
    private void waitForAnswer(String path, int requests, BooleanSupplier shown) {
        // Counting requests ties the wait to one particular request. After the i-th filter, for
        // example, the expected count is i + 2, because the initial load was request 1.
        // advance(10) then lets pending UI work run.
        idleUntil(() -> server.requests().size() == requests && server.requests().get(requests - 1).path.endsWith(path)
                && shown.getAsBoolean());
        advance(10);
    }

    private View popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Asserting isShowing makes a closed popup fail right here, not at a later lookup.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private String applyCD(int row) {
        return fragment.taskList.get(row).getApplyCD();
    }

    @Test
    public void newTasksLoadAtTheFirstFixAndARowOpensItsTask() {
        openList("newTask");

        Map<String, String> query = server.lastRequest("trailer/newtasklist").query;
        assertEquals("201", query.get("userid"));
        assertEquals("1", query.get("pageIndex"));
        assertEquals("10", query.get("pageSize"));
        // The position set before launch travels as LAT, which means the first load waited for
        // that fix.
        assertEquals("31.2304", query.get("LAT"));
        assertEquals("新任务", fragment.tvTitle.getText().toString());
        assertTrue(texts(fragment.mRecyclerView).containsAll(Arrays.asList("WT2024050001", "沪A12345", "WT2024050002")));

        // Row 1 is the second task, and the detail intent carries its bean under "taskListBean".
        click(fragment.mRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = nextStartedIntent();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        TypeTaskData.DataBean.TaskListBean task = detail.getParcelableExtra("taskListBean");
        assertEquals("WT2024050002", task.getApplyCD());
    }

    @Test
    public void furtherPagesLoadAtTheLastRowAndPullingRefreshesFromPageOne() {
        // Nine more new tasks for 201 bring the total to 11, so page one holds 10 and page two
        // holds 1.
        for (int i = 0; i < 9; i++) {
            server.addRecord("tasks", "{agencyID: " + (6000 + i) + ", caseID: " + (7000 + i) + ", applyCD: 'WT20240600" + i
                    + "', datasource: 1, userid: 201, state: 'new', lat: 31.3, lon: 121.5, carPlateNO: '沪P0000" + i + "'}");
        }
        openList("newTask");
        assertEquals(10, fragment.taskList.size());

        // Showing the last row, position 9, asks for page 2, and that is the second request.
        fragment.mRecyclerView.scrollToPosition(9);
        waitForAnswer("trailer/newtasklist", 2, () -> fragment.taskList.size() == 11);
        assertEquals("2", server.lastRequest("trailer/newtasklist").query.get("pageIndex"));
        assertEquals(11, fragment.taskList.size());
        // A page shorter than the page size of 10 is the last, so reaching row 10 sends no
        // request.
        fragment.mRecyclerView.scrollToPosition(10);
        advance(100);
        assertEquals("the short page was the last", 2, server.requests().size());

        // pulled down at the top of the list
        fragment.mRecyclerView.scrollToPosition(0);
        advance(100);
        // onRefresh is called directly in place of the swipe gesture. It asks for page 1 again,
        // and the list returns to 10 rows.
        fragment.onRefresh();
        waitForAnswer("trailer/newtasklist", 3, () -> fragment.taskList.size() == 10);
        assertEquals("1", server.lastRequest("trailer/newtasklist").query.get("pageIndex"));
    }

    @Test
    public void theFilterPopupSwitchesTheListAndItsTitle() {
        openList("newTask");
        // Each pair is a popup entry and the title string that entry should set.
        int[][] filters = {{R.id.tv_inprogress_task, R.string.inprogress_task_title}, {R.id.tv_done_task, R.string.done_task_title},
                {R.id.tv_new_task, R.string.tab_task_new}};
        String[] paths = {"trailer/inprogresstasklist", "trailer/donetasklist", "trailer/newtasklist"};
        String[] firstRows = {"WT2024050003", "WT2024040005", "WT2024050001"};
        for (int i = 0; i < filters.length; i++) {
            click(activity.findViewById(R.id.fab));
            click(popup().findViewById(filters[i][0]));
            String firstRow = firstRows[i];
            waitForAnswer(paths[i], i + 2, () -> !fragment.taskList.isEmpty() && firstRow.equals(applyCD(0)));
            assertEquals(app.getString(filters[i][1]), fragment.tvTitle.getText().toString());
            assertEquals(firstRows[i], applyCD(0));
            // A hidden shadow and the down arrow show that the popup closed after the choice.
            assertEquals(View.GONE, fragment.rlShadow.getVisibility());
            assertEquals(R.drawable.arrow_down, shadowOf(fragment.ivDown.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theQueryPopupSendsItsFields() {
        // The search list starts with all six of the driver's tasks.
        openList("search");
        assertEquals("任务查询", fragment.tvTitle.getText().toString());
        assertEquals(6, fragment.taskList.size());

        click(activity.findViewById(R.id.ll_search));
        View query = popup();
        ((EditText) query.findViewById(R.id.et_task_no)).setText("05000");
        ((EditText) query.findViewById(R.id.et_license)).setText("沪");
        // Started sends taskStatus "1", and radio2 sends pTaskStatus "2".
        click(query.findViewById(R.id.rb_status_started));
        click(query.findViewById(R.id.radio2));
        click(query.findViewById(R.id.tv_query_confirm));
        waitForAnswer("trailer/taskquery", 2, () -> fragment.taskList.size() == 1);

        Map<String, String> sent = server.lastRequest("trailer/taskquery").query;
        assertEquals("05000", sent.get("taskNo"));
        assertEquals("沪", sent.get("license"));
        assertEquals("1", sent.get("taskStatus"));
        assertEquals("2", sent.get("pTaskStatus"));
        assertEquals(1, fragment.taskList.size());
        assertEquals("WT2024050003", applyCD(0));
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theQueryCheckTheEmptyListAndTheErrorPanel() {
        openList("search");
        click(activity.findViewById(R.id.ll_search));
        View query = popup();
        // neither a task number, a plate nor a status: refused, the popup stays
        click(query.findViewById(R.id.tv_query_confirm));
        assertEquals(app.getString(R.string.repeat_query_condition), lastToast());
        // Still one request, the initial load, so the refused query sent nothing.
        assertEquals(1, server.requests().size());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // a status alone is a condition
        click(query.findViewById(R.id.rb_status_done));
        click(query.findViewById(R.id.tv_query_confirm));
        // Done sends taskStatus "2", and the popup closes on success.
        waitForAnswer("trailer/taskquery", 2, () -> !shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("2", server.lastRequest("trailer/taskquery").query.get("taskStatus"));

        // reset clears the choice; a plate that no task has gives the empty view
        click(activity.findViewById(R.id.ll_search));
        // Reset clears the status, so the query sends taskStatus "-1" next to the plate.
        click(query.findViewById(R.id.tv_query_reset));
        ((EditText) query.findViewById(R.id.et_license)).setText("京X");
        assertFalse(((RadioButton) query.findViewById(R.id.rb_status_done)).isChecked());
        click(query.findViewById(R.id.tv_query_confirm));
        waitForAnswer("trailer/taskquery", 3, () -> texts(fragment.mRecyclerView).contains("暂无任务"));
        assertEquals("-1", server.lastRequest("trailer/taskquery").query.get("taskStatus"));
        assertEquals(0, fragment.taskList.size());
        assertTrue(texts(fragment.mRecyclerView).contains("暂无任务"));

        // Once the server is stopped, a refresh fails: the sorry panel replaces the list.
        server.stop();
        fragment.onRefresh();
        idleUntil(() -> fragment.llSorry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.mRecyclerView.getVisibility());
    }
}
