/*
 * Shows the activity's timePicker on click, without logging the analytics event that
 * SelectDateClickListener sends.
 */
package com.prilavia.createWedding;

import android.view.View;

final class ShowDatePickerClickListener implements View.OnClickListener
{
    
    final CreateWedFirst activity;
    
    ShowDatePickerClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        activity.timePicker.show();
    }
    
}
