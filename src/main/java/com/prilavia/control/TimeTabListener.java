/*
 * Switches DateTimeDialog to its time tab by hiding the date picker, showing the time picker and
 * checking only the time radio button. This is the reverse of DateTabListener.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

final class TimeTabListener implements View.OnClickListener {
    final DateTimeDialog owner;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final RadioButton dateRadio;
    private final RadioButton timeRadio;

    TimeTabListener(DateTimeDialog owner, DatePicker datePicker, TimePicker timePicker,
                    RadioButton dateRadio, RadioButton timeRadio) {
        this.owner = owner;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.dateRadio = dateRadio;
        this.timeRadio = timeRadio;
    }

    @Override
    public final void onClick(View v) {
        datePicker.setVisibility(View.GONE);
        // While the date picker is hidden, DatePickerChangedListener stops updating its label,
        // because that listener checks visibility.
        timePicker.setVisibility(View.VISIBLE);
        dateRadio.setChecked(false);
        timeRadio.setChecked(true);
    }
}
