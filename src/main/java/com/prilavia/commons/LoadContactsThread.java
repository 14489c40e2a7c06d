/*
 * Loads contacts on a background thread, then notifies the screen's handler.
 */
package com.prilavia.commons;

import com.prilavia.setting.ContactLoader;

final class LoadContactsThread extends Thread
{
  final PhoneList phoneList;

  LoadContactsThread(PhoneList phoneList)
  {
    super();
    this.phoneList = phoneList;
  }

  @Override
  public final void run()
  {
    // phoneItems is replaced off the main thread. Message 100 is what PhoneListHandler reacts to,
    // to refresh the list.
    phoneList.phoneItems = new ContactLoader(phoneList).loadPhoneItems();
    phoneList.handler.sendEmptyMessage(100);
  }
}
