// Stand-in for Android-PickerView 4.1.x (not served): year/month/day wheels within a date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker year, month, day;

    public TimePickerView(Context context, ViewGroup decorView, String title, String cancelText, String submitText,
                          Calendar start, Calendar end, OnTimeSelectListener listener) {
        super(context, decorView, title, cancelText, submitText);
        this.listener = listener;
        this.start = start;
        this.end = end;
        // The wheels always open on today's date, while the library lets setDate choose another
        // starting date.
        Calendar now = Calendar.getInstance();
        year = addWheel();
        month = addWheel();
        day = addWheel();
        // start and end must be set here, while the library falls back to a default range when
        // setRangDate is not called.
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(now.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener update = (picker, oldVal, newVal) -> limit();
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
        limit();
    }

    /** Keeps month and day within the range for the chosen year and month. */
    private void limit() {
        int y = year.getValue();
        boolean first = y == start.get(Calendar.YEAR), last = y == end.get(Calendar.YEAR);
        month.setMinValue(first ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(last ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        day.setMinValue(first && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(last && m == end.get(Calendar.MONTH) + 1 ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onSubmit(View v) {
        listener.onTimeSelect(new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTime(), v);
    }
}
