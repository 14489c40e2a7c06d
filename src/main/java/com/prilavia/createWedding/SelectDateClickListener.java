/*
 * Logs an analytics event, then shows the activity's timePicker.
 */
package com.prilavia.createWedding;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SelectDateClickListener implements View.OnClickListener
{
    
    final CreateWedFirst activity;
    
    SelectDateClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedSelectDate");
        activity.timePicker.show();
    }
}
