/*
 * Click handler that ignores the clicked view and calls CreateWedFirst.selectAddress with the
 * activity it was built with.
 */
package com.prilavia.createWedding;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener
{
    
    final CreateWedFirst activity;
    
    UpdateClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        CreateWedFirst.selectAddress(activity);
    }
    
}
