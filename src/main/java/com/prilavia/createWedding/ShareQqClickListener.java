/*
 * Chooses QQ as the share channel and shares the invite, loading the invite text first when none
 * is cached yet.
 */
package com.prilavia.createWedding;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ShareQqClickListener implements View.OnClickListener
{
    final CreateWedFinish activity;
    
    ShareQqClickListener(CreateWedFinish activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedFinishShareQQ");
        // share via QQ
        activity.shareType = activity.TYPE_QQ;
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
