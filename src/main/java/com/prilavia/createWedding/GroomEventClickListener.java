/*
 * Selects the groom role: logs an analytics event and styles the gender panel for "M". It then
 * reads sex back from the panel's tag, so sex holds what bindGenderStyle stored, not the literal
 * argument.
 */
package com.prilavia.createWedding;

import android.view.View;

import com.prilavia.marry.WeddingHelper;
import com.umeng.analytics.MobclickAgent;

final class GroomEventClickListener implements View.OnClickListener
{
    final CreateWedFirst activity;
    
    GroomEventClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedGroom");
        WeddingHelper.bindGenderStyle(activity, activity.sexPanel,
                "M");
        activity.sex = WeddingHelper.getViewTag(activity.sexPanel);
    }
}
