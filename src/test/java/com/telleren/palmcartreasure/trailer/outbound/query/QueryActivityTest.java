/*
 * Drives the staff query screen, where three staff rows load with their counts. The menu popup
 * holds a filter that exports to an Excel file, opens the withdraw list with the same fields, and
 * resets. A refused export shows the server's message. The second test checks which staff ids go
 * to the withdraw list from checked rows, from select-all and from a row tap. waitBeforeTap sits
 * between taps that follow each other closely, because the screen drops a second tap.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.trailer.outbound.OutboundTestSupport;
import com.telleren.palmcartreasure.trailer.outbound.withdraw.WithdrawActivity;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Staff task counts, the query filter and the Excel export. */
public class QueryActivityTest extends OutboundTestSupport {

    private QueryActivity openQuery() {
        loginAs("101", 1030);
        locatedAt(31.23, 121.47);
        QueryActivity query = launch(QueryActivity.class);
        // Three staff rows for the admin, and settled ensures the count answer was applied.
        idleUntil(() -> query.mRv.getAdapter().getItemCount() == 3 && settled(query.mSrl));
        return query;
    }

    /**
     * Searches the view tree depth-first and returns the first Button whose text equals the given
     * text, or null; the date picker's confirm button is found this way.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void staffCountsLoadTheFilterExportsAndDownloadsTheFileAndQueriesTheWithdrawList() throws Exception {
        QueryActivity query = openQuery();
        assertEquals("101", server.lastRequest("outvisit/getempoutvisittaskcount").query.get("userid"));
        // The first three texts of row 0 are the name and two counts.
        assertEquals(Arrays.asList("陈外访", "2", "1"), texts(row(query.mRv, 0)).subList(0, 3));

        query.findViewById(R.id.iv_menu).performClick();
        View filter = popup();
        ((EditText) filter.findViewById(R.id.et_platno)).setText(" 沪 ");
        ((Spinner) filter.findViewById(R.id.sp_isfeedback)).setSelection(1);
        // Opens the date picker; confirming without changing it fills today's date, which is why
        // today is computed after.
        filter.findViewById(R.id.et_entrustdatebg).performClick();
        button(filter, "确定").performClick();
        // Formatted as yyyy-MM-dd so it matches the date text sent in the body.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        filter.findViewById(R.id.v_search).performClick();
        idleUntil(() -> "下载成功！".equals(lastToast()));
        Map<String, Object> body = server.lastRequest("outvisit/taskqueryexport").body;
        // Spinner position 1 is sent as isFeedback 1, and the plate arrives trimmed.
        assertEquals("101 1 沪 " + today + " 31.23", body.get("userid") + " " + body.get("isFeedback") + " "
                + body.get("licensePlateNo") + " " + body.get("entrustDateBG") + " " + body.get("LAT"));
        // The export goes to the public downloads directory under a name with this prefix and an
        // .xlsx ending, and a length over 100 bytes shows content was written.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.startsWith("任务导出") && name.endsWith(".xlsx"));
        assertTrue(files[0].length() > 100);

        // Reopening the menu within half a second would be dropped, so the test waits first.
        waitBeforeTap();
        query.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.btn_query).performClick();
        Intent withdraw = nextStartedIntent();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw list gets the same fields as strings, and entrustdateed was never set, so
        // it is empty.
        assertEquals("沪 1 " + today + " ", withdraw.getStringExtra("licensePlateNo") + " "
                + withdraw.getStringExtra("isfeedback") + " " + withdraw.getStringExtra("entrustdatebg") + " "
                + withdraw.getStringExtra("entrustdateed"));
        waitBeforeTap();
        query.findViewById(R.id.iv_menu).performClick();
        popup().findViewById(R.id.btn_reset).performClick();
        // Reset puts the spinner at position 2 and clears the start date.
        assertEquals(2, ((Spinner) filter.findViewById(R.id.sp_isfeedback)).getSelectedItemPosition());
        assertEquals("", ((TextView) filter.findViewById(R.id.et_entrustdatebg)).getText().toString());

        // an export that the server refuses shows its message
        waitBeforeTap();
        query.findViewById(R.id.iv_menu).performClick();
        ((TextView) filter.findViewById(R.id.et_entrustdatebg)).setText("2024-05-10");
        ((TextView) filter.findViewById(R.id.et_entrustdateed)).setText("2024-05-01");
        // A start date later than the end date is sent as it is, and the server's refusal is shown
        // as a toast.
        filter.findViewById(R.id.v_search).performClick();
        idleUntil(() -> "委托开始日期晚于结束日期".equals(lastToast()));
    }

    @Test
    public void checkedStaffOpenTheirWithdrawListAndNoneCheckedAsksForStaff() throws Exception {
        QueryActivity query = openQuery();
        query.findViewById(R.id.iv_add).performClick();
        // With no rows checked, iv_add only toasts.
        assertEquals("请选择员工", lastToast());
        row(query.mRv, 1).findViewById(R.id.cb_staff).performClick();
        // With one row checked, the right button still shows the select-all label.
        assertEquals("全选", query.mTvToolbarRight.getText().toString());
        waitBeforeTap();
        query.findViewById(R.id.iv_add).performClick();
        // Row 1 is staff member 302.
        assertEquals(Arrays.asList(302), nextStartedIntent().getIntegerArrayListExtra("assignUserIDList"));

        waitBeforeTap();
        query.mTvToolbarRight.performClick();
        // After select-all the button shows the cancel label and all three ids go.
        assertEquals("取消", query.mTvToolbarRight.getText().toString());
        waitBeforeTap();
        query.findViewById(R.id.iv_add).performClick();
        assertEquals(Arrays.asList(301, 302, 401), nextStartedIntent().getIntegerArrayListExtra("assignUserIDList"));

        // Tapping a row itself, not its check box, opens the list for that staff member alone.
        row(query.mRv, 2).performClick();
        assertEquals(Arrays.asList(401), nextStartedIntent().getIntegerArrayListExtra("assignUserIDList"));
    }
}
