/*
 * Runs the admin's task-allotment screen against the server. One test checks the list request, the
 * row order and unread label, and discards a checked row, expecting its avID in the abandon body.
 * It then taps the first row's dial icon and expects a read report, the label turned read and the
 * details screen with the bean. Another covers the empty-selection toasts, select-all handing all
 * ten visits to the staff picker, the reload after its OK result, and a failed discard blocking
 * the next. The last checks the filter's trimmed plate and status and that reset clears without a
 * request.
 */
package com.telleren.palmcartreasure.trailer.outbound.allot;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel.OutVisitListBeanX.OutVisitListBean;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The admin's outbound tasks: read, discard, pick for assignment, filter. */
public class AllotActivityTest extends OutboundTestSupport {

    /**
     * Set by openAllot; every helper below reads this activity and its list.
     */
    private AllotActivity allot;
    private RecyclerView list;

    /** The admin at visit 8007 (沪P77777, unread): the rows come nearest first. */
    private void openAllot() {
        loginAs("101", 1030);
        locatedAt(31.24, 121.4);
        allot = launch(AllotActivity.class);
        list = allot.findViewById(R.id.rv_mine_task);
        // Ten is the pageSize sent, so a full first page is ten rows.
        showsRows(10);
    }

    private void showsRows(int n) {
        // Waiting on the refresh layout as well makes sure the rows are the new answer, not the
        // previous list that happens to have the same count.
        idleUntil(() -> list.getAdapter().getItemCount() == n && settled(allot.findViewById(R.id.refresh_layout)));
    }

    private String text(int position, int id) {
        // Goes through row so pending adapter changes are laid out first.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void selectedTasksAreDiscardedOnTheServerAndATappedOneIsReadAndOpened() {
        openAllot();
        Map<String, String> query = server.lastRequest("outvisit/taskmanagerlist").query;
        assertEquals("101 10", query.get("userid") + " " + query.get("pageSize"));
        assertEquals("罗斌 未读 韩雨", text(0, R.id.customer_name) + " " + text(0, R.id.visit_read_txt) + " "
                + text(1, R.id.customer_name));

        // Row 1 holds visit 8009, the avID the abandon body must carry.
        row(list, 1).findViewById(R.id.visit_check).performClick();
        allot.findViewById(R.id.btn_discard_task).performClick();
        // Nine rows after the discard shows the abandoned visit left the list.
        showsRows(9);
        Map<String, Object> body = server.lastRequest("outvisit/taskabandon").body;
        // The body is parsed JSON, so userid arrives as the double 101.0.
        assertEquals(101.0, body.get("userid"));
        assertEquals("[8009]", avIds(body));

        // The dial icon both reports the row read and opens details; the label change confirms the
        // read answer was applied.
        row(list, 0).findViewById(R.id.customer_tel_dial_icon).performClick();
        idleUntil(() -> "已读".equals(text(0, R.id.visit_read_txt)));
        assertEquals("[8007]", avIds(server.lastRequest("outvisit/taskread").body));
        Intent details = nextStartedIntent();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        // from_type 1 marks the allot screen as the opener; the returned list sends 3 and the home
        // 0.
        assertEquals(1, details.getIntExtra("from_type", -1));
        OutVisitListBean bean = details.getParcelableExtra("taskListBean");
        // isStart, isCheckPoint and isDone all come through the parcel as F for this visit.
        assertEquals("沪P77777 F F F", bean.licensePlateNO + " " + bean.isStart + " " + bean.isCheckPoint + " " + bean.isDone);
    }

    /**
     * Collects the avID of each visit in outVisitList in order, giving a string such as [8009].
     */
    private static String avIds(Map<String, Object> body) {
        List<Object> ids = new ArrayList<>();
        for (Object visit : (List<?>) body.get("outVisitList")) {
            ids.add(((Map<?, ?>) visit).get("avID"));
        }
        return ids.toString();
    }

    @Test
    public void withNothingSelectedTheCodesMessagesShowSelectAllGoesToStaffAndAFailedDiscardBlocksTheNext() {
        openAllot();
        // With nothing checked, both buttons only toast and start no activity.
        allot.findViewById(R.id.btn_discard_task).performClick();
        assertEquals("请选择要放弃的任务", lastToast());
        allot.findViewById(R.id.btn_assign_task).performClick();
        assertEquals("请选择要分配的任务", lastToast());
        assertEquals(null, nextStartedIntent());

        TextView selectAll = allot.findViewById(R.id.select_all);
        selectAll.performClick();
        assertEquals(allot.getString(R.string.unselect_all), selectAll.getText().toString());
        allot.findViewById(R.id.btn_assign_task).performClick();
        // The picker is started for a result, so it is read through
        // getNextStartedActivityForResult.
        Intent staff = shadowOf(allot).getNextStartedActivityForResult().intent;
        assertEquals(StaffActivity.class.getName(), staff.getComponent().getClassName());
        // Select-all checks all ten rows, so ten visits go in the visitList extra.
        assertEquals(10, ((List<?>) staff.getSerializableExtra("visitList")).size());
        // Returning RESULT_OK makes the screen reload, which the second list request below
        // confirms.
        shadowOf(allot).receiveResult(staff, Activity.RESULT_OK, staff);
        idleUntil(() -> count("outvisit/taskmanagerlist") == 2);
        showsRows(10);

        row(list, 0).findViewById(R.id.visit_check).performClick();
        // Stopping the server makes the abandon fail with the network toast.
        server.stop();
        allot.findViewById(R.id.btn_discard_task).performClick();
        idleUntil(() -> "网络错误，请稍后重试".equals(lastToast()));
        // Only a successful abandon allows discarding again: this tap is ignored.
        row(list, 0).findViewById(R.id.visit_check).performClick();
        allot.findViewById(R.id.btn_discard_task).performClick();
        assertEquals("网络错误，请稍后重试", lastToast());
    }

    @Test
    public void theFilterSendsTrimmedFieldsAndStatusAndResetClearsThemWithoutReloading() {
        openAllot();
        allot.findViewById(R.id.filter).performClick();
        ((EditText) popup().findViewById(R.id.filter_licenseplateno)).setText(" 沪 ");
        // filter_visiting is sent as taskStatus 3.
        popup().findViewById(R.id.filter_visiting).performClick();
        popup().findViewById(R.id.tv_filter).performClick();
        showsRows(3);
        Map<String, String> query = server.lastRequest("outvisit/taskmanagerlist").query;
        // The plate arrives trimmed, the status is 3 and applycd is an empty string; three rows
        // match.
        assertEquals("沪 3 ", query.get("licensePlateNo") + " " + query.get("taskStatus") + " " + query.get("applycd"));

        allot.findViewById(R.id.filter).performClick();
        popup().findViewById(R.id.tv_reset).performClick();
        assertEquals("", ((EditText) popup().findViewById(R.id.filter_licenseplateno)).getText().toString());
        // Advancing lets any posted load run; the count staying at two shows reset sent nothing.
        advance(100);
        assertEquals(2, count("outvisit/taskmanagerlist"));
        allot.findViewById(R.id.filter).performClick();
        popup().findViewById(R.id.tv_filter).performClick();
        showsRows(10);
        query = server.lastRequest("outvisit/taskmanagerlist").query;
        // After reset the plate parameter is absent, so the lookup yields null, and the status is
        // empty.
        assertEquals("null ", query.get("licensePlateNo") + " " + query.get("taskStatus"));
    }
}
