/*
 * Receives the picked time from the date picker and shows it formatted in dateText. It also keeps
 * the raw value as a decimal string in weddingTime for the next-step check.
 */
package com.prilavia.createWedding;

import com.prilavia.callback.OnTimeListener;

final class DateSetListener implements OnTimeListener
{
    
    final CreateWedFirst activity;
    
    DateSetListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onTime(long time)
    {
        activity.dateText.setText(activity
                .formatTime(time + ""));
        activity.weddingTime = time + "";
    }
}
