/*
 * Tests the monthly statistics screen TableActivity. A year and month typed into the date picker's
 * wheels and confirmed send the agencystat request, retitle the screen and fill rateList, which
 * the table draws. find walks the view tree to reach the picker's NumberPickers, their EditTexts
 * and the confirm button. The second test covers a month with no data and a failed load.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Monthly statistics: the month picked in the picker loads its statistics into the table. */
public class StatisticsTest extends AppTestSupport {

    /**
     * Depth-first with the parent before its children, so found lists views in tree order; pick
     * relies on this to put the year wheel before the month wheel.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Types the year and month into the picker's wheels and confirms. */
    private static void pick(TableActivity screen, int year, int month) {
        View decor = screen.getWindow().getDecorView();
        List<NumberPicker> wheels = find(decor, NumberPicker.class, new ArrayList<>());
        int[] values = {year, month};
        for (int i = 0; i < values.length; i++) {
            EditText input = find(wheels.get(i), EditText.class, new ArrayList<>()).get(0);
            // A NumberPicker takes typed text when its input loses focus, so focus is taken before
            // setText and cleared after it.
            input.requestFocus();
            input.setText(String.valueOf(values[i]));
            input.clearFocus();
        }
        for (Button button : find(decor, Button.class, new ArrayList<>())) {
            // Every button titled 确定 is clicked, which confirms the picker.
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    @Test
    public void aPickedMonthLoadsItsStatisticsIntoTheTable() {
        loginAs("101", 1030);
        TableActivity screen = launch(TableActivity.class);
        assertEquals("查询统计", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        pick(screen, 2024, 5);
        idleUntil(() -> !screen.rateList.isEmpty());

        Request request = server.lastRequest("admin/agencystat");
        // Month 5 goes out zero-padded as "2024-05".
        assertEquals(Arrays.asList("101", "2024-05"), Arrays.asList(request.param("userid"), request.param("statDate")));
        assertEquals("2024年05月数据统计", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        screen.table.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> cells = new ArrayList<>();
        // The first 16 drawn texts are the 8 headers and the one data row. The rates follow from
        // the counts: 0 of 3 gives 0.0% and 1 of 3 gives 33.3%.
        for (int i = 0; i < 16; i++) {
            cells.add(drawn.getDrawnTextEvent(i).text);
        }
        assertEquals(Arrays.asList("数据来源", "省份", "定位", "派发数", "收回数", "收回率", "回馈数", "回馈率",
                "资管系统", "上海市", "在线", "3", "0", "0.0%", "1", "33.3%"), cells);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_Sorry).getVisibility());
    }

    @Test
    public void aMonthWithoutStatisticsHidesTheSorryStateAndAFailedLoadShowsIt() {
        loginAs("101", 1030);
        TableActivity screen = launch(TableActivity.class);
        View sorry = screen.findViewById(R.id.ll_Sorry);
        pick(screen, 2024, 7);
        // av hiding marks the load as done. For July the answer has no rows, which leaves rateList
        // empty and the sorry state hidden.
        idleUntil(() -> screen.findViewById(R.id.av).getVisibility() == View.GONE);
        assertEquals("2024-07", server.lastRequest("admin/agencystat").param("statDate"));
        assertEquals(View.GONE, sorry.getVisibility());
        assertTrue(screen.rateList.isEmpty());

        server.stop();
        // With the server stopped, tvPick reopens the picker. Right after confirming, the sorry
        // state is still hidden, and it only shows once the failed request returns.
        click(screen.findViewById(R.id.tvPick));
        pick(screen, 2024, 5);
        assertEquals(View.GONE, sorry.getVisibility());
        idleUntil(() -> sorry.getVisibility() == View.VISIBLE);
        assertTrue(screen.rateList.isEmpty());
    }
}
