/*
 * Passes FriendListAdapter's done callback back to CommonListActivity, which shows its empty-list
 * tip through the handler's activity reference.
 */
package com.prilavia.join;

import com.prilavia.callback.OnDoneListener;

final class CommonListListener
  implements OnDoneListener
{
  final CommonListHandler handler;

  CommonListListener(CommonListHandler handler)
  {
    this.handler = handler;
  }

  public void onDone() {
    CommonListActivity.showEmptyListTip(handler.activity);
  }
}
