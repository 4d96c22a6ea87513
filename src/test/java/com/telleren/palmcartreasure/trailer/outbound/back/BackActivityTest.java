/*
 * Opens the returned-task list with an applycd extra and a position, and checks the paging and
 * latitude sent. It applies a mobile filter in the popup, pulls to refresh and checks the filter
 * is kept, then opens details from a row's go button. Each step waits on both the row count and
 * the srl layout settling, so the checks read the new answer rather than the previous list.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel.OutVisitListBeanX.OutVisitListBean;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The returned outbound tasks, with their filters and refresh. */
public class BackActivityTest extends OutboundTestSupport {

    @Test
    public void theReturnedTasksLoadFilterRefreshAndOpen() {
        loginAs("101", 1030);
        locatedAt(31.22, 121.53);
        // The applycd extra becomes the first request's applycd.
        Intent intent = new Intent(app, BackActivity.class).putExtra("applycd", "WF2024040");
        BackActivity back = launch(BackActivity.class, intent);
        RecyclerView list = back.findViewById(R.id.rv);
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && settled(back.findViewById(R.id.srl)));
        Map<String, String> query = server.lastRequest("outvisit/returnlist").query;
        assertEquals("WF2024040", query.get("applycd"));
        // Page 1 with ten rows per page, with the device latitude sent as LAT.
        assertEquals("1 10 31.22", query.get("pageIndex") + " " + query.get("pageSize") + " " + query.get("LAT"));
        assertEquals("唐杰", texts(row(list, 0)).get(0));

        back.findViewById(R.id.tv_filter).performClick();
        // This screen's filter popup hides the task-type section.
        assertEquals(android.view.View.GONE, popup().findViewById(R.id.ll_task_type).getVisibility());
        ((EditText) popup().findViewById(R.id.et_mobile)).setText(" 13911110009 ");
        // The mobile number typed with spaces is sent trimmed.
        popup().findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1 && settled(back.findViewById(R.id.srl)));
        query = server.lastRequest("outvisit/returnlist").query;
        assertEquals("13911110009", query.get("mobile"));
        // Applying the filter replaces the extra's applycd with an empty one.
        assertEquals("", query.get("applycd"));
        assertEquals("韩雨", texts(row(list, 0)).get(0));

        // Counted before the pull so exactly one more request is awaited.
        int loads = count("outvisit/returnlist");
        pullDown(back.findViewById(R.id.srl));
        idleUntil(() -> count("outvisit/returnlist") == loads + 1 && settled(back.findViewById(R.id.srl)));
        // The pull keeps the mobile filter in force.
        assertEquals("13911110009", server.lastRequest("outvisit/returnlist").query.get("mobile"));

        row(list, 0).findViewById(R.id.tv_go).performClick();
        Intent details = nextStartedIntent();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        // from_type 3 marks this screen as the opener.
        assertEquals(3, details.getIntExtra("from_type", -1));
        assertEquals("8009", ((OutVisitListBean) details.getParcelableExtra("taskListBean")).avID);
    }
}
