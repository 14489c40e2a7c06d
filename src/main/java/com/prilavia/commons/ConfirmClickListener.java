/*
 * Click handler for the confirm button of the PhoneList multi-select screen. It returns the chosen
 * contacts to the caller as JSON.
 */
package com.prilavia.commons;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ConfirmClickListener
  implements View.OnClickListener
{
  final PhoneList phoneList;

  ConfirmClickListener(PhoneList phoneList)
  {
    this.phoneList = phoneList;
  }

  @Override
  public final void onClick(View view)
  {
	  // With nothing selected, the screen stays open and a short toast is shown (duration 0 is
	  // Toast.LENGTH_SHORT).
	  if (phoneList.selectedItems.size() <= 0)

      Toast.makeText(phoneList, "请选择联系人", 0).show();
    else
    {
      Intent intent = new Intent();
      // The selected items are serialized as a JSON string under "phone_list". Result code -1 is
      // Activity.RESULT_OK.
      intent.putExtra("phone_list", phoneList.gson.toJson(phoneList.selectedItems));
      phoneList.setResult(-1, intent);
      phoneList.finish();
    }
  }
}
