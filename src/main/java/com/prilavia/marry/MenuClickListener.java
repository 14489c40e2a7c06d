package com.prilavia.marry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;

final class MenuClickListener implements View.OnClickListener {
    final WedDetailHandler handler;

    MenuClickListener(WedDetailHandler wedDetailHandler) {
        handler = wedDetailHandler;
    }

    @Override
    public final void onClick(View v) {
        Context context = handler.fragment.getActivity();
        int curShowType = handler.fragment.showType;
        // An empty userInfo counts as not logged in, so a hint is shown instead of the menu.
        if (AppGlobals.userInfo.size() <= 0) {
            Toast.makeText(context, R.string.hint_to_login, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent intent = new Intent(context, MenuPage.class);
            // isHaveWed is true only when weddingInfo holds a non-empty wed_id.
            boolean join = !TextUtils.isEmpty(AppGlobals.weddingInfo
                    .get("wed_id"));
            intent.putExtra("show_type", curShowType);
            intent.putExtra("isHaveWed", join);
            context.startActivity(intent);
        }
    }
}
