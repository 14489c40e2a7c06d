/*
 * Applies worker results to the adapter on the looper its handler is bound to; each message code
 * updates the list or view, or shows a toast. Codes 10, 20, 30, 50 and 70 also raise updateCount,
 * 40 shows only an error toast, and 80 closes the loading dialog opened by savePicture. Cases 50
 * and 70 rely on selectedItem and selectedPosition as set before the worker ran, and 30 on the
 * selectedItem set by PhotoDeleteThread.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;

final class HorizontalWallHandler extends Handler {
    final HorizontalWallAdapter adapter;

    HorizontalWallHandler(HorizontalWallAdapter photoWallAdapter) {
        super();
        adapter = photoWallAdapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                adapter.updateCount++;
                Toast.makeText(adapter.activity, 2131361923, 0).show();
                break;
            case 20:
                adapter.updateCount++;
                Toast.makeText(adapter.activity, 2131361923, 0).show();
                break;
            case 30:
                adapter.updateCount++;
                // Removes by object, so a shifted index does not matter; the list view is then
                // cleared and re-bound rather than just notified.
                adapter.items.remove(adapter.selectedItem);
                adapter.activity.horizontalList.removeAllViewsInLayout();
                adapter.activity.horizontalList.setAdapter(adapter);
                Toast.makeText(adapter.activity, 2131361806, 0).show();
                break;
            case 40:
                Toast.makeText(adapter.activity, 2131361924, 0).show();
                break;
            case 50:
                adapter.updateCount++;
                // The worker already changed selectedItem in place; putting it back at
                // selectedPosition keeps that slot before the refresh and the scroll to it.
                adapter.items.set(adapter.selectedPosition, adapter.selectedItem);
                adapter.notifyDataSetChanged();
                adapter.activity.horizontalList.setSelection(adapter.selectedPosition);
                adapter.activity.hideCommentInput();
                break;
            case 70:
                adapter.updateCount++;
                // Removes by index, then inserts selectedItem after the first item whose group equals
                // groupNames at the item's group id. That id must parse as a decimal index.
                // Iterating over a clone keeps the live list free to change.
                adapter.items.remove(adapter.selectedPosition);
                // For example, with items [A, B, C], selectedPosition 0 and group id "1": A is
                // removed, and if C is the first match for groupNames[1], the selected item goes
                // to index 2 of [B, C], giving [B, C, A].
                int counter = 0;
                Iterator iterator = ((ArrayList<ImgItem>) adapter.items.clone()).iterator();
                while (iterator.hasNext()) {
                    if (((ImgItem) iterator.next()).getGroup_name().equals(adapter.groupNames[Integer.parseInt(adapter.selectedItem.getGroup_name())])) {
                        adapter.items.add(counter + 1, adapter.selectedItem);
                        break;
                    }
                    ++counter;
                }
                // counter equals the list size only when no item matched, and in that case the
                // selected item is not re-added.
                if (counter == adapter.items.size()) {
                    Logger.info(adapter.TAG, "暂时没有这个分组！！！");
                }
                adapter.activity.horizontalList.removeAllViewsInLayout();
                adapter.activity.horizontalList.setAdapter(adapter);
                Toast.makeText(adapter.activity, 2131361923, 0).show();
                break;
            case 80:
                LoadingDialog.dismiss();
                Toast.makeText(adapter.activity, "已保存到相机相册", 0).show();
                break;
            default:
                break;
        }
    }
}
