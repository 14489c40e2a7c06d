/*
 * On message 100, shows the address passed in the intent unless the activity is already finishing.
 * Other messages are ignored.
 */
package com.prilavia.createWedding;

import android.os.Handler;
import android.os.Message;

final class WedAddressHandler extends Handler {
    final WedAddress activity;

    WedAddressHandler(WedAddress wedaddress) {
        activity = wedaddress;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what){
        case 100:
            if (!activity.isFinishing())
                WedAddress.showIntentAddress(activity);
        }
    }
}
