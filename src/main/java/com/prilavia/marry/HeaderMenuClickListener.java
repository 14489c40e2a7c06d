/*
 * Shows a titled list dialog of the header menu items and routes the picked index. Indexes 0 and 1
 * reuse the love-milestone and wedding-friend click listeners by calling their onClick with a null
 * view. Every other index opens the budget list.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.budget.BudgetList;
import com.prilavia.callback.OnResultListener;
import com.prilavia.control.OptionDialog;

/**
 * The header's more menu on the couple's own wall: love milestones, wedding friends and the budget.
 */
final class HeaderMenuClickListener implements View.OnClickListener, OnResultListener {
    final PhotoWallAdapter adapter;

    HeaderMenuClickListener(PhotoWallAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        OptionDialog dialog = new OptionDialog(adapter.fragment.getActivity());
        dialog.setTitle(R.string.header_menu_label);
        dialog.showList(0, adapter.fragment.getResources().getStringArray(R.array.header_menu_items), this);
        dialog.show();
    }

    @Override
    public final void onResult(int index, String item) {
        // Any index above 1, not just 2, opens BudgetList, so the order of header_menu_items must
        // match these branches.
        if (index == 0) {
            // The passed view is null, so these listeners must not rely on their view argument.
            new LoveMileClickListener(adapter).onClick(null);
        } else if (index == 1) {
            new WedFriendClickListener(adapter).onClick(null);
        } else {
            adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), BudgetList.class));
        }
    }
}
