/*
 * Tests the trailer driver's home. openHome logs in, grants storage permissions, sets a fix,
 * launches TrailerActivity and waits until the first task list has come back and the loading view
 * is gone. The tests then check the task pages and both count badges. They also cover starting a
 * new task through the planDate picker, with and without a fix or a server, the empty state, and
 * the intent each entry starts. addDriverWithNewTask has to run before openHome, because the home
 * reads the stub server's records when it loads.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.checkorder.CheckOrderActivity;
import com.telleren.palmcartreasure.trailer.complete.TrailerCompleteActivity;
import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;
import com.telleren.palmcartreasure.trailer.mine.MineActivity;
import com.telleren.palmcartreasure.trailer.outbound.home.HomeActivity;
import com.telleren.palmcartreasure.trailer.task.TrailerTasksActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import q.rorbin.badgeview.Badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trailer driver's home: tasks at the first fix, badges, start with a planned date, the entries. */
public class TrailerActivityTest extends AppTestSupport {

    private TrailerActivity activity;
    private TrailerFragment fragment;

    /** Opens the home as the user of userId and waits for the answer to its first task request. */
    private void openHome(String userId) {
        loginAs(userId, 1010);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setLocation(31.2304, 121.4737);
        activity = launch(TrailerActivity.class);
        fragment = (TrailerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Waiting for the recorded request alone is not enough. The loading view hides only once
        // its answer is on screen.
        idleUntil(() -> server.lastRequest("trailer/hometasklist") != null && !fragment.mLoadView.isShown());
    }

    /** A driver whose only task is a new one, so the home offers to start it. */
    private void addDriverWithNewTask() {
        // Driver 203 gets a single task in state "new" and none in progress. That is the case
        // where the home shows its start entry.
        server.addRecord("users", "{userid: 203, username: 'driver3', role: '1010', name: '赵拖车'}");
        server.addRecord("tasks", "{agencyID: 5099, caseID: 9099, applyID: 'A5099', applyCD: 'WT2024059999',"
                + " datasource: 1, customerName: '赵六', carPlateNO: '沪Z99999', shortName: '平安银行', address: '上海市',"
                + " lat: 31.2, lon: 121.4, userid: 203, state: 'new', flowStauts: '待拖车', isRead: 'F'}");
    }

    private void startWithToday() {
        click(activity.findViewById(R.id.btn_start_task));
        // The plan-date picker is a DialogFragment tagged "planDate" in the home fragment's child
        // manager. Its window's decor view holds the day cells, and tapToday must find today's
        // cell before confirm is tapped.
        View picker = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("planDate")).getDialog()
                .getWindow().getDecorView();
        assertTrue(tapToday(picker));
        click(picker.findViewById(R.id.confirm));
    }

