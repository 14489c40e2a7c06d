/*
 * Shows the update prompt when UpdateCheckThread posts 504, using the version name, notes and
 * force level that the thread stored on the checker.
 */
package com.prilavia.push;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.OptionDialog;

final class AppUpdateHandler extends Handler
{
    final AppUpdateChecker checker;

    AppUpdateHandler(AppUpdateChecker checker)
    {
        this.checker = checker;
    }

    public final void handleMessage(Message msg)
    {
        // Ignores all other codes, and skips the dialog when the activity is null or finishing, so
        // no dialog is attached to an activity that is closing.
        if (msg.what != 504 || checker.activity == null || checker.activity.isFinishing())
        {
            return;
        }
        OptionDialog dialog = new OptionDialog(checker.activity);
        dialog.setTitleText("发现新版本");

        StringBuilder contentBuilder;
        contentBuilder = new StringBuilder("发现新版本：V");
        // A missing ver_name or content key makes StringBuilder append the text "null".
        contentBuilder.append(checker.updateInfo.get("ver_name"));

        // Level 0 appends a question and level 1 a demand. Any other level, for example 2, adds no
        // text here but still gets the forced-update buttons below.
        if (checker.forceUpdateLevel == 0)
        {
            contentBuilder.append("，是否更新？");
        }
        else if (checker.forceUpdateLevel == 1)
        {
            contentBuilder.append("请更新！");
        }
        contentBuilder.append("\n\n");
        contentBuilder.append(checker.updateInfo.get("content"));
        dialog.setMessageText(contentBuilder.toString());
        dialog.setPositiveButton("更新", new UpdateConfirmListener(checker, dialog));

        // only an optional update can be declined; otherwise cancelling closes the activity
        if (checker.forceUpdateLevel == 0)
        {
            dialog.setNegativeButtonText("取消", new UpdateCancelListener(checker, dialog));
        }
        else
        {
            dialog.setOnCancelListener(new UpdateDismissListener(checker));
        }

        dialog.setButtonStyle(1);
        dialog.show();
    }
}
