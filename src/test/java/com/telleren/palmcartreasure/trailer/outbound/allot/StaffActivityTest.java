/*
 * Launches the staff picker with visits built from avIDs in the visitList extra and drives it
 * against the server. One test loads five staff and narrows them to two with a trimmed surname
 * search. It checks that assign sends nothing until a row is picked, then picks the second row and
 * expects the arrange body and an OK result that finishes the screen. The other test uses avID
 * 9999, which the server refuses, so a toast shows and the screen stays open.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.response.WithdrawTaskSelectResponse.WithdrawTaskSelectData.SelectableOutVisitItem;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Picking the staff member the chosen visits go to. */
public class StaffActivityTest extends OutboundTestSupport {

    /**
     * Only avID is set on each item; the arrange body later counts these items.
     */
    private StaffActivity openStaff(String... avIds) {
        loginAs("101", 1030);
        ArrayList<SelectableOutVisitItem> visits = new ArrayList<>();
        for (String avId : avIds) {
            SelectableOutVisitItem visit = new SelectableOutVisitItem();
            visit.avID = avId;
            visits.add(visit);
        }
        return launch(StaffActivity.class, new Intent(app, StaffActivity.class).putExtra("visitList", visits));
    }

    @Test
    public void theChosenTasksGoToTheChosenStaffMember() {
        StaffActivity staff = openStaff("8007", "8008");
        RecyclerView list = staff.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        // The staff list is asked for with the admin's own user id.
        assertEquals("101", server.lastRequest("admin/tocowingemp").query.get("userid"));

        staff.findViewById(R.id.picker).performClick();
        ((EditText) popup().findViewById(R.id.surname)).setText(" 外访 ");
        popup().findViewById(R.id.search_refresh).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // The surname typed with spaces around it is sent trimmed as empName.
        assertEquals("外访", server.lastRequest("admin/tocowingemp").query.get("empName"));
        // texts(list) gives the rows' texts in order, so the two matches are checked in order.
        assertEquals("[陈外访, 刘外访]", texts(list).toString());

        staff.findViewById(R.id.assign).performClick();
        // A short advance gives any request the chance to go out before asserting none did.
        advance(100);
        assertEquals("nothing is sent before a pick", null, server.lastRequest("outvisit/taskarrange"));
        row(list, 1).performClick();
        staff.findViewById(R.id.assign).performClick();
        idleUntil(staff::isFinishing);
        Map<String, Object> body = server.lastRequest("outvisit/taskarrange").body;
        // assignUserID 302 is the picked row's staff member, userid comes from JSON as 101.0, and
        // outVisitList holds both visits.
        assertEquals("302 101.0 2", body.get("assignUserID") + " " + body.get("userid") + " "
                + ((List<?>) body.get("outVisitList")).size());
        assertEquals(Activity.RESULT_OK, shadowOf(staff).getResultCode());
    }

    @Test
    public void aRefusedAssignmentShowsTheServersMessageAndStays() {
        // 9999 is the avID the server refuses for arrange.
        StaffActivity staff = openStaff("9999");
        RecyclerView list = staff.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 5);
        row(list, 0).performClick();
        staff.findViewById(R.id.assign).performClick();
        idleUntil(() -> "请选择要分配的任务".equals(lastToast()));
        assertFalse(staff.isFinishing());
    }
}
