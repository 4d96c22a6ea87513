/*
 * Tests the screen for withdrawing outbound tasks from the staff they were assigned to.
 * openWithdraw logs in as 101, launches with the caller's extras, and waits for the task query, a
 * filled list and an idle refresh layout. The first test selects one row and submits, then checks
 * the draw request, the shrunk list, the toast and a String event posted on EventBus. The second
 * test checks the select-all toggle against the row boxes and that a row opens its details.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import android.content.Intent;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.model.OutVisitModel.OutVisitListBeanX.OutVisitListBean;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.taskDetails.TaskDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing outbound tasks from the staff they were given to. */
public class WithdrawActivityTest extends OutboundTestSupport {

    /**
     * Collects String events while this test is registered on EventBus, which happens only around
     * the submit in the first test.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onPosted(String event) {
        posted.add(event);
    }

    private WithdrawActivity openWithdraw(Intent intent) {
        loginAs("101", 1030);
        locatedAt(31.23, 121.47);
        // setClass sets the target and keeps every extra the caller put on the intent.
        intent.setClass(app, WithdrawActivity.class);
        WithdrawActivity withdraw = launch(WithdrawActivity.class, intent);
        // settled on the refresh layout keeps taps from landing while a refresh is still running.
        idleUntil(() -> server.lastRequest("outvisit/getempoutvisittaskquery") != null
                && withdraw.mRv.getAdapter().getItemCount() > 0 && settled(withdraw.mSrl));
        return withdraw;
    }

    @Test
    public void theSelectedTasksAreWithdrawnOnTheServer() throws Exception {
        WithdrawActivity withdraw = openWithdraw(new Intent().putIntegerArrayListExtra("assignUserIDList",
                new ArrayList<>(Arrays.asList(301))));
        Map<String, Object> body = server.lastRequest("outvisit/getempoutvisittaskquery").body;
        // The body map holds numbers as doubles, so user 301 reads "301.0" and mode 1 reads "1.0".
        assertEquals("[301.0] 1.0", body.get("assignUserIDList") + " " + body.get("mode"));
        assertEquals(3, withdraw.mRv.getAdapter().getItemCount());
        assertEquals("郑华", ((TextView) row(withdraw.mRv, 0).findViewById(R.id.tv_customer_name)).getText().toString());

        withdraw.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择任务", lastToast());
        waitBeforeTap();
        row(withdraw.mRv, 0).findViewById(R.id.cb_selected).performClick();
        // Registering only around this submit ensures that the recorded events come from the
        // withdrawal.
        EventBus.getDefault().register(this);
        withdraw.findViewById(R.id.tv_submit).performClick();
        // A successful withdrawal reloads the list without the drawn task, so 3 rows become 2.
        idleUntil(() -> withdraw.mRv.getAdapter().getItemCount() == 2 && settled(withdraw.mSrl));
        EventBus.getDefault().unregister(this);
        assertEquals("抽回成功！", lastToast());
        assertTrue(posted.contains("QueryActivity_refresh"));
        List<?> drawn = (List<?>) server.lastRequest("outvisit/outvisittaskdraw").body.get("outVisitList");
        // One task was drawn, with avID 8001 read back as a double.
        assertEquals("1 8001.0", drawn.size() + " " + ((Map<?, ?>) drawn.get(0)).get("avID"));
    }

    @Test
    public void selectAllFollowsTheBoxesAndARowOpensItsDetails() throws Exception {
        WithdrawActivity withdraw = openWithdraw(new Intent().putExtra("licensePlateNo", "沪J")
                .putExtra("isfeedback", "0"));
        // The isfeedback extra reaches the query body as "0", and the plate filter leaves a single
        // task.
        assertEquals("0", server.lastRequest("outvisit/getempoutvisittaskquery").body.get("isfeedback"));
        assertEquals(1, withdraw.mRv.getAdapter().getItemCount());
        // The toolbar button reads "取消" once everything is selected. Unchecking the only row turns
        // it back to "全选", and checking the row again restores "取消".
        withdraw.mTvToolbarRight.performClick();
        assertEquals("取消", withdraw.mTvToolbarRight.getText().toString());
        row(withdraw.mRv, 0).findViewById(R.id.cb_selected).performClick();
        assertEquals("全选", withdraw.mTvToolbarRight.getText().toString());
        row(withdraw.mRv, 0).findViewById(R.id.cb_selected).performClick();
        assertEquals("取消", withdraw.mTvToolbarRight.getText().toString());

        row(withdraw.mRv, 0).performClick();
        Intent details = nextStartedIntent();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        // from_type 2 marks this screen as the opener, where the home list uses 0.
        assertEquals(2, details.getIntExtra("from_type", -1));
        OutVisitListBean bean = details.getParcelableExtra("taskListBean");
        assertEquals("8002 2 31.21", bean.avID + " " + bean.datasource + " " + bean.lat);
    }
}
