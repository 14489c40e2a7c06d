/*
 * Gson type token for ArrayList<WedFriendItem>, used to parse the followers array in
 * CommonListFollowersLoadThread.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FollowersTypeToken2
  extends TypeToken<ArrayList<WedFriendItem>>
{
  final CommonListFollowersLoadThread loader;

  FollowersTypeToken2(CommonListFollowersLoadThread loader)
  {
    this.loader = loader;
  }
}
