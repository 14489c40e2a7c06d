/*
 * Update button of the update dialog: it closes the dialog, then chooses by updateDownloaded,
 * which UpdateCheckThread set from the server's ver_code. If the package is already there it
 * installs it; otherwise the download runs on its own thread.
 */
package com.prilavia.push;

import android.view.View;

import com.prilavia.commons.CommonUtils;
import com.prilavia.control.OptionDialog;

final class UpdateConfirmListener implements View.OnClickListener {

    final AppUpdateChecker checker;
    private final OptionDialog dialog;

    UpdateConfirmListener(AppUpdateChecker checker, OptionDialog dialog) {
        this.checker = checker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // install the already downloaded package, otherwise download it first
        if (checker.updateDownloaded) {
            String filePath = checker.updater.getApkFilePath();
            CommonUtils.installApk(checker.activity, filePath);
        } else {
            (new UpdateDownloadThread(checker)).start();
        }
    }
}
