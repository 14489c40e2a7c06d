/*
 * Click handler that ignores the clicked view and calls CreateWedFirst.selectAddress with the
 * activity it was built with.
 */
package com.prilavia.createWedding;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener
{
    
    final CreateWedFirst activity;
    
    SwitchClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        CreateWedFirst.selectAddress(activity);
    }
    
}
