/*
 * Dialog calendar for picking one day (type 0) or a run of up to three consecutive days, none
 * later than today. Each tap goes to onDateSelected. In range mode it compares the new day with
 * the previous tap and the current range, then rewrites the shared fields currentDate,
 * previousDate, startDate, startNextDate and endDate. On the next invalidateDecorators the
 * decorators read those fields to mark the start, middle and end days. RangeConfirmListener reads
 * the same package-private fields when confirm is tapped and hands the result to the
 * OnRangeSelectedListener.
 */
package com.telleren.palmcartreasure.customview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telleren.palmcartreasure.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

public class RangePickerFragment extends DialogFragment implements OnDateSelectedListener {
    CalendarDay currentDate;           //当前选定的的日期
    /**
     * The day tapped before the current one. It is null until the first tap, so in range mode the
     * first tap only records a day and builds no range.
     */
    CalendarDay previousDate;
    RangeStartDecorator startDecorator;
    RangeStartNextDecorator betweenDecorator;
    RangeEndDecorator endDecorator;
    RangeDefaultDecorator defaultDecorator;

    /**
     * startDate and endDate are always set and cleared together. A non-null pair is a two-day
     * range when startNextDate is null, and a three-day range when startNextDate holds the middle
     * day.
     */
    CalendarDay startDate;
    private CalendarDay startNextDate;
    CalendarDay endDate;

    /**
     * 0 selects single-day mode; any other value selects range mode. It is read from the arguments
     * in onCreateView.
     */
    int type;

    /** 日期选择监听回调 */
    public interface OnRangeSelectedListener{
        void onRangeSelected(Date startDate, Date endDate);
    }

