/*
 * On click, opens a fixed web address in a browsable view, closes the ad page and records showAd
 * as never in the preference_1 file.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class OpenAdLinkListener implements View.OnClickListener {

    OpenAdLinkListener(ShowAdPage showadpage) {
        page = showadpage;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW");
        if("http://ads.example".startsWith("http://")) {
            intent.setData(Uri.parse("http://ads.example"));
            // The BROWSABLE category limits the match to activities that can open web links.
            intent.addCategory("android.intent.category.BROWSABLE");
            page.startActivity(intent);
            page.finish();

            // Mode 0 is MODE_PRIVATE, and commit writes synchronously on the click thread.
            SharedPreferences sp = page.getSharedPreferences("preference_1", 0);
            android.content.SharedPreferences.Editor editor = sp.edit();
            editor.putString("showAd", "never");
            editor.commit();
        } else {
            Toast.makeText(page, "链接无效，请检查是否开头是http://", 1);
        }
    }

    final ShowAdPage page;
}