    /** The colours a badge draws its pill and its number in. */
    private static int[] badgeColors(Badge badge) {
        // Draws the badge onto a throwaway 100×100 bitmap through a Canvas that overrides the two
        // draw calls without calling super. Only the paint colours are recorded: index 0 is the
        // last rounded rect (the pill), index 1 the last text (the number). An entry stays 0 if
        // that call never comes.
        int[] colors = new int[2];
        ((View) badge).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colors[0] = paint.getColor();
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colors[1] = paint.getColor();
            }
        });
        return colors;
    }

    @Test
    public void tasksLoadAtTheFirstFixWithTheCountsAsBadges() {
        openHome("201");

        Map<String, String> query = server.lastRequest("trailer/hometasklist").query;
        assertEquals("201", query.get("userid"));
        assertEquals("31.2304", query.get("LAT"));
        // the tasks in progress, one card each; the in-progress and new counts as badges
        assertEquals(2, fragment.mViewPager.getAdapter().getCount());
        assertTrue(texts(fragment.mViewPager).containsAll(Arrays.asList("沪C34567", "李娜", "苏E45678")));
        assertEquals(2, fragment.totalBadge.getBadgeNumber());
        assertEquals(2, fragment.newTaskBadge.getBadgeNumber());
        int[] newTaskColors = badgeColors(fragment.newTaskBadge);
        // If the number were drawn in the pill's own colour it would not be readable, so the two
        // colours must differ.
        assertNotEquals("the new-task count must stand out from its pill", newTaskColors[0], newTaskColors[1]);
        // With tasks in progress the start entry is hidden, the check-order entry is shown and the
        // empty state is gone.
        assertEquals(View.GONE, fragment.llStartTask.getVisibility());
        assertEquals(View.VISIBLE, fragment.llDotTrailer.getVisibility());
        assertEquals(View.GONE, fragment.rlNoData.getVisibility());
    }

    @Test
    public void startSendsThePlannedDateWithThePositionAndReloads() {
        addDriverWithNewTask();
        openHome("203");
        assertEquals(View.VISIBLE, fragment.llStartTask.getVisibility());
        // With no task in progress the in-progress badge is never created, so it stays null rather
        // than showing 0.
        assertNull("no task in progress, no badge", fragment.totalBadge);

        startWithToday();
        // taskMode returns to 0 once the home has reloaded after the start.
        idleUntil(() -> fragment.taskMode == 0);

        Map<String, Object> body = server.lastRequest("trailer/starttask").body;
        // The JSON body is read back with numbers as Double, so the ids compare as 5099.0 and
        // 9099.0.
        assertEquals(5099.0, body.get("agencyID"));
        assertEquals(9099.0, body.get("caseID"));
        assertEquals("203", body.get("userid"));
        // The planned date is the tapped day at midnight, formatted yyyy-MM-dd HH:mm:ss.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00", body.get("planDonetime"));
        assertEquals(31.2304, body.get("LAT"));
        assertEquals(121.4737, body.get("LON"));
        assertEquals("操作成功", lastToast());
        // reloaded: the task is now in progress
        assertEquals(View.GONE, fragment.llStartTask.getVisibility());
        assertEquals(1, fragment.totalBadge.getBadgeNumber());
    }

    @Test
    public void startWithoutAFixOrAServerSendsNothingAndSaysSo() {
        addDriverWithNewTask();
        openHome("203");
        // Denying location and advancing 2 s makes the home lose its fix. Start then only shows
        // location_unsuccess and never sends starttask.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        advance(2000);

        startWithToday();
        assertEquals(app.getString(R.string.location_unsuccess), lastToast());
        assertNull(server.lastRequest("trailer/starttask"));

        // With the fix back and the server stopped, the start request fails, shows its failure
        // toast and leaves the start entry in place.
        setLocation(31.2304, 121.4737);
        advance(2000);
        server.stop();
        startWithToday();
        idleUntil(() -> "操作失败".equals(lastToast()));
        assertEquals(View.VISIBLE, fragment.llStartTask.getVisibility());
    }

    @Test
    public void withoutTasksTheEmptyStateShowsAndTheEntriesWantATask() {
        // User 101 has no tasks, so the pager is replaced by the empty state and neither badge
        // exists.
        openHome("101");

        assertEquals(View.VISIBLE, fragment.rlNoData.getVisibility());
        assertEquals(View.VISIBLE, fragment.ivVp.getVisibility());
        assertEquals(View.INVISIBLE, fragment.mViewPager.getVisibility());
        assertEquals(View.INVISIBLE, fragment.llCenter.getVisibility());
        assertNull(fragment.totalBadge);
        assertNull(fragment.newTaskBadge);
        // Each of these three entries needs a current task. Each shows the same "no task" toast
        // and starts nothing.
        for (int id : new int[]{R.id.btn_start_task, R.id.ll_trailer_nav, R.id.btn_submit_report}) {
            click(activity.findViewById(id));
            assertEquals("暂无任务", lastToast());
        }
        assertNull(nextStartedIntent());
    }

    @Test
    public void theEntriesOpenTheListsTheMapAndTheReportScreens() {
        openHome("201");
        // Each row holds the entry's view id, the activity it must start and the expected "type"
        // extra. A null extra means the entry sends none.
        Object[][] entries = {
                {R.id.ll_new_task, TrailerTasksActivity.class, "newTask"},
                {R.id.ll_for_task, TrailerTasksActivity.class, "inprogressTask"},
                {R.id.ll_trailer_nav, FCTrailerMapActivity.class, "trailer_navigation"},
                {R.id.ll_send_car_library, FCTrailerMapActivity.class, "send_car_library"},
                {R.id.ll_dot_trailer, CheckOrderActivity.class, "dot_trailer"},
                {R.id.btn_submit_report, TrailerCompleteActivity.class, "submit_report"},
                {R.id.ll_out_bound, HomeActivity.class, null},
                {R.id.ll_customer, MineActivity.class, null}};
        for (Object[] entry : entries) {
            click(activity.findViewById((Integer) entry[0]));
            Intent intent = nextStartedIntent();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2], intent.getStringExtra("type"));
        }

        // the map gets the task shown, the report screens also the position (CheckOrderActivityTest)
        click(activity.findViewById(R.id.ll_trailer_nav));
        // The map gets the task shown on the current page, agency 5003, as taskListBean.
        assertEquals(5003, ((TypeTaskData.DataBean.TaskListBean) nextStartedIntent().getParcelableExtra("taskListBean")).getAgencyID());
    }
}
