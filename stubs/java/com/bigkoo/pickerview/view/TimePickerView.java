// Stand-in for Android-PickerView's TimePickerView (not served): show() opens the platform date
// picker within the range and, when hours or minutes are picked too, the time picker after it;
// the chosen moment goes to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    public void show() {
        final Calendar picked = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (!type[5]) {
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        // The platform date dialog, then a time dialog, stand in for the library's own wheel
        // picker, and seconds are never chosen here: with type[5] set they keep the start value.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            picked.set(year, month, day);
            if (type[3] || type[4]) {
                new TimePickerDialog(context, (timeView, hour, minute) -> {
                    picked.set(Calendar.HOUR_OF_DAY, hour);
                    picked.set(Calendar.MINUTE, minute);
                    // The listener gets null as the view, where the library passes the view tapped
                    // to confirm; the same holds below.
                    listener.onTimeSelect(picked.getTime(), null);
                }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), true).show();
            } else {
                listener.onTimeSelect(picked.getTime(), null);
            }
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.show();
    }
}
