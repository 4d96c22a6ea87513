/*
 * Covers the group screen StaiffActivity and the group editor GroupActivity against the stub
 * server. Opened with type show_group, StaiffActivity lists groups and starts the editor for a
 * result. Opened with type put_tasks_group from the task list, it assigns the checked tasks to one
 * group and returns RESULT_OK. Saved or deleted groups go out as the first entry of groupList in
 * the groupmodify body. Each test feeds results back by hand so that the calling screen reloads.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.Member;
import com.telleren.palmcartreasure.model.TaskManageList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups (StaiffActivity) and their editor (GroupActivity): list, assign tasks, create, edit, delete, checks. */
public class GroupsTest extends AppTestSupport {

    private static RecyclerView items(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // Waits for the expected item count and a laid-out child, since named() can only search
        // attached children.
        idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private Activity groups(String userId) {
        loginAs(userId, 1030);
        return launch(StaiffActivity.class, new Intent(app, StaiffActivity.class).putExtra("type", "show_group"));
    }

    /** The editor's intent that the group screen started for its result. */
    private static Intent editorIntent(Activity groups) {
        // The editor must have been started for a result; otherwise there is no entry here to read
        // its intent from.
        Intent intent = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals(GroupActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Draws the screen for a second of frames, as the device does; the drawer slides in its draws. */
    private static void frames(Activity screen) {
        // Sixty frames of 16 ms advance the clock 960 ms in all, each drawn into one 480 by 800
        // bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            advance(16);
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    private static View named(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // An item matches when one of its texts equals the name, so a group name finds the
            // group's item and a member name finds the item that lists it.
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    private static Map<?, ?> savedGroup(Request request) {
        return (Map<?, ?>) ((List<?>) request.body.get("groupList")).get(0);
    }

    @Test
    public void theGroupsLoadWithTheirMembers() {
        RecyclerView list = items(groups("101"), R.id.recyclerView, 2);
        // The group list asks with flag "T", and the editor's member list later asks with "F".
        assertEquals("T", server.lastRequest("admin/grouplist").param("flag"));
        // Each group item shows its name, its member count and then its members, as with 外访二组 and
        // its 3.
        assertEquals(Arrays.asList("浦东一组", "2", "李拖车", "孙小明"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("外访二组", "3", "陈外访", "刘外访", "周旧版"), texts(list.getChildAt(1)));
    }

    @Test
    public void checkedTasksAreAssignedToTheChosenGroup() {
        loginAs("101", 1030);
        setLocation(31.23, 121.47);
        Activity tasks = launch(AdminTasksActivity.class,
                new Intent(app, AdminTasksActivity.class).putExtra("type", "unabsorbed"));
        RecyclerView taskList = items(tasks, R.id.mRecyclerView, 2);
        named(taskList, "WT2024050011").findViewById(R.id.checkbox).performClick();
        click(tasks.findViewById(R.id.tvBottom));
        // Assigning starts the group screen for a result, and the task list reloads only after
        // that result is handed back below.
        Intent assign = shadowOf(tasks).getNextStartedActivityForResult().intent;
        assertEquals("put_tasks_group", assign.getStringExtra("type"));

        Activity groups = launch(StaiffActivity.class, assign);
        // Tapping the item picks the group, and tvRight then sends the assignment with that
        // group's id, 2.
        named(items(groups, R.id.recyclerView, 2), "外访二组").performClick();
        click(groups.findViewById(R.id.tvRight));
        idleUntil(groups::isFinishing);
        assertEquals("分配成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        Request request = server.lastRequest("admin/taskarrange");
        assertEquals("2", request.param("groupid"));
        assertEquals(5011.0, ((Map<?, ?>) ((List<?>) request.body.get("taskList")).get(0)).get("agencyID"));

        // The group screen was launched separately, so its result is fed back by hand; the task
        // list then reloads with one task left.
        shadowOf(tasks).receiveResult(assign, Activity.RESULT_OK, null);
        items(tasks, R.id.mRecyclerView, 1);
    }

    @Test
    public void noGroupsShowTheEmptyStateAndAnAssignmentNeedsAGroup() {
        loginAs("201", 1030);
        // The task is built in the test, and only its agencyID is set.
        TaskManageList.DataBean.TaskListBean task = new TaskManageList.DataBean.TaskListBean();
        task.setAgencyID(5011);
        Activity none = launch(StaiffActivity.class, new Intent(app, StaiffActivity.class)
                .putExtra("type", "put_tasks_group")
                .putParcelableArrayListExtra("taskListBeanList", new ArrayList<>(Collections.singletonList(task))));
        // User 201 gets the empty state, with the list hidden.
        idleUntil(() -> none.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
        click(none.findViewById(R.id.tvRight));
        // Confirming with no group picked stops with a toast before any assignment request.
        assertEquals("请选择分组", lastToast());
        assertNull(server.lastRequest("admin/taskarrange"));
    }

    @Test
    public void anEditedGroupIsSavedOrDeleted() {
        Activity groups = groups("101");
        named(items(groups, R.id.recyclerView, 2), "浦东一组").performClick();
        Intent edit = editorIntent(groups);
        Activity editor = launch(GroupActivity.class, edit);
        // The editor lists 5 members, the 2 of this group and the 3 of the other, and prefills the
        // name and leader.
        assertEquals(Arrays.asList("李拖车", "孙小明", "陈外访", "刘外访", "周旧版"), texts(items(editor, R.id.rv_group, 5)));
        EditText name = editor.findViewById(R.id.et_group_name);
        assertEquals("浦东一组", name.getText().toString());
        assertEquals("李拖车", ((TextView) editor.findViewById(R.id.tv_leader)).getText().toString());
        name.setText("浦东新一组");
        click(editor.findViewById(R.id.tv_ensure));
        idleUntil(editor::isFinishing);
        Map<?, ?> saved = savedGroup(server.lastRequest("admin/groupmodify"));
        // Body numbers read back as doubles, hence 1.0 for the group id and 201.0 for the leader.
        assertEquals(Arrays.asList("update", 1.0, "浦东新一组", 201.0), Arrays.asList(saved.get("operateType"),
                saved.get("groupId"), saved.get("groupName"), saved.get("groupLeaderId")));
        assertEquals(202.0, ((Map<?, ?>) ((List<?>) saved.get("userList")).get(0)).get("userid"));

        // The same intent opens a fresh editor for the same group, this time to delete it after
        // the confirm dialog.
        Activity again = launch(GroupActivity.class, edit);
        items(again, R.id.rv_group, 5);
        click(again.findViewById(R.id.ll_detele));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(again::isFinishing);
        assertEquals(Arrays.asList("delete", 1.0), Arrays.asList(
                savedGroup(server.lastRequest("admin/groupmodify")).get("operateType"),
                savedGroup(server.lastRequest("admin/groupmodify")).get("groupId")));
        // After the delete, feeding RESULT_OK back reloads the groups from 2 to 1.
        shadowOf(groups).receiveResult(edit, Activity.RESULT_OK, null);
        items(groups, R.id.recyclerView, 1);
    }

    @Test
    public void savingNeedsANameAndALeaderAndShowsTheServersRefusal() {
        loginAs("101", 1030);
        Activity editor = launch(GroupActivity.class, new Intent(app, GroupActivity.class).putExtra("type", "add"));
        RecyclerView members = items(editor, R.id.rv_group, 5);
        // Each check stops the save before any request: first the empty name, then a missing
        // leader even with a member picked.
        click(editor.findViewById(R.id.tv_ensure));
        assertEquals("请输入分组名称", lastToast());
        ((EditText) editor.findViewById(R.id.et_group_name)).setText("新组");
        named(members, "刘外访").performClick();
        click(editor.findViewById(R.id.tv_ensure));
        assertEquals("请选择组长", lastToast());
        assertNull(server.lastRequest("admin/groupmodify"));

        Member leader = new Member();
        leader.setId(201);
        leader.setName("李拖车");
        // Group 99 is given with a leader and no members. The server answers 分组不存在, which shows as
        // a toast while the editor stays open.
        Activity stale = launch(GroupActivity.class, new Intent(app, GroupActivity.class).putExtra("type", "update")
                .putExtra("groupId", 99).putExtra("groupName", "旧组").putExtra("memberLeader", leader)
                .putParcelableArrayListExtra("currentMembers", new ArrayList<Member>()));
        items(stale, R.id.rv_group, 5);
        click(stale.findViewById(R.id.tv_ensure));
        idleUntil(() -> "分组不存在".equals(lastToast()));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void aNewGroupIsSavedWithItsNameLeaderAndMembers() {
        Activity groups = groups("101");
        items(groups, R.id.recyclerView, 2);
        click(groups.findViewById(R.id.tvRight));
        Intent add = editorIntent(groups);
        assertEquals("add", add.getStringExtra("type"));
        Activity editor = launch(GroupActivity.class, add);
        RecyclerView members = items(editor, R.id.rv_group, 5);
        assertEquals("F", server.lastRequest("admin/grouplist").param("flag"));

        ((EditText) editor.findViewById(R.id.et_group_name)).setText("新三组");
        // tv_leader opens the drawer at the end edge, and the drawer only reaches the open state
        // after the frames are drawn.
        click(editor.findViewById(R.id.tv_leader));
        frames(editor);
        assertTrue(((DrawerLayout) editor.findViewById(R.id.admin_drawer_layout)).isDrawerOpen(GravityCompat.END));
        // The leader is picked from rv_name in the drawer; tv_no followed by more frames brings
        // the editor back with 陈外访 on tv_leader, later sent as leader 301.
        named(items(editor, R.id.rv_name, 5), "陈外访").performClick();
        click(editor.findViewById(R.id.tv_no));
        frames(editor);
        assertEquals("陈外访", ((TextView) editor.findViewById(R.id.tv_leader)).getText().toString());
        named(members, "刘外访").performClick();
        click(editor.findViewById(R.id.tv_ensure));

        idleUntil(editor::isFinishing);
        assertEquals("保存成功", lastToast());
        Map<?, ?> saved = savedGroup(server.lastRequest("admin/groupmodify"));
        assertEquals(Arrays.asList("add", "新三组", 301.0), Arrays.asList(saved.get("operateType"),
                saved.get("groupName"), saved.get("groupLeaderId")));
        assertEquals(302.0, ((Map<?, ?>) ((List<?>) saved.get("userList")).get(0)).get("userid"));
        // Feeding the result back reloads the list, which now has 3 groups.
        shadowOf(groups).receiveResult(add, Activity.RESULT_OK, null);
        items(groups, R.id.recyclerView, 3);
    }
}
