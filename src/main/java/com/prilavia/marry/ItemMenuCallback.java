/*
 * Acts on the entry picked in the fragment's more menu. The index means different things for text
 * items (empty image URL, three entries) and image items (five entries), matching the icon lists
 * that showMoreMenu builds for the same item. A pick leads to the edit callback, a delete
 * confirmation, a move-to choice dialog, a save-to-album thread or a report thread. Each thread
 * runs behind a LoadingDialog that PhotoDetailHandler dismisses when the thread reports back.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.ImgItem;
import com.prilavia.callback.OnResultListener;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.umeng.analytics.MobclickAgent;

final class ItemMenuCallback
    implements OnResultListener
{
    final PhotoDetailFragment fragment;
    private final ImgItem item;

    ItemMenuCallback(PhotoDetailFragment photodetailfragment, ImgItem imgitem)
    {
        fragment = photodetailfragment;
        item = imgitem;
    }

    public final void onResult(int i, String s)
    {
        // Text item: 0 delete, 1 move, 2 report. Image item: 0 edit, 1 save to album, 2 delete, 3
        // move, 4 report.
        switch(i)
        {
        case 0:
            if(TextUtils.isEmpty(item.getImg_url()))
            {
                showDeleteDialog();
                break;
            }
            // itemEditListener is called without a null check, so setItemEditListener must have
            // run before an image item's edit entry is tapped.
            fragment.itemEditListener.onItemEdit(item);
            break;

        case 1:
            if(TextUtils.isEmpty(item.getImg_url()))
            {
                WeddingHelper.showChoiceDialog(fragment.getActivity(), "\u79FB\u52A8\u5230", new MoveToGroupFirstCallback(this, item));
                break;
            }
            MobclickAgent.onEvent(fragment.getActivity(), "CIickSavePic");
            LoadingDialog.show(fragment.getActivity());
            LoadingDialog.setLoadingTextString("\u6B63\u5728\u4FDD\u5B58\u56FE\u7247\u5230\u76F8\u673A\u76F8\u518C");
            (new PhotoDetailSaveToAlbumThread(fragment, item)).start();
            break;

        case 2:
            if(!TextUtils.isEmpty(item.getImg_url()))
            {
                showDeleteDialog();
                break;
            }
            // for text items the third entry is the report entry, so fall through
        case 4:
            MobclickAgent.onEvent(fragment.getActivity(), "ClickJuBao");
            LoadingDialog.show(fragment.getActivity());
            LoadingDialog.setLoadingTextString("\u6B63\u5728\u4E3E\u62A5\u2026\u2026");
            (new ReportThread(fragment, item)).start();
            break;

        case 3:
            WeddingHelper.showChoiceDialog(fragment.getActivity(), "\u79FB\u52A8\u5230", new MoveToGroupSecondCallback(this, item));
            break;

        default:
            break;
        }
    }

    /**
     * Builds a two-button confirmation: the positive button starts DeleteItemThread through
     * PhotoDetailDeleteConfirmListener, and the negative button only dismisses.
     */
    private void showDeleteDialog()
    {
        OptionDialog optiondialog = new OptionDialog(fragment.getActivity());
        optiondialog.setMessage(2131361911);
        optiondialog.setButtonStyle(2);
        optiondialog.setPositiveButton(fragment.getActivity().getString(2131361804), new PhotoDetailDeleteConfirmListener(fragment, optiondialog));
        optiondialog.setNegativeButtonText(fragment.getActivity().getString(2131361802), new DeleteCancelListener(fragment, optiondialog));
        optiondialog.show();
    }
}
