/*
 * Exercises AdminTasksActivity, whose type extra picks the list: "unabsorbed", "back", "search"
 * and "group". Tests open it logged in at a fixed location, wait until the adapter holds the
 * expected count and rows are laid out, and then find rows by order code. Requests are checked
 * through the stub server's log, where body numbers compare as doubles. Toasts and dialogs are
 * checked through Robolectric shadows.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Admin task lists: the types' pages and rows, the filters, giving up, the group counts, the export. */
public class AdminTasksTest extends AppTestSupport {

    private Activity open(String type) {
        loginAs("101", 1030);
        // The LAT parameter is expected to be "31.23", and the km texts in the rows are checked
        // against this location.
        setLocation(31.23, 121.47);
        return launch(AdminTasksActivity.class, new Intent(app, AdminTasksActivity.class).putExtra("type", type));
    }

    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Both conditions are needed: the count proves the load arrived, and a laid-out child
        // proves the rows can be searched.
        idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, String applyCd) {
        // Only children attached to the RecyclerView are searched, so a row outside the laid-out
        // part is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (applyCd.equals(text(row, R.id.west_order_code))) {
                return row;
            }
        }
        throw new AssertionError("no row " + applyCd);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeLoadsItsTasksByPageWithTheirRowTexts() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Nine tasks join the two the other tests see, making 11: page one brings 10, and the
            // footer button fetches page two with the last one.
            server.addRecord("tasks", "{agencyID: " + (6000 + i) + ", applyCD: 'WT20240600" + i + "', lat: 40, lon: 116}");
        }
        Activity screen = open("unabsorbed");
        RecyclerView list = rows(screen, 10);
        Request request = server.lastRequest("admin/taskmanagelist");
        assertEquals(Arrays.asList("101", "unabsorbed", "1", "10", "31.23"), Arrays.asList(request.param("userid"),
                request.param("taskType"), request.param("pageIndex"), request.param("pageSize"), request.param("LAT")));
        // The whole list must match in order, so any text added to or moved in the row breaks it.
        assertEquals(Arrays.asList("WT2024050011", "待分配", "未 读", "宋佳", "苏A30303", "招商银行", "270.9km", "费率:", "7%",
                "44天", "逾期金额:11200元", "江苏省南京市鼓楼区中山路200号"), texts(row(list, "WT2024050011")));
        View blank = row(list, "WT2024050009");
        // The second row shows the blank case: its paid label is hidden and its overdue-days and
        // advance-payment texts are empty where the first row has values.
        assertEquals(View.INVISIBLE, blank.findViewById(R.id.tv_org_payed).getVisibility());
        assertEquals("", text(blank, R.id.tv_redue_days) + text(blank, R.id.tv_advance_payment));
        View more = screen.findViewById(R.id.tvFooterBtn);
        click(more);
        rows(screen, 11);
        assertEquals("2", server.lastRequest("admin/taskmanagelist").param("pageIndex"));
        // Once page two has loaded, the footer is hidden, so no third page can be asked for.
        assertEquals(View.GONE, more.getVisibility());

        list = rows(open("back"), 2);
        assertEquals("back", server.lastRequest("admin/taskmanagelist").param("taskType"));
        assertEquals(Arrays.asList("WT2024050010", "已退回", "马超", "沪T20202", "交通银行", "7.3km", "费率:", "5%", "58天",
                "逾期金额:16600元", "上海市长宁区天山路900号"), texts(row(list, "WT2024050010")));
    }

    @Test
    public void aTaskWhoseDetailsWereFetchedShowsReadAfterAReload() {
        // Waiting for the detail screen to start ensures the row's details were fetched before the
        // list is opened again.
        click(row(rows(open("unabsorbed"), 2), "WT2024050011"));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A new screen is opened, so the read mark can only come from the reloaded list.
        assertEquals("已 读", text(row(rows(open("unabsorbed"), 2), "WT2024050011"), R.id.tv_readStatus));
    }

    private Activity launchGroupTasks(Intent intent) {
        assertEquals(AdminTasksActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("group", intent.getStringExtra("type"));
        return launch(AdminTasksActivity.class, intent);
    }

    @Test
    public void searchByTheTenFiltersShowsTheMatchingGroupTasks() {
        Activity search = open("search");
        rows(search, 2);
        click(search.findViewById(R.id.tvSearchHistory));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // fields, values and keys are parallel arrays: the i-th field's value must arrive under
        // the i-th request key. For example, "沪" typed in et_plate_no is sent as licensePlateNo.
        int[] fields = {R.id.et_apply_cd, R.id.et_mobile, R.id.et_plate_no, R.id.et_entrust_bg, R.id.et_entrust_ed,
                R.id.et_amount_bg, R.id.et_amount_ed, R.id.et_overdue_bg, R.id.et_overdue_ed};
        String[] values = {"WT20240500", "1390000500", "沪", "2024-05-01", "2024-05-31", "10000", "30000", "50", "70"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) popup.findViewById(fields[i])).setText(values[i]);
        }
        popup.findViewById(R.id.rb_feedback_no).performClick();
        popup.findViewById(R.id.btn_filter_ok).performClick();

        Activity found = launchGroupTasks(nextStartedIntent());
        RecyclerView list = rows(found, 2);
        Request request = server.lastRequest("admin/grouptaskquery");
        String[] keys = {"applycd", "mobile", "licensePlateNo", "entrustDateBG", "entrustDateED", "missionAmountBG",
                "missionAmountED", "overDueDaysBG", "overDueDaysED"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], request.param(keys[i]));
        }
        assertEquals("0", request.param("isFeedback"));
        // A filter search names no groups, so groupIds is an empty list rather than absent.
        assertEquals(Collections.emptyList(), request.body.get("groupIds"));
        assertEquals("浦东一组", text(row(list, "WT2024050002"), R.id.tv_group_name));
        assertEquals("外访二组", text(row(list, "WT2024050008"), R.id.tv_group_name));
    }

    @Test
    public void givingUpACheckedTaskRemovesItFromTheList() {
        Activity screen = open("unabsorbed");
        RecyclerView list = rows(screen, 2);
        // Only WT2024050011 is checked, so only its agencyID 5011 is sent, and it compares as
        // 5011.0.
        row(list, "WT2024050011").findViewById(R.id.checkbox).performClick();
        click(screen.findViewById(R.id.tvGiveUp));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(() -> server.lastRequest("admin/taskabandon") != null);
        // Once the abandon request is answered, the list drops from 2 rows to 1, and WT2024050009
        // stays.
        rows(screen, 1);
        assertEquals(5011.0, ((Map<?, ?>) ((List<?>) server.lastRequest("admin/taskabandon").body.get("taskList")).get(0))
                .get("agencyID"));
        assertEquals("放弃成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        row(list, "WT2024050009");
    }

    @Test
    public void groupTaskCountsPickTheGroupsToQuery() {
        Activity search = open("search");
        RecyclerView list = rows(search, 2);
        assertEquals(Arrays.asList("浦东一组", "3个任务"), texts(list.getChildAt(0)));
        View byGroup = search.findViewById(R.id.tvSearchGroup);
        // The group query button starts disabled, and checking a group's box enables it.
        assertFalse(byGroup.isEnabled());
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue(byGroup.isEnabled());
        click(byGroup);

        Intent intent = nextStartedIntent();
        // Group 1 was checked, so its id travels as an int array, and the result screen shows its
        // 3 tasks, matching the count on the group row.
        assertArrayEquals(new int[]{1}, intent.getIntArrayExtra("groupIds"));
        rows(launchGroupTasks(intent), 3);
        assertEquals(Collections.singletonList(1.0), server.lastRequest("admin/grouptaskquery").body.get("groupIds"));
    }

    @Test
    public void exportDownloadsTheExcelFileAndReportsIt() {
        loginAs("101", 1030);
        // The group screen is launched directly with group 2. Here tvRight starts the export,
        // while on the unabsorbed list it toggles the 取消 state.
        Activity screen = launchGroupTasks(new Intent(app, AdminTasksActivity.class).putExtra("type", "group")
                .putExtra("groupIds", new int[]{2}));
        rows(screen, 3);
        click(screen.findViewById(R.id.tvRight));

        idleUntil(() -> lastToast() != null);
        assertTrue(lastToast(), lastToast().startsWith("下载成功！任务导出"));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                lastToast().substring("下载成功！".length()));
        assertTrue(file.length() > 0);
        assertEquals(Collections.singletonList(2.0), server.lastRequest("outvisit/taskqueryexport").body.get("groupIds"));
    }

    @Test
    public void checksFiltersAndTheEmptyAndFailedStates() {
        Activity screen = open("unabsorbed");
        rows(screen, 2);
        TextView all = screen.findViewById(R.id.tvRight);
        // Give up and assign each refuse with a toast while no task is checked.
        click(screen.findViewById(R.id.tvGiveUp));
        assertEquals("请选择要放弃的任务", lastToast());
        // The first click turns tvRight into 取消 and shows the bottom bar; the second click is made
        // before tvBottom is tried.
        click(all);
        assertEquals("取消", all.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvBottom).getVisibility());
        click(all);
        click(screen.findViewById(R.id.tvBottom));
        assertEquals("请选择要分配的任务", lastToast());

        click(screen.findViewById(R.id.tvUnabsorbedSearch));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // For this type the popup hides ll_filter_more, and tvRight is hidden while the popup is
        // open.
        assertEquals(View.GONE, popup.findViewById(R.id.ll_filter_more).getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        ((EditText) popup.findViewById(R.id.et_plate_no)).setText("京");
        popup.findViewById(R.id.btn_filter_ok).performClick();
        // The 京 filter leaves no rows, so the empty state shows, and tvRight is visible again once
        // the popup is closed.
        idleUntil(() -> screen.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals("京", server.lastRequest("admin/taskmanagelist").param("licensePlateNo"));
        assertEquals(View.VISIBLE, all.getVisibility());

        server.stop();
        // popup still holds the view taken at the first opening; with the server stopped, the same
        // search fails, showing llSorry and a network-error toast.
        click(screen.findViewById(R.id.tvUnabsorbedSearch));
        popup.findViewById(R.id.btn_filter_ok).performClick();
        idleUntil(() -> screen.findViewById(R.id.llSorry).getVisibility() == View.VISIBLE);
        assertEquals("网络错误，请稍后重试", lastToast());
    }
}
