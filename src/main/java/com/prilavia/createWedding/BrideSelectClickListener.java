/*
 * Selects the bride role by styling the gender panel for "F". It then reads sex back from the
 * panel's tag, so sex holds whatever bindGenderStyle stored.
 */
package com.prilavia.createWedding;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class BrideSelectClickListener implements View.OnClickListener
{
    final CreateWedFirst activity;
    
    BrideSelectClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        WeddingHelper.bindGenderStyle(activity, activity.sexPanel,
                "F");
        activity.sex = WeddingHelper.getViewTag(activity.sexPanel);
    }
}
