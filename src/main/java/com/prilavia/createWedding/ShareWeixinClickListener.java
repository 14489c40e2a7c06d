/*
 * Chooses Weixin as the share channel and shares the invite, loading the invite text first when
 * none is cached yet.
 */
package com.prilavia.createWedding;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ShareWeixinClickListener implements View.OnClickListener
{
    final CreateWedFinish activity;
    
    ShareWeixinClickListener(CreateWedFinish activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedFinishShareWeixin");
        // share via Weixin
        activity.shareType = activity.TYPE_WECHAT;
        if (TextUtils.isEmpty(activity.inviteText))
        {
            activity.loadInviteText();
        }
        else
        {
            activity.shareInvite();
        }
        
    }
}
