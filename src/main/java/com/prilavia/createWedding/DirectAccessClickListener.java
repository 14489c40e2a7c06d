/*
 * Handles a click on the finish screen: logs an analytics event, opens MainActivity and finishes
 * the finish screen so Back does not return to it.
 */
package com.prilavia.createWedding;

import android.content.Intent;
import android.view.View;

import com.prilavia.marry.MainActivity;
import com.umeng.analytics.MobclickAgent;

final class DirectAccessClickListener implements View.OnClickListener
{
    final CreateWedFinish activity;
    
    DirectAccessClickListener(CreateWedFinish activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedFinishDirectAccess");
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
