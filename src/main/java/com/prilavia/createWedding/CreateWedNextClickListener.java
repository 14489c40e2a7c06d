/*
 * Validates the first wedding-creation step. When it passes, it opens CreateWedSecond with the
 * entered data plus account extras forwarded from the activity's own intent. Checks run in order
 * (role, date, name), and the first failure shows its toast and stops.
 */
package com.prilavia.createWedding;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.marry.R;
import com.umeng.analytics.MobclickAgent;

final class CreateWedNextClickListener implements View.OnClickListener
{
    final CreateWedFirst activity;
    
    CreateWedNextClickListener(CreateWedFirst activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        MobclickAgent.onEvent(activity, "CreateWedFirstNext");
        // The role counts as missing when empty or when it is the literal string "null".
        if (TextUtils.isEmpty(activity.sex)
                || activity.sex.equals("null"))
        {
            Toast.makeText(activity, R.string.choose_weding_role,
                    Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(activity.dateText.getText()))
        {
            Toast.makeText(activity, R.string.choose_weding_date,
                    Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(activity.name))
        {
            Toast.makeText(activity, R.string.input_weding_name,
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            Intent intent = new Intent(activity, CreateWedSecond.class);
            // title, user_name, user_nick and user_password are copied unchanged from the intent
            // that started the activity, and are null where that intent lacked them.
            intent.putExtra("title", activity.getIntent()
                    .getStringExtra("title"));
            intent.putExtra("from_where", activity.fromWhere);
            intent.putExtra("user_name", activity.getIntent()
                    .getStringExtra("user_name"));
            intent.putExtra("user_nick", activity.getIntent()
                    .getStringExtra("user_nick"));
            intent.putExtra("user_password", activity.getIntent()
                    .getStringExtra("user_password"));
            intent.putExtra("user_sex", activity.sex);
            // weddingTime holds the picked time as a decimal string; CommonUtils.toSeconds
            // converts it before it is sent.
            intent.putExtra("wed_time",
                    CommonUtils.toSeconds(activity.weddingTime));
            intent.putExtra("name", activity.name);
            intent.putExtra("jing", activity.longitude);
            intent.putExtra("wei", activity.latitude);
            intent.putExtra("area", activity.area);
            // lover_infor is added only when isLoverArrowNotDown returns true, so CreateWedSecond
            // may receive the intent without it.
            if (CreateWedFirst.isLoverArrowNotDown(activity))
            {
                intent.putExtra("lover_infor", activity.loverInfo);
            }
            activity.startActivity(intent);
        }
    }
}
