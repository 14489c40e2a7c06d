/*
 * Entry point for the app update flow. performUpdateCheck decides whether to check, and
 * UpdateCheckThread asks the server. That thread fills updateInfo, forceUpdateLevel and
 * updateDownloaded, then posts 504 to updateHandler, which shows the update dialog. uiHandler,
 * when set, also gets 504 or 505.
 */
package com.prilavia.push;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.account.ApkDownloader;

import java.util.HashMap;

public final class AppUpdateChecker {

    Activity activity;
    ApkDownloader updater = null;
    HashMap<String, String> updateInfo = new HashMap<String, String>();
    boolean updateDownloaded = false;
    int forceUpdateLevel = 0;
    Handler uiHandler = null;
    private boolean autoCheckEnabled = true;
    
    /**
     * Created during construction, so it binds to the constructing thread's Looper. Build the
     * checker on the main thread so the dialog is shown there.
     */
    Handler updateHandler = new AppUpdateHandler(this);
    
    public AppUpdateChecker(Activity avt) {
        activity = avt;
        updater = new ApkDownloader(avt);
    }
    
    public final void checkUpdate() {
        updater.unbindService();
    }
    
    public final void setUpdateListener(Handler ui) {
        uiHandler = ui;
    }
    
    public final void disableAutoCheck() {
        autoCheckEnabled = false;
    }
    
    public final void performUpdateCheck() {
        if (!AppGlobals.hasPendingUpdate) {
            if (autoCheckEnabled) {
                // automatic checks run at most once per day
                String checkDate = CommonUtils.formatTime(System.currentTimeMillis(), 
                        "yyyy-MM-dd");
                SharedPreferences sp = activity.getSharedPreferences("preference_1", 0);
                String checkDate2 = sp.getString("update_time", "");
                if (checkDate.equals(checkDate2)) {
                    return;
                }
                
                // The date is saved before the thread starts, so a check that fails still uses up
                // that day's automatic check. After disableAutoCheck, the date is neither read nor
                // written.
                SharedPreferences.Editor editor = activity.getSharedPreferences("preference_1", 0).edit();
                editor.putString("update_time", checkDate);
                editor.commit();
            }
            
            (new UpdateCheckThread(this)).start();
        }
    }
}
