/*
 * Click handler for one contact row. In single-select mode it returns the contact at once; in
 * multi-select mode it toggles the contact's selection.
 */
package com.prilavia.commons;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.PhoneItem;

final class ItemClickListener
  implements View.OnClickListener
{
  private final PhoneItem item;
 final PhoneListAdapter adapter;

  ItemClickListener(PhoneListAdapter adapter, PhoneItem item)
  {
      this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
	  // Mode 0 serializes this one item as JSON under "phone_item" and closes with RESULT_OK (-1).
	  if (adapter.phoneList.selectType == 0)
    {
      Intent intent = new Intent();
      intent.putExtra("phone_item", this.adapter.phoneList.gson.toJson(this.item));
      this.adapter.phoneList.setResult(-1, intent);
      adapter.phoneList.finish();
    }
	  else if (adapter.phoneList.selectType == 1)
    {
		// Membership is tested with List.contains, and so with PhoneItem.equals. A second click on
		// the same item deselects it.
		if (adapter.phoneList.selectedItems.contains(this.item))
		{
			adapter.phoneList.selectedItems.remove(this.item);

      }
      else
      {
		adapter.phoneList.selectedItems.add(this.item);
      }
		// The title shows the selection count, e.g. title + "(3)", and reverts to plain
		// title when none are selected.
		if (adapter.phoneList.selectedItems.size() <= 0)
			adapter.phoneList.setTitleText(adapter.phoneList.title);

      else
			adapter.phoneList.setTitleText(adapter.phoneList.title + "(" + adapter.phoneList.selectedItems.size() + ")");
		// Redraws rows so the checkboxes reflect the changed selection.
		adapter.notifyDataSetChanged();
    }
  }
}
