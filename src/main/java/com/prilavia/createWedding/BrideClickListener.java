/*
 * Logs an analytics event, applies the "F" gender style to the owning CreateWedFirst's sex panel,
 * then copies the panel's tag back into that activity's sex field.
 */
package com.prilavia.createWedding;

import android.view.View;

import com.prilavia.marry.WeddingHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择新娘
 */
final class BrideClickListener implements View.OnClickListener {
    final CreateWedFirst first;

    BrideClickListener(CreateWedFirst first) {
        this.first = first;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(first, "CreateWedBride");
        WeddingHelper.bindGenderStyle(first, first.sexPanel, "F");
        first.sex = WeddingHelper.getViewTag(first.sexPanel);
    }
}
