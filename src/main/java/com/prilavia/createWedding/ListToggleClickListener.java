/*
 * When selectedIndex is 1, which PoiSearchListener sets once results arrive, a click swaps the
 * results list back to the province and city panel. Otherwise a click does nothing.
 */
package com.prilavia.createWedding;

import android.view.View;

final class ListToggleClickListener implements View.OnClickListener {
    final WedAddress activity;

    ListToggleClickListener(WedAddress wedaddress) {
        activity = wedaddress;
    }

    @Override
    public final void onClick(View view) {
        if (activity.selectedIndex == 1){
            activity.cityPanel.setVisibility(View.VISIBLE);
            activity.listPanel.setVisibility(View.GONE);
        }
    }
}
