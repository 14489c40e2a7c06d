/*
 * Selects the groom role by styling the gender panel for "M", then reads sex back from the panel's
 * tag so it matches what bindGenderStyle stored.
 */
package com.prilavia.createWedding;

import android.view.View;

import com.prilavia.marry.WeddingHelper;

final class GroomSelectClickListener implements View.OnClickListener
{
    final CreateWedFirst activity;
    
    GroomSelectClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        WeddingHelper.bindGenderStyle(activity, activity.sexPanel,
                "M");
        activity.sex = WeddingHelper.getViewTag(activity.sexPanel);
    }
}
