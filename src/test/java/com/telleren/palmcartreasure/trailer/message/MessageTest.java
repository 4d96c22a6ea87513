/*
 * Drives the message screen against the server through the fragment's own fields. The first test
 * waits for the first page and checks the first row's time, text and unread dot, plus the user and
 * page sent. It then fires the refresh listener and waits for another page-1 request. Finally it
 * taps the row and expects a detail dialog and a read report that hides the dot. The second test
 * adds eight records so a full page of ten is followed by a second page, then stops the server and
 * opens the screen again to reach the error view.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push messages: paged list, pull to refresh, detail and read report, error state. */
public class MessageTest extends AppTestSupport {

    /**
     * Launches the activity and takes the fragment it hosts in fl_container; every check below
     * reads that fragment's fields.
     */
    private MessageFragment open() {
        return (MessageFragment) launch(MessageActivity.class).getSupportFragmentManager()
                .findFragmentById(R.id.fl_container);
    }

    @Test
    public void theMessagesLoadRefreshOnPullAndATapShowsOneAndReportsItRead() throws Exception {
        loginAs("201", 1010);
        MessageFragment messages = open();
        RecyclerView rows = messages.mRecyclerView;
        // The server holds four messages for user 201 before any are added, so four rows means the
        // first page is bound.
        idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("2024-05-20 09:30:00", "您有新的拖车任务 WT2024050001，请及时处理"), texts(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_red_point).getVisibility());
        Request list = server.lastRequest("user/messagelist");
        assertEquals(Arrays.asList("201", "1"), Arrays.asList(list.param("userid"), list.param("pageIndex")));

        // Counted before the pull so the wait below can tell a new request from the first load.
        int loads = server.requests().size();
        pull(messages.mSwipeRefreshLayout);
        // Both conditions are needed: the request count shows a load went out, and pendingRefresh
        // turning false shows the fragment took the answer in, so the click below reaches freshly
        // bound rows.
        idleUntil(() -> server.requests().size() > loads && !messages.pendingRefresh);
        // A refresh starts again at page 1 rather than continuing the paging.
        assertEquals("1", server.lastRequest("user/messagelist").query.get("pageIndex"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // advance(0) runs what the click posted, so the dialog fragment is attached before it is
        // looked up by tag.
        advance(0);
        DialogFragment detail = (DialogFragment) messages.getChildFragmentManager().findFragmentByTag("message_detail");
        assertTrue(texts(detail.getDialog().getWindow().getDecorView()).contains("您有新的拖车任务 WT2024050001，请及时处理"));
        // The read report for messageID 1, the first row's, is awaited before the dot is checked.
        idleUntil(() -> server.lastRequest("user/messageread") != null);
        assertEquals("1", server.lastRequest("user/messageread").param("messageID"));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_red_point)
                .getVisibility());
    }

    @Test
    public void theEndOfAFullPageLoadsTheNextAndAFailedLoadShowsTheErrorState() {
        loginAs("201", 1010);
        // Adds messageIDs 110 to 117 for user 201, eight records on top of the four, so twelve
        // exist: the first page holds ten and the second the remaining two.
        for (int i = 10; i < 18; i++) {
            server.addRecord("messages", "{messageID:1" + i + ",userid:201,taskId:5001,sendTime:'2024-05-21 " + i
                    + ":00:00',messageContent:'消息" + i + "',status:'1'}");
        }
        MessageFragment messages = open();
        RecyclerView rows = messages.mRecyclerView;
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolling to the last of ten rows is what asks for page 2; the count reaching 12 shows
        // the two new rows were appended rather than replacing the page.
        rows.scrollToPosition(9);
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("2", server.lastRequest("user/messagelist").query.get("pageIndex"));

        // With the server stopped, a fresh fragment's first load fails, and llSorry turning
        // visible is the only thing awaited.
        server.stop();
        MessageFragment failed = open();
        idleUntil(() -> failed.llSorry.getVisibility() == View.VISIBLE);
    }

    /** What a pull on the list ends in: the layout calls its refresh listener (the gesture is the library's). */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reflection on the private field means this helper depends on SwipeRefreshLayout keeping
        // the field name mListener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
