/*
 * Dialog calendar for picking one day from today to ten days ahead. Each tap goes to
 * onDateSelected, which stores the day in selectedDate and hands it to the bold decorator, so the
 * next invalidateDecorators redraws it highlighted. SingleDateConfirmListener reads selectedDate
 * when confirm is tapped and passes its Date to the OnDateConfirmListener. Today gets a fixed
 * background, every day shares one selection drawable, and days before today are disabled.
 */
package com.telleren.palmcartreasure.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.telleren.palmcartreasure.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 单个日期选择的日历
 */
public class SingleDatePickerFragment extends DialogFragment implements OnDateSelectedListener {
    CalendarDay selectedDate;           //当前选定的的日期
    Drawable highlightDrawable;     //选中时高亮的Drawable
    /**
     * Created in onCreateView before this fragment is registered as the date listener, because
     * onDateSelected uses it on every tap.
     */
    BoldSelectedDecorator selectedDecorator;

    /**
     * 点击确定触发的事件监听
     */
    OnDateConfirmListener dateListener;

    /**
     * 设置选择之后的事件监听
     * @param listener 点击确定触发的事件监听
     */
    public void setOnDateSelectedListener(OnDateConfirmListener listener){
        // Must be set before confirm is tapped, because SingleDateConfirmListener calls it without
        // a null check.
        dateListener = listener;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Each tap replaces the previous choice and the selected flag is not read, so the last
        // tapped day is what confirm reports.
        selectedDate = date;
        selectedDecorator.setDate(date);
        widget.invalidateDecorators();
    }

    /**
     * Gives today a background. The day is fixed when the decorator is built and does not depend
     * on the selection.
     */
    private class HighlightDecorator implements DayViewDecorator {
        private final CalendarDay selectedDay;
        private final Drawable drawable;

        public HighlightDecorator() {
            this.selectedDay = CalendarDay.today();
            this.drawable = getResources().getDrawable(R.drawable.range_start_and_end);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return selectedDay.equals(day);
        }
    }

    /**
     * Emphasises the chosen day with bold text at 1.2 times the size and the highlight background.
     * It matches nothing until the first tap sets date.
     */
    private class BoldSelectedDecorator implements DayViewDecorator {

        private CalendarDay date;

        public BoldSelectedDecorator() {
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new StyleSpan(Typeface.BOLD));
            view.addSpan(new RelativeSizeSpan(1.2f));
            // highlightDrawable is assigned in onCreateView before this decorator is created, so
            // it is set by the time any day is decorated.
            view.setBackgroundDrawable(highlightDrawable);
        }

        public void setDate(CalendarDay date) {
            this.date = date;
        }
    }

    /**
     * Gives every day the same selection drawable, which is the same resource as
     * highlightDrawable.
     */
    private class BackgroundDecorator implements DayViewDecorator {
        private final Drawable drawable;

        public BackgroundDecorator(Activity activity) {
            this.drawable = activity.getResources().getDrawable(R.drawable.select_start_and_end_bg);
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
     * Disables days before the no-argument CalendarDay, the current day, so days of this month
     * shown before today cannot be picked.
     */
    private static class DisabledDaysDecorator implements DayViewDecorator {

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return day.isBefore(new CalendarDay());
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View root = inflater.inflate(R.layout.date_picker_layout, container, false);
        Button confirm = root.findViewById(R.id.confirm);
        highlightDrawable = getActivity().getResources().getDrawable(R.drawable.select_start_and_end_bg);

        MaterialCalendarView widget = root.findViewById(R.id.calendarView);
        // minDate is the first of the current month; set keeps the current time of day.
        // maxDate is ten days after now.
        Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 10);
        // Example on 5 March: the calendar starts at 1 March, 1–4 March are disabled by
        // DisabledDaysDecorator, and the last selectable day is 15 March.
        MaterialCalendarView.StateBuilder setting = widget.state().edit();
        setting.setMinimumDate(minDate.getTime());     //本月1日
        setting.setMaximumDate(maxDate);
        setting.commit();
        selectedDecorator = new BoldSelectedDecorator();
        // The decorators are registered once here. The selected-day decorator is also kept in a
        // field so onDateSelected can update it.
        widget.addDecorators(
                new HighlightDecorator(),
                new BackgroundDecorator(getActivity()),
                new DisabledDaysDecorator(),
                selectedDecorator
        );
        widget.setOnDateChangedListener(this);

        // When confirm is tapped, the listener reads selectedDate and dateListener directly from
        // this fragment.
        confirm.setOnClickListener(new SingleDateConfirmListener(SingleDatePickerFragment.this));

        return root;
    }

    /** 日期选择监听回调 */
    public interface OnDateConfirmListener{
        void onDateSelected(Date date);
    }
}
