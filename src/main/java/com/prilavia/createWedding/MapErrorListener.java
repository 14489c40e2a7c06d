/*
 * Turns map SDK status callbacks into long toasts. Network-state codes 2 and 3 and permission code
 * 300 each show a fixed message; every other code is ignored.
 */
package com.prilavia.createWedding;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

public final class MapErrorListener implements MKGeneralListener
{
    
    /**
     * Context in which the toasts are shown.
     */
    Context mContext;
    
    public MapErrorListener(Context mContext)
    {
        this.mContext = mContext;
    }
    
    @Override
    public final void onGetNetworkState(int error)
    {
        if (error == 2)
        {
            Toast.makeText(mContext, "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
        }
        else if (error == 3)
        {
            Toast.makeText(mContext, "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public final void onGetPermissionState(int error)
    {
        if (error == 300)
        {
            Toast.makeText(mContext, "请输入正确的授权Key！",
                    Toast.LENGTH_LONG).show();
        }
    }
    
}
