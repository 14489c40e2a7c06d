/*
 * Closes the delete confirmation dialog that ItemMenuCallback.showDeleteDialog builds when its
 * negative button is tapped; no request is made and the item stays as it is.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DeleteCancelListener
    implements android.view.View.OnClickListener
{
    final PhotoDetailFragment fragment;
    private final OptionDialog dialog;

    DeleteCancelListener(PhotoDetailFragment photodetailfragment, OptionDialog optiondialog)
    {
        fragment = photodetailfragment;
        dialog = optiondialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
