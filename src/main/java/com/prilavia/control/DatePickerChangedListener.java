/*
 * Copies date picker changes into a label as a zero-padded year, month and day. The text uses the
 * same form as the yyyy年MM月dd日 pattern DateTimeDialog uses for the label's initial text.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

final class DatePickerChangedListener implements DatePicker.OnDateChangedListener {
    final DateTimeDialog owner;
    private final DatePicker datePicker;
    private final TextView dateText;

    DatePickerChangedListener(DateTimeDialog owner, DatePicker datePicker, TextView dateText) {
        this.owner = owner;
        this.datePicker = datePicker;
        this.dateText = dateText;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        // The label is updated only while the picker is visible, so changes made while the time
        // tab is showing leave it alone.
        if (datePicker.getVisibility() == View.VISIBLE) {
            // The picker's month is zero-based, so month 0 becomes "01"; day 5 likewise becomes
            // "05".
            String selectMonth = month + 1 + "";
            String selectDay = day + "";
            if (month + 1 < 10) {
                selectMonth = "0" + selectMonth;
            }
            if (day < 10) {
                selectDay = "0" + selectDay;
            }
            String s = year + "年" + selectMonth + "月" + selectDay + "日";
            dateText.setText(s);
        }
    }
}
