/*
 * Handles the DateTimeDialog confirm button. It reads both pickers into a yyyy-MM-dd HH:mm string
 * and parses that to milliseconds. If the value is within minTime and maxTime, it passes the value
 * to the dialog's listener and dismisses; otherwise it shows a toast and leaves the dialog open.
 * Because it overwrites the dialog's timeText with this text form, the dialog needs a new setup
 * call before it can be filled from a timestamp again.
 */
package com.prilavia.control;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;

final class DialogConfirmListener implements View.OnClickListener {
    final DateTimeDialog owner;

    DialogConfirmListener(DateTimeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View arg0) {
        /** 重新显示当前选择器 */
        DatePicker datePicker = (DatePicker) owner.contentView.findViewById(R.id.datePicker);
        TimePicker timePicker = (TimePicker) owner.contentView.findViewById(R.id.timePicker);
        if (datePicker.getVisibility() == View.VISIBLE) {
            datePicker.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);
        } else if (timePicker.getVisibility() == View.VISIBLE) {
            timePicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
        }
        // The string is built field by field with two-digit padding, so month index 2 becomes 03,
        // day 5 becomes 05 and minute 7 becomes 07.
        owner.timeText = DateTimeDialog.appendPadded(datePicker.getYear(), "") + "-";
        owner.timeText = DateTimeDialog.appendPadded(datePicker.getMonth() + 1, owner.timeText) + "-";
        owner.timeText = DateTimeDialog.appendPadded(datePicker.getDayOfMonth(), owner.timeText) + " ";
        owner.timeText = DateTimeDialog.appendPadded(timePicker.getCurrentHour(), owner.timeText) + ":";
        owner.timeText = DateTimeDialog.appendPadded(timePicker.getCurrentMinute(), owner.timeText);
        long newTime = CommonUtils
                .parseDateToMillis(owner.timeText, "yyyy-MM-dd HH:mm");
        String format = "yyyy-MM-dd HH:mm";
        // In date-only mode the limits in the toast text are shown without a time.
        if (owner.mode == 1) {
            format = "yyyy-MM-dd";
        }
        // Both bounds are inclusive, and -1 turns off that side. The upper bound is checked first,
        // then the lower.
        if ((owner.maxTime == -1 || (newTime <= owner.maxTime))) {
            if ((owner.minTime == -1 || (newTime >= owner.minTime))) {
                // The listener receives milliseconds; on rejection the dialog stays open so the
                // user can choose again.
                owner.listener.onTime(newTime);
                owner.dialog.dismiss();
            } else {
                String min = CommonUtils.formatTime(owner.minTime, format);
                Toast.makeText(owner.context, "所选时间不能小于" + min,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            String max = CommonUtils.formatTime(owner.maxTime, format);
            Toast.makeText(owner.context, "所选时间不能大于" + max,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
