/*
 * Reads this package's version code and name from the PackageManager and caches them in static
 * fields. It also shows a one-time overlay image when the stored OldVerCode in "preference_1" is
 * below the installed code.
 */
package com.prilavia.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prilavia.marry.R;

public final class DeviceVersionHelper
{
    /**
     * A value of 0 means not yet read; the cache is static, so one lookup serves the whole
     * process.
     */
    private static int versionCode = 0;
    private static String versionName = null;
    private Context context;

    public DeviceVersionHelper(Context ctx)
    {
        context = ctx;
    }

    public static int getVersionCode(Context context)
    {
        // If the lookup throws NameNotFoundException the cache stays 0, so this call returns 0 and
        // the next call retries.
        if (versionCode == 0)
        {
            try
            {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            }
            catch (android.content.pm.PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    public static String getVersionName(Context context)
    {
        if (versionName == null)
        {
            try
            {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
            catch (android.content.pm.PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        return versionName;
    }
    
    // shows a full-screen overlay once after the installed version code has grown
    public final void showUpdateBadge(RelativeLayout layout)
    {
        boolean hasUpdate = false;
        SharedPreferences.Editor newEditor = context.getSharedPreferences("preference_1", 0).edit();
        newEditor.putInt("NewVerCode", getVersionCode(context));
        newEditor.commit();

        int oldVerCode = context.getSharedPreferences("preference_1", 0).getInt("OldVerCode", 0);
        // Example: with OldVerCode 5 and installed code 6, 6 > 5 holds, so OldVerCode becomes 6
        // and the overlay shows; the next call compares 6 > 6 and shows nothing. On a first
        // install OldVerCode defaults to 0, so the overlay shows then too.
        if (context.getSharedPreferences("preference_1", 0).getInt("NewVerCode", 0) > oldVerCode)
        {
            SharedPreferences.Editor oldEditor = context.getSharedPreferences("preference_1", 0).edit();
            oldEditor.putInt("OldVerCode", getVersionCode(context));
            oldEditor.commit();
            hasUpdate = true;
        }

        if (hasUpdate != false)
        {
            ImageView newTips = new ImageView(context);
            newTips.setScaleType(ImageView.ScaleType.FIT_XY);
            newTips.setImageResource(R.drawable.version1);
            newTips.setOnClickListener(new BadgeClickListener(this, layout, newTips));
            // -1 by -1 is MATCH_PARENT in both directions, so the image covers the whole layout.
            layout.addView(newTips, new android.widget.RelativeLayout.LayoutParams(-1, -1));
        }
    }
}