    /**
     * RangeConfirmListener calls this without a null check, so it must be set before the user can
     * confirm.
     */
    OnRangeSelectedListener listener;
    /**
     * 设置日期选择监听
     * @param listener onRangeSelectedListener
     */
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener){
        this.listener = listener;
    }

    /** 计算两个日期之间的天数差**/
    public static int daysBetween(Date date1, Date date2) {

        // One day is 86,400,000 ms and the quotient is rounded to the nearest day, so the 23 or 25
        // hours across a clock change still count as one day. If date1 is two days after date2 the
        // result is 2; if it is two days before, the result is -2.
        long diff = Math.round((date1.getTime() - date2.getTime()) / (1000d * 60 * 60 * 24));

        return (int) diff;
    }

    /**
     * type 0表示日,其他
     * @param type type
     * @return
     */
    public static RangePickerFragment newInstance(int type){
        // Create the fragment through this method, because onCreateView reads type from the
        // arguments Bundle.
        RangePickerFragment fragment = new RangePickerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Recorded on every tap, even in single-day mode, where it is the only state kept.
        // RangeConfirmListener reports it when no range exists.
        currentDate = date;
        if (type != 0 && previousDate != null) {
            // An existing two-day range can only grow by one day at either end, to three days. Any
            // other tap discards it and starts again from the tapped day.
            if (startDate != null && endDate != null && startNextDate == null) {
                int diffToStart = daysBetween(date.getDate(), startDate.getDate());
                int diffToEnd = daysBetween(date.getDate(), endDate.getDate());
                // Example: with range 10th–11th, tapping the 9th gives diffToStart -1, so the
                // range becomes 9th–11th with the 10th as the middle day. Tapping the 7th gives -3
                // and resets.
                if(date.getDate().getTime() < startDate.getDate().getTime()) {
                    if (Math.abs(diffToStart) == 1) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date.getDate());
                        startDate = new CalendarDay(calendar);
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(date.getDate());
                        calendar1.add(Calendar.DATE, 1);
                        startNextDate = new CalendarDay(calendar1);
                        startDecorator.setDate(startDate);
                        betweenDecorator.setDate(startNextDate);
                        endDecorator.setDate(endDate);
                        widget.clearAnimation();
                        widget.selectRange(startDate, endDate);
                        widget.invalidateDecorators();
                        previousDate = date;
                        return;
                    } else {
                        startDate = null;
                        startNextDate = null;
                        endDate = null;
                        widget.clearAnimation();
                        // After a reset, the tapped day is selected alone and, stored as
                        // previousDate, becomes the anchor for the next tap.
                        widget.setDateSelected(date, true);
                        widget.invalidateDecorators();
                        previousDate = date;
                        return;
                    }
                } else if(date.getDate().getTime() == startDate.getDate().getTime() || date.getDate().getTime() == endDate.getDate().getTime()) {
                    startDate = null;
                    startNextDate = null;
                    endDate = null;
                    widget.clearAnimation();
                    widget.setDateSelected(date, true);
                    widget.invalidateDecorators();
                    previousDate = date;
                    return;
                } else if (Math.abs(diffToEnd) == 1){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate.getDate());
                    startNextDate = new CalendarDay(calendar);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date.getDate());
                    endDate = new CalendarDay(calendar1);
                    startDecorator.setDate(startDate);
                    betweenDecorator.setDate(startNextDate);
                    endDecorator.setDate(endDate);
                    widget.clearAnimation();
                    widget.selectRange(startDate, endDate);
                    widget.invalidateDecorators();
                    previousDate = date;
                    return;
                } else {
                    startDate = null;
                    startNextDate = null;
                    endDate = null;
                    widget.clearAnimation();
                    widget.setDateSelected(date, true);
                    widget.invalidateDecorators();
                    previousDate = date;
                    return;
                }
            } else if (startDate != null && startNextDate != null && endDate != null) {
                startDate = null;
                startNextDate = null;
                endDate = null;
                widget.clearAnimation();
                widget.setDateSelected(date, true);
                widget.invalidateDecorators();
                previousDate = date;
                return;
            }
            // No range exists here, so the new tap and the previous one decide. One day apart
            // gives a two-day range, two days apart a three-day range, and anything else, or the
            // same day, gives none.
            int dif = daysBetween(date.getDate(), previousDate.getDate());
            if (Math.abs(dif) > 2 || Math.abs(dif) == 0) {
                startDate = null;
                startNextDate = null;
                endDate = null;
                // No range is built, but the tap still becomes previousDate, so a next tap one or
                // two days away can build one.
                widget.invalidateDecorators();
                previousDate = date;
                return;
            } else if (Math.abs(dif) == 1) {
                // The earlier tap becomes startDate. Previous 10th then 11th gives dif 1 and range
                // 10th–11th; previous 10th then 9th gives dif -1 and range 9th–10th.
                if (dif > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(previousDate.getDate());
                    startDate = new CalendarDay(calendar);
                    // Null marks a two-day range. The middle-day decorator and the two-day branch
                    // at the top of this method both check for it.
                    startNextDate = null;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date.getDate());
                    endDate = new CalendarDay(calendar1);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date.getDate());
                    startDate = new CalendarDay(calendar);
                    startNextDate = null;
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(previousDate.getDate());
                    endDate = new CalendarDay(calendar1);
                }
                startDecorator.setDate(startDate);
                endDecorator.setDate(endDate);
                widget.clearAnimation();
                widget.selectRange(startDate, endDate);
            } else {
                // Two days apart: previous 10th then 12th gives start 10th, middle 11th and end
                // 12th. Previous 12th then 10th gives the same range.
                if (dif > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(previousDate.getDate());
                    startDate = new CalendarDay(calendar);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(previousDate.getDate());
                    calendar2.add(Calendar.DATE, 1);
                    startNextDate = new CalendarDay(calendar2);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(date.getDate());
                    endDate = new CalendarDay(calendar1);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date.getDate());
                    startDate = new CalendarDay(calendar);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(date.getDate());
                    calendar2.add(Calendar.DATE, 1);
                    startNextDate = new CalendarDay(calendar2);
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(previousDate.getDate());
                    endDate = new CalendarDay(calendar1);
                }
                startDecorator.setDate(startDate);
                betweenDecorator.setDate(startNextDate);
                endDecorator.setDate(endDate);
                widget.clearAnimation();
                widget.selectRange(startDate, endDate);
            }
        }
        // Reached after a new range is built, or in single-day mode. The decorators redraw from
        // the updated fields, and this tap becomes the anchor for the next one.
        widget.invalidateDecorators();
        previousDate = date;
    }

    /**
     * Marks the first day of a range by matching the fragment's startDate. Nothing is marked
     * unless currentDate, startDate and endDate are all set.
     */
    private class RangeStartDecorator implements DayViewDecorator {

        private CalendarDay date;

        public RangeStartDecorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return currentDate != null && startDate != null && endDate != null && day.getDate().getTime() == startDate.getDate().getTime();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(getResources().getDrawable(R.drawable.range_start));
        }

        public void setDate(CalendarDay date) {
            this.date = date;
        }
    }

    /**
     * Marks only the middle day of a three-day range, because startNextDate is non-null only then.
     */
    private class RangeStartNextDecorator implements DayViewDecorator {

        private CalendarDay date;

        public RangeStartNextDecorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return currentDate != null && startDate != null && endDate != null && startNextDate != null && day.isInRange(startDate, endDate) && day.getDate().getTime() == startNextDate.getDate().getTime();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(getResources().getDrawable(R.drawable.range_start_and_end_bg));
        }

        public void setDate(CalendarDay date) {
            this.date = date;
        }
    }

    /**
     * Gives every day the same selection drawable, which is loaded once in the constructor.
     */
    private class RangeDefaultDecorator implements DayViewDecorator {
        private final Drawable drawable;

        public RangeDefaultDecorator() {
            this.drawable = getResources().getDrawable(R.drawable.select_start_and_end_bg);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }
    }

    /**
     * Marks the last day of a range by matching the fragment's endDate, under the same null
     * conditions as the start decorator.
     */
    private class RangeEndDecorator implements DayViewDecorator {

        private CalendarDay date;

        public RangeEndDecorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return currentDate != null && startDate != null && endDate != null && day.getDate().getTime() == endDate.getDate().getTime();
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(getResources().getDrawable(R.drawable.range_end));
        }

        public void setDate(CalendarDay date) {
            this.date = date;
        }
    }

    /**
     * Disables every day after the no-argument CalendarDay, the current day, in line with the
     * maximum date set in onCreateView.
     */
    private static class RangeDisabledDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return day.isAfter(new CalendarDay());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        // Called in onCreateView, before DialogFragment installs this view as the dialog content,
        // because requestWindowFeature has to come before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View root = inflater.inflate(R.layout.activity_range_date_picker, container, false);
        TextView confirm = root.findViewById(R.id.confirm);

        MaterialCalendarView widget = root.findViewById(R.id.calendarView);

        Calendar ninetyDaysAgo = Calendar.getInstance();
        ninetyDaysAgo.add(Calendar.DATE, -90);
        Calendar today = Calendar.getInstance();
        MaterialCalendarView.StateBuilder setting = widget.state().edit();
        // Days after today cannot be reached, and the disabled decorator added below also disables
        // them.
        setting.setMaximumDate(today);
        setting.commit();

        // Created before this fragment is registered as the date listener, since onDateSelected
        // calls setDate on these fields.
        startDecorator = new RangeStartDecorator();
        betweenDecorator = new RangeStartNextDecorator();
        endDecorator = new RangeEndDecorator();
        defaultDecorator = new RangeDefaultDecorator();

        widget.addDecorators(startDecorator, betweenDecorator, endDecorator, new RangeDisabledDecorator());
        widget.setOnDateChangedListener(this);

        // When tapped, the listener reads currentDate, type, the range fields and listener
        // straight from this fragment.
        confirm.setOnClickListener(new RangeConfirmListener(RangePickerFragment.this));

        return root;
    }
}
