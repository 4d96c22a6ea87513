// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview): a date picker shown at the bottom of
// the decor view (the activity's content unless another parent was set), with one NumberPicker per
// shown column (year, month, day, hours, minutes, seconds) and cancel/confirm buttons. It starts at
// the current time; confirm (or returnData()) hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final ViewGroup decorView;
    private final LinearLayout rootView;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private boolean showing;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, ViewGroup decorView) {
        this.listener = listener;
        // Without a parent set, the panel goes into the activity's content view, while
        // Android-PickerView uses the window's decor view.
        this.decorView = decorView != null ? decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            // Months are shown 1 to 12.
            int offset = field == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(field == Calendar.YEAR ? 1900 : calendar.getActualMinimum(field) + offset);
            picker.setMaxValue(field == Calendar.YEAR ? 2100 : calendar.getActualMaximum(field) + offset);
            picker.setValue(calendar.get(field) + offset);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onValueChanged(field, newVal - offset));
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // The panel is added bare, with no dimming overlay and no slide animation, so a tap
        // outside it does not dismiss it as the library's outside-cancelable picker does.
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
        rootView.addView(buttons);
        rootView.addView(wheels);
    }

    /**
     * Sets one field and keeps the day within the month picked.
     */
    private void onValueChanged(int field, int value) {
        int day = field == Calendar.DAY_OF_MONTH ? value : calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(field, value);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
        if (pickers[2] != null) {
            pickers[2].setMaxValue(maxDay);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        decorView.removeView(rootView);
    }

    /**
     * Hands the date now shown by the columns to the listener.
     */
    public void returnData() {
        if (listener != null) {
            // The view argument is always null here, while the library passes the view given to
            // show(View).
            listener.onTimeSelect(calendar.getTime(), null);
        }
    }
}
