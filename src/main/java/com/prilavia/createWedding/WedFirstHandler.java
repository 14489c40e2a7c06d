/*
 * Message handler for the first creation step. Message 200 shows the network-error toast, while
 * 100 and every other code are ignored.
 */
package com.prilavia.createWedding;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.marry.R;

final class WedFirstHandler extends Handler
{
    final CreateWedFirst activity;
    
    WedFirstHandler(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        if (msg.what != 100)
        {
            if (msg.what == 200)
            {
                Toast.makeText(activity, R.string.network_error,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
    
}
