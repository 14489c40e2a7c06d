/*
 * Background update check: it sends the installed version code and package name as JSON and parses
 * the reply into a string map on the checker. It then reports the result through the checker's
 * handlers.
 */
package com.prilavia.push;

import android.text.TextUtils;

import com.prilavia.commons.Logger;
import com.prilavia.account.MarryApi;
import com.google.gson.Gson;

import java.util.HashMap;

final class UpdateCheckThread extends Thread
{
    final AppUpdateChecker checker;

    UpdateCheckThread(AppUpdateChecker checker)
    {
        this.checker = checker;
    }

    public final void run()
    {
        Gson gson = new Gson();
        int verCode = DeviceVersionHelper.getVersionCode(checker.activity);
        String pkgName = checker.activity.getPackageName();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver_code", String.valueOf(verCode));
        params.put("pkg_name", pkgName);

        String jsonStr = gson.toJson(params);
        String result = MarryApi.getInstance(checker.activity).checkUpdate(jsonStr);
        Logger.info("tag_2", (new StringBuilder("检查更新jsonStr = ")).append(jsonStr).toString());
        Logger.info("tag_2", (new StringBuilder("检查更新result = ")).append(result).toString());

        // A null reply sends no message at all, so neither handler hears about the check.
        if (result != null)
        {
            checker.updateInfo = gson.fromJson(result, (new UpdateInfoTypeToken(this)).getType());
            String updFlag = checker.updateInfo.get("update");
            // Any value of "update" other than "1", a missing key included, counts as up to date
            // and only notifies uiHandler with 505.
            if (TextUtils.isEmpty(updFlag) || !updFlag.equals("1"))
            {
                if (checker.uiHandler != null)
                {
                    checker.uiHandler.sendEmptyMessage(505);
                }
            }
            else
            {
                String forceFlag = checker.updateInfo.get("force_update");
                if (!TextUtils.isEmpty(forceFlag))
                {
                    // A missing force_update keeps the current level. A non-numeric value throws
                    // NumberFormatException and ends the thread before any message is sent.
                    checker.forceUpdateLevel = Integer.parseInt(forceFlag);
                }
                // These fields are set before 504 is posted, so the dialog and its confirm button
                // read the values from this reply.
                checker.updateDownloaded = checker.updater.isApkDownloaded(checker.updateInfo.get("ver_code"));
                checker.updateHandler.sendEmptyMessage(504);
                if (checker.uiHandler != null)
                {
                    checker.uiHandler.sendEmptyMessage(504);
                }
            }
        }
    }
}
