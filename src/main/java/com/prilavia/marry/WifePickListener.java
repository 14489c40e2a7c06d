/*
 * Handles choosing the wife in the lover-picker popup, mirroring HusbandPickListener with the
 * roles swapped: the item's recipient becomes the wife and its sender the husband, and the second
 * avatar drawable is shown.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.commons.AppGlobals;
import com.prilavia.personalInfo.BindMyLover;

final class WifePickListener implements View.OnClickListener {
    final LoverPickerPopupListener parent;
    private final TextView nameView;
    private final ImageView avatarView;

    WifePickListener(LoverPickerPopupListener parent, TextView nameView, ImageView avatarView) {
        this.parent = parent;
        this.nameView = nameView;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View v) {
        this.parent.page.popup.dismiss();
        // An empty wife nickname opens BindMyLover and returns, leaving the item and modified
        // unchanged; the popup is dismissed either way.
        if (TextUtils.isEmpty(AppGlobals.weddingInfo.get("wife_nick"))) {
            Intent intent = new Intent(this.parent.page, BindMyLover.class);
            this.parent.page.startActivity(intent);
            return;
        }
        this.nameView.setText(AppGlobals.weddingInfo.get("wife_nick"));
        this.avatarView.setImageResource(R.drawable.login_avface_st1);
        this.parent.page.item.setTo_uid(AppGlobals.weddingInfo.get("wife_uid"));
        this.parent.page.item.setFrom_uid(AppGlobals.weddingInfo.get("husband_uid"));
        // The comparison uses the text just set, so modified is false only when the wife's
        // nickname equals the page's original toNick.
        if (this.nameView.getText().toString().equals(this.parent.page.toNick)) {
            this.parent.page.modified = false;
        } else {
            this.parent.page.modified = true;
        }
    }
}
