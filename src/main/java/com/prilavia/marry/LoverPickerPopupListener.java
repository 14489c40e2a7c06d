/*
 * Opens the popup for picking which partner a milestone is addressed to. It inflates the picker
 * layout, fills both names from AppGlobals.weddingInfo, wires HusbandPickListener and
 * WifePickListener to the two entries together with the row's name and avatar views, and shows the
 * popup at the container's width.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.PopupHelper;

final class LoverPickerPopupListener implements View.OnClickListener {
    final LoveMilePostSetupPage page;
    private final View container;
    private final TextView nameView;
    private final ImageView avatarView;

    LoverPickerPopupListener(LoveMilePostSetupPage page, View container, TextView nameView, ImageView avatarView) {
        this.page = page;
        this.container = container;
        this.nameView = nameView;
        this.avatarView = avatarView;
    }

    @Override
    public final void onClick(View v) {
        View popup = View.inflate(this.page, R.layout.layout_lover_select, null);
        TextView husbandName = (TextView) popup.findViewById(R.id.tv_husband_name);
        TextView wifeName = (TextView) popup.findViewById(R.id.tv_wife_name);
        View husbandItem = popup.findViewById(R.id.lv_husband);
        View wifeItem = popup.findViewById(R.id.lv_wife);
        // An empty nickname falls back to the literal "Ta" for display only; the pick listeners
        // read the same map again and treat an empty nickname as a reason to open BindMyLover.
        if (TextUtils.isEmpty(AppGlobals.weddingInfo.get("husband_nick"))) {
            husbandName.setText("Ta");
        } else {
            husbandName.setText(AppGlobals.weddingInfo.get("husband_nick"));
        }
        if (TextUtils.isEmpty(AppGlobals.weddingInfo.get("wife_nick"))) {
            wifeName.setText("Ta");
        } else {
            wifeName.setText(AppGlobals.weddingInfo.get("wife_nick"));
        }
        husbandItem.setOnClickListener(new HusbandPickListener(this, this.nameView, this.avatarView));
        wifeItem.setOnClickListener(new WifePickListener(this, this.nameView, this.avatarView));
        // The popup is stored on the page because both pick listeners dismiss it through
        // page.popup.
        this.page.popup = PopupHelper.showPopup(this.page, this.container, popup, -1, this.container.getWidth());
    }
}
