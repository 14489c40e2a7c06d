/*
 * Receives a time picked on the setup page, shows it formatted in the given TextView and stores it
 * on the page's item, updating the page's modified flag along the way.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.widget.TextView;

import com.prilavia.callback.OnTimeListener;

final class DatePickCallback implements OnTimeListener {
    final LoveMilePostSetupPage page;
    private final TextView timeView;
    private final boolean withDate;

    DatePickCallback(LoveMilePostSetupPage page, TextView timeView, boolean withDate) {
        this.page = page;
        this.timeView = timeView;
        this.withDate = withDate;
    }

    @Override
    public final void onTime(long time) {
        // The flag is only touched when the item already had a time; this check must run before
        // setTime below, which always leaves the time non-empty.
        if (!TextUtils.isEmpty(this.page.item.getTime())) {
            if (Long.parseLong(this.page.time) != time) {
                this.page.modified = true;
            } else {
                this.page.modified = false;
            }
        }
        this.timeView.setText(LoveMilePostSetupPage.formatTime(this.withDate, String.valueOf(time)));
        this.page.item.setTime(new StringBuilder(String.valueOf(time)).toString());
    }
}
