/*
 * These tests show the pickers as dialogs over a plain AppCompatActivity and tap calendar cells
 * found by their date. cell searches the view tree for a visible CheckedTextView whose reflected
 * getDate equals the day asked for. tap silently skips days that are missing or disabled, which
 * lets the tests prove that a day cannot be picked. Listeners append to picked, and confirmRange
 * copies and clears it so each call returns only its own result.
 */
package com.telleren.palmcartreasure.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.telleren.palmcartreasure.AppTestSupport;
import com.telleren.palmcartreasure.R;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date pickers: the planned finish date (single) and the track range hand back what was tapped. */
public class DatePickerTest extends AppTestSupport {

    /**
     * A range listener adds two entries, start and end, while the single-date listener adds one.
     */
    private final List<Date> picked = new ArrayList<>();
    /**
     * The host is launched lazily on first use and reused by every later picker in the same test.
     */
    private AppCompatActivity host;

    private View show(DialogFragment picker) {
        if (host == null) {
            host = launch(AppCompatActivity.class);
        }
        picker.show(host.getSupportFragmentManager(), "picker");
        // advance(0) runs the pending fragment transaction, so getView is no longer null.
        advance(0);
        return picker.getView();
    }

    /**
     * The offset is counted in days from today, and Calendar.add carries across month ends. For
     * example, -5 is five days before today even when that falls in the previous month.
     */
    private static CalendarDay day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return CalendarDay.from(calendar);
    }

    /** The calendar's cell of the day in its own month page, or null when no page shows it. */
    private static View cell(View view, CalendarDay day) {
        // Hidden cells, such as other months' days shown on this page, are skipped. A
        // CheckedTextView is not a ViewGroup, so the loop below does nothing for it.
        try {
            if (view instanceof CheckedTextView && view.getVisibility() == View.VISIBLE) {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                return day.equals(getDate.invoke(view)) ? view : null;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The search is depth-first, and the first matching cell wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap: a disabled day takes none. */
    private static void tap(View root, int... offsets) {
        for (int offset : offsets) {
            View cell = cell(root, day(offset));
            // A disabled or absent day is ignored rather than failing, so the offsets may include
            // days that cannot be picked.
            if (cell != null && cell.isEnabled()) {
                cell.performClick();
            }
        }
    }

    private List<Date> confirmRange(int type, int... offsets) {
        RangePickerFragment picker = RangePickerFragment.newInstance(type);
        // end is null when only one day was picked, as the expected lists below show.
        picker.setOnRangeSelectedListener((start, end) -> {
            picked.add(start);
            picked.add(end);
        });
        View root = show(picker);
        tap(root, offsets);
        root.findViewById(R.id.confirm).performClick();
        // The copy is taken before clearing, so the returned list survives the next call.
        List<Date> result = new ArrayList<>(picked);
        picked.clear();
        return result;
    }

    @Test
    public void thePlannedFinishDateIsHandedBack() {
        SingleDatePickerFragment picker = new SingleDatePickerFragment();
        picker.setOnDateSelectedListener(picked::add);
        View root = show(picker);
        // Offset 1 is tomorrow, which falls within the allowed window.
        tap(root, 1);
        root.findViewById(R.id.confirm).performClick();
        assertEquals(day(1).getDate(), picked.get(0));
        assertFalse(picker.getDialog().isShowing());
    }

    @Test
    public void noDayOrAPastDayIsNoPlannedFinishDate() {
        SingleDatePickerFragment picker = new SingleDatePickerFragment();
        picker.setOnDateSelectedListener(picked::add);
        View root = show(picker);
        View yesterday = cell(root, day(-1));
        // A null cell also passes, because the day may only be shown on another month's page.
        assertTrue("days before today are disabled", yesterday == null || !yesterday.isEnabled());
        View eleventh = cell(root, day(11));
        assertTrue("no day after ten days", eleventh == null || !eleventh.isEnabled());
        // Yesterday is disabled, so this tap does nothing and confirm finds no day.
        tap(root, -1);
        root.findViewById(R.id.confirm).performClick();
        assertEquals("请选择结束日期", lastToast());
        assertTrue(picker.getDialog().isShowing());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void theTrackRangeIsTwoOrThreeConsecutiveDays() {
        // Taps in either order hand back the earlier day first. Tapping -4 then -6 spans the three
        // days from -6 to -4.
        assertEquals(list(day(-5), day(-4)), confirmRange(1, -5, -4));
        assertEquals(list(day(-6), day(-4)), confirmRange(1, -4, -6));
        // a two-day range grows by the day before it or after it
        assertEquals(list(day(-6), day(-4)), confirmRange(1, -5, -4, -6));
        assertEquals(list(day(-5), day(-3)), confirmRange(1, -5, -4, -3));
        // a day further away, or one of its ends, starts again from that day alone
        assertEquals(list(day(-9), null), confirmRange(1, -5, -4, -9));
        assertEquals(list(day(-4), null), confirmRange(1, -5, -4, -4));
        // After a three-day range from -5 to -3, tapping -1 starts again from -1.
        assertEquals(list(day(-1), null), confirmRange(1, -5, -4, -3, -1));
        // -9 and -1 are too far apart to form a range, so only -1 is kept.
        assertEquals(list(day(-1), null), confirmRange(1, -9, -1));
        // the day mode, and days after today cannot be picked
        assertEquals(list(day(-1), null), confirmRange(0, -3, -1));
        // Tomorrow is disabled, so only today is kept.
        assertEquals(list(day(0), null), confirmRange(1, 0, 1));
    }

    @Test
    public void confirmingNoDayAsksForOne() {
        // With no tap the listener is never called and nothing comes back.
        assertTrue(confirmRange(1).isEmpty());
        assertEquals("请选择结束日期", lastToast());
    }

    /**
     * An absent end is kept as null so the expected list lines up with what the listener adds.
     */
    private static List<Date> list(CalendarDay start, CalendarDay end) {
        List<Date> dates = new ArrayList<>();
        dates.add(start.getDate());
        dates.add(end == null ? null : end.getDate());
        return dates;
    }
}
