// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served here): a date picker dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Only a date can be chosen: the calendar is cleared before the date is set, so the listener gets
 * midnight of the picked day and never an hour or minute, which the library's time wheels can
 * give.
 */
public class TimePickerView {
    private final PickerOptions options;
    private final OnTimeSelectListener listener;

    public TimePickerView(PickerOptions options, OnTimeSelectListener listener) {
        this.options = options;
        this.listener = listener;
    }

    public void show() {
        DatePicker picker = new DatePicker(options.context);
        options.show(new AlertDialog.Builder(options.context).setView(picker), () -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            listener.onTimeSelect(calendar.getTime(), null);
        });
    }
}
