/*
 * Switches the DateTimeDialog content to its date tab by showing the date picker, hiding the time
 * picker and checking only the date radio button. TimeTabListener does the reverse.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TimePicker;

final class DateTabListener implements View.OnClickListener {
    final DateTimeDialog owner;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final RadioButton dateRadio;
    private final RadioButton timeRadio;

    DateTabListener(DateTimeDialog owner, DatePicker datePicker, TimePicker timePicker,
                    RadioButton dateRadio, RadioButton timeRadio) {
        this.owner = owner;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.dateRadio = dateRadio;
        this.timeRadio = timeRadio;
    }

    @Override
    public final void onClick(View v) {
        // Hiding the time picker also stops TimePickerChangedListener from updating its label,
        // because that listener checks visibility.
        datePicker.setVisibility(View.VISIBLE);
        timePicker.setVisibility(View.GONE);
        dateRadio.setChecked(true);
        timeRadio.setChecked(false);
    }
}
