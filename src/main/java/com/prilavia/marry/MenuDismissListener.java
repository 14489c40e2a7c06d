/*
 * Closes the more-menu dialog when its negative button, set by showMoreMenu, is tapped; no menu
 * entry is acted on.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class MenuDismissListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;
    private final OptionDialog dialog;

    MenuDismissListener(PhotoDetailFragment photodetailfragment, OptionDialog optiondialog)
    {
        fragment = photodetailfragment;
        dialog = optiondialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
