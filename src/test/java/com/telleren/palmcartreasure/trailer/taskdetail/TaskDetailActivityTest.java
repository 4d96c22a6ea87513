/*
 * Drives TaskDetailActivity through the helpers inherited from AppTestSupport. Each test logs in,
 * sets a position, launches a task list, taps its first row and launches the detail screen that
 * the tap started. It then waits for the call-record request and for the loading view to hide. The
 * activity and fragment fields hold that screen for the menu, download and start helpers below.
 * The tests check the stub server's recorded requests, toasts, started intents and saved files.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.document.FCEditActivity;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.trailer.admin.AdminTasksActivity;
import com.telleren.palmcartreasure.trailer.admin.StaiffActivity;
import com.telleren.palmcartreasure.trailer.download.DownloadActivity;
import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;
import com.telleren.palmcartreasure.trailer.task.TrailerTasksActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task's detail, opened from the task list: its records, its menu, its documents, start and navigation. */
public class TaskDetailActivityTest extends AppTestSupport {

    /**
     * Set only by openFirstRow, and every helper below reads them, so each test must call openTask
     * or openTaskAsAdmin before anything else.
     */
    private TaskDetailActivity activity;
    private TaskDetailFragment fragment;

    /** Opens the first new task of driver 201 (task 5001) from the new-task list, as the user does. */
    private void openTask() throws Exception {
        loginAs("201", 1010);
        openFirstRow(TrailerTasksActivity.class, "newTask", R.id.orderlistview);
    }

    /** Opens the first task admin 101 has to assign (task 5009) from the admin's task list. */
    private void openTaskAsAdmin() throws Exception {
        loginAs("101", 1030);
        openFirstRow(AdminTasksActivity.class, "unabsorbed", R.id.mRecyclerView);
    }

    private void openFirstRow(Class<? extends Activity> list, String type, int rowsId) throws Exception {
        // The position is set before the list launches, so the screens have a fix when they ask
        // for one. startSendsThePlannedDate later expects this same 31.2304 as LAT.
        setLocation(31.2304, 121.4737);
        // The callers pass "newTask" or "unabsorbed" as the "type" extra, and rowsId names the
        // list's RecyclerView.
        RecyclerView rows = launch(list, new Intent(app, list).putExtra("type", type)).findViewById(rowsId);
        // Rows appear only after the list's data arrives, so the click waits for at least one
        // child.
        idleUntil(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0));
        // The row tap starts the detail screen without creating it, so the test waits for a queued
        // intent and then builds the activity from it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        activity = (TaskDetailActivity) launchNextStarted();
        fragment = (TaskDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for both the call-record request and the hidden loading view, so the record list
        // is filled before any assert. The 2000 ms advance lets work posted with a delay run.
        idleUntil(() -> server.lastRequest("trailer/callrecord") != null && !fragment.mLoadView.isShown());
        advance(2000);
    }

