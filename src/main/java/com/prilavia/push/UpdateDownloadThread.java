/*
 * Downloads the package from updateInfo's url off the main thread, binding the downloader's
 * service first.
 */
package com.prilavia.push;

import java.io.IOException;

final class UpdateDownloadThread extends Thread
{
    final AppUpdateChecker checker;

    UpdateDownloadThread(AppUpdateChecker checker)
    {
        this.checker = checker;
    }

    public final void run()
    {
        try
        {
            checker.updater.bindService();
            checker.updater.download(checker.updateInfo.get("url"), "xiaoliangkou.apk");
            return;
        }

        catch (IOException e)
        {
            // An IOException is only printed; nothing retries or tells the user.
            e.printStackTrace();
        }
    }
}
