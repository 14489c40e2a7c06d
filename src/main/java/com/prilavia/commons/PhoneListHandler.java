/*
 * Main-thread handler for PhoneList. When contacts finish loading, it either clears the status
 * view or shows an empty message.
 */
package com.prilavia.commons;

import android.os.Handler;
import android.os.Message;

final class PhoneListHandler extends Handler {
final PhoneList phoneList;

	PhoneListHandler(PhoneList phoneList2){
	    super();
	    phoneList = phoneList2;
	  }

	  @Override
	  public final void handleMessage(Message message)
	  {
	    // 100 is the code LoadContactsThread sends after filling phoneItems.
	    if (message.what == 100)
	    {
	      if (phoneList.phoneItems.size() > 0)
	        phoneList.removeStatusView();
	      else
				phoneList.showStatusMessage("没有联系人~~");
			// Runs whether or not contacts were found, so the list always matches phoneItems.
			phoneList.adapter.notifyDataSetChanged();
	    }
	  }
}