    /** Opens the floating menu and taps its entry of that text. */
    private void menu(String text) {
        // The action button opens the menu first, so the entry's view is shown when it takes the
        // click.
        click(fragment.actionButton);
        for (FloatingActionMenu.Item item : fragment.actionMenu.getSubActionItems()) {
            // The first entry whose texts contain the text wins. If no entry matches, the test
            // fails with the AssertionError below, not a silent no-op.
            if (texts(item.view).contains(text)) {
                click(item.view);
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private List<String> menuTexts() {
        List<String> entries = new ArrayList<>();
        // Keeps the menu order, so tests compare exact lists. The driver sees three entries, and
        // an admin sees a fourth, the assign entry.
        for (FloatingActionMenu.Item item : fragment.actionMenu.getSubActionItems()) {
            entries.addAll(texts(item.view));
        }
        return entries;
    }

    private void download(int entry) {
        // The download button opens a popup, and the entry id picks the document: tv_entrust gives
        // request type 1, tv_task_book gives type 2.
        click(activity.findViewById(R.id.tv_download));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    private static File saved(String name) {
        // The file name is task 5001's applyCD plus the document name, so saved("拖车委托函") gives
        // "WT2024050001拖车委托函.pdf" in the public Downloads folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WT2024050001" + name + ".pdf");
    }

    private long downloads() {
        // Counts every docdownload request so far, across all documents. This lets a test prove
        // that a repeated tap sent nothing.
        return server.requests().stream().filter(request -> request.path.endsWith("trailer/docdownload")).count();
    }

    private void startWithToday() {
        menu("开始任务");
        // The start entry shows a dialog fragment tagged "planDate" in the fragment's child
        // manager. Its decor view is searched for today's cell.
        View picker = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("planDate")).getDialog()
                .getWindow().getDecorView();
        // tapToday returns false when no cell for today was found, so the test stops here instead
        // of confirming an unpicked date.
        assertTrue(tapToday(picker));
        click(picker.findViewById(R.id.confirm));
    }

    @Test
    public void theDetailShowsTheTaskAndItsRecords() throws Exception {
        openTask();

        assertEquals("张伟", fragment.tvApplyNo.getText().toString());
        assertEquals("WT2024050001", fragment.tvId.getText().toString());
        // The call-record request carries the task's agencyID 5001, its caseID 9001 and datasource
        // 1, all as strings in the query.
        Map<String, String> query = server.lastRequest("trailer/callrecord").query;
        assertEquals("5001", query.get("agencyID"));
        assertEquals("9001", query.get("caseID"));
        assertEquals("1", query.get("datasource"));
        assertTrue(texts(fragment.mRecyclerView).contains("通话记录（2）"));

        // Switching to the home-visit tab sends its own request. The list header then changes from
        // the call-record count to the home-visit count.
        click(activity.findViewById(R.id.ll_home_visit));
        idleUntil(() -> texts(fragment.mRecyclerView).contains("家访记录（2）"));
        assertEquals("5001", server.lastRequest("trailer/homevisitrecord").query.get("agencyID"));
        assertEquals(Arrays.asList("开始任务", "编辑", "导航"), menuTexts());
    }

    @Test
    public void feedbackOnTheTaskIsSavedAndTheFormCloses() throws Exception {
        openTask();
        click(fragment.tvFeedback);
        FeedbackActivity form = (FeedbackActivity) launchNextStarted();
        ((Spinner) form.findViewById(R.id.sp_car)).setSelection(1);
        click(form.findViewById(R.id.tv_orderSubmit));
        idleUntil(form::isFinishing);
        assertEquals("提交成功", lastToast());
        // The submit body holds agencyID as the string "5001", while the start request's body
        // holds it as the Double 5001.0. assertEquals compares objects, so each expectation must
        // match its request's type.
        assertEquals("5001", server.lastRequest("trailer/agencyfeedback").body.get("agencyID"));
    }

    @Test
    public void anAdminEditsTheTaskOrAssignsItToAGroup() throws Exception {
        openTaskAsAdmin();
        // An admin's menu ends with the assign entry, which the driver's list in
        // theDetailShowsTheTask does not have.
        assertEquals(Arrays.asList("开始任务", "编辑", "导航", "分配"), menuTexts());

        menu("编辑");
        Intent edit = nextStartedIntent();
        assertEquals(FCEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole task as the parcelable "bean", here with agencyID
        // 5009.
        assertEquals(5009, ((TypeTaskData.DataBean.TaskListBean) edit.getParcelableExtra("bean")).getAgencyID());
        assertTrue(texts(launch(FCEditActivity.class, edit).getWindow().getDecorView()).contains("备注"));

        menu("分配");
        Intent assign = nextStartedIntent();
        assertEquals(StaiffActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("put_tasks_group", assign.getStringExtra("type"));
        // Assigning passes a one-element list with the current task as a TaskManageList bean,
        // identified by applyCD WT2024050009.
        List<TaskManageList.DataBean.TaskListBean> tasks = assign.getParcelableArrayListExtra("taskListBeanList");
        assertEquals(1, tasks.size());
        assertEquals("WT2024050009", tasks.get(0).getApplyCD());
        View groups = launch(StaiffActivity.class, assign).getWindow().getDecorView();
        // The group list is loaded after launch, so the test waits for a known group name to
        // appear.
        idleUntil(() -> texts(groups).contains("浦东一组"));
    }

    @Test
    public void navigationSendsTheMapAppTheCarsPosition() throws Exception {
        // Both map packages are registered as installed before the task opens. The loop below taps
        // an entry for each of them.
        for (String mapApp : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = mapApp;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        openTask();

        menu("导航");
        Intent map = nextStartedIntent();
        assertEquals(FCTrailerMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("trailer_navigation", map.getStringExtra("type"));
        Activity mapScreen = launch(FCTrailerMapActivity.class, map);
        // Waits until the last-position label shows, meaning the car's position has arrived.
        idleUntil(() -> texts(mapScreen.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("最后定位位置：")));
        // The destination 31.2352,121.5055 is the car's reported position, not the phone's
        // 31.2304,121.4737, and the origin is empty. startsWith allows more parameters after
        // these.
        String[] apps = {"baidumap://map/direction?origin=&destination=latlng:31.2352,121.5055|name:车辆位置",
                "androidamap://route?sourceApplication=cango&slat=&slon=&sname=&dlat=31.2352&dlon=121.5055&dname=车辆位置"};
        int[] entries = {R.id.tv_baidu_nav, R.id.tv_amap_nav};
        for (int i = 0; i < apps.length; i++) {
            // The location button is clicked again on each pass, so the latest popup window is the
            // one just opened.
            click(mapScreen.findViewById(R.id.ivLocation));
            click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each pass reads its own
            // navigation intent.
            Intent navigation = shadowOf(mapScreen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, navigation.getAction());
            assertTrue(navigation.getDataString(), navigation.getDataString().startsWith(apps[i]));
        }
    }

    @Test
    public void theDocumentsAreSavedOnceAndOpenFromTheDownloads() throws Exception {
        openTask();

        download(R.id.tv_entrust);
        idleUntil(() -> lastToast() != null && lastToast().startsWith("下载成功！"));
        assertEquals("1", server.lastRequest("trailer/docdownload").query.get("type"));
        assertEquals("5001", server.lastRequest("trailer/docdownload").query.get("agencyID"));
        // ISO-8859-1 maps each byte to one char, so the "%PDF" check reads the raw file header
        // unchanged.
        assertTrue(new String(Files.readAllBytes(saved("拖车委托函").toPath()), "ISO-8859-1").startsWith("%PDF"));
        download(R.id.tv_task_book);
        idleUntil(() -> downloads() == 2 && saved("拖车任务书").exists());
        assertEquals("2", server.lastRequest("trailer/docdownload").query.get("type"));
        // Moves the clock on so the second download's remaining posted work runs before the repeat
        // tap.
        advance(100);

        // A repeat tap on an already saved document only shows a toast. The request count staying
        // at 2 proves no request was sent.
        download(R.id.tv_entrust);
        assertEquals("你已经下载过此文件了", lastToast());
        assertEquals(2, downloads());

        Activity saved = launch(DownloadActivity.class);
        RecyclerView files = saved.findViewById(R.id.recyclerView);
        // Lets the downloads list lay out its rows before they are searched by file name.
        advance(100);
        for (int i = 0; i < files.getChildCount(); i++) {
            if (texts(files.getChildAt(i)).contains(saved("拖车委托函").getName())) {
                click(files.getChildAt(i));
            }
        }
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void startSendsThePlannedDateAndMarksTheTaskStarted() throws Exception {
        openTask();

        startWithToday();
        idleUntil(() -> "操作成功".equals(lastToast()));
        Map<String, Object> body = server.lastRequest("trailer/starttask").body;
        // The JSON body's numbers come back as Doubles, and LAT is the position set in
        // openFirstRow.
        assertEquals(5001.0, body.get("agencyID"));
        assertEquals(31.2304, body.get("LAT"));
        // A picked day carries no time of day, so the planned time ends at midnight.
        assertTrue(((String) body.get("planDonetime")).endsWith(" 00:00:00"));
        // After a successful start the local task is marked "T" and the start entry leaves the
        // menu.
        assertEquals("T", fragment.taskListBean.getIsCheckPoint());
        assertEquals(Arrays.asList("编辑", "导航"), menuTexts());
    }

    @Test
    public void withoutAFixNothingIsSentAndAFailedDownloadLeavesNoFile() throws Exception {
        openTask();
        // With both location permissions denied, the clock advance lets the app's next location
        // result arrive without a fix.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        advance(2000);

        download(R.id.tv_entrust);
        assertEquals(app.getString(R.string.location_unsuccess), lastToast());
        // The blocked download leaves its popup open, so it is dismissed before the start menu is
        // used.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.dismiss();
        startWithToday();
        assertEquals(app.getString(R.string.location_unsuccess), lastToast());
        // Neither action sent a request while there was no fix.
        assertNull(server.lastRequest("trailer/docdownload"));
        assertNull(server.lastRequest("trailer/starttask"));

        setLocation(31.2304, 121.4737);
        // The restored position needs a clock advance to reach the app. Stopping the server then
        // makes the download fail, and no partial file may remain.
        advance(2000);
        server.stop();
        download(R.id.tv_entrust);
        idleUntil(() -> "下载失败！".equals(lastToast()));
        assertFalse(saved("拖车委托函").exists());
    }
}
