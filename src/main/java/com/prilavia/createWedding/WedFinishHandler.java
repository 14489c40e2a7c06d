/*
 * Handles messages on the thread that created it. Every message first dismisses the loading
 * dialog, and only message 100, posted once the invite text has loaded, starts the share.
 */
package com.prilavia.createWedding;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.LoadingDialog;

final class WedFinishHandler extends Handler
{
    final CreateWedFinish activity;
    
    WedFinishHandler(CreateWedFinish activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        LoadingDialog.dismiss();
        if (msg.what == 100)
        {
            activity.shareInvite();
        }
    }
}
