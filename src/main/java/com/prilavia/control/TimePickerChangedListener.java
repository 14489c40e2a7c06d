/*
 * Copies time picker changes into a label as zero-padded 24-hour HH:mm, the same form
 * DateTimeDialog gives that label initially.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimePickerChangedListener implements TimePicker.OnTimeChangedListener {
    final DateTimeDialog owner;
    private final TimePicker timePicker;
    private final TextView timeText;

    TimePickerChangedListener(DateTimeDialog owner, TimePicker timePicker, TextView timeText) {
        this.owner = owner;
        this.timePicker = timePicker;
        this.timeText = timeText;
    }

    @Override
    public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Changes are ignored while the picker is hidden. Padding turns 9 and 5 into 09:05.
        if (timePicker.getVisibility() == View.VISIBLE) {
            String hour = hourOfDay + "";
            String min = minute + "";
            if (hourOfDay < 10) {
                hour = "0" + hour;
            }
            if (minute < 10) {
                min = "0" + min;
            }
            timeText.setText(hour + ":" + min);
        }
    }
}
