/*
 * Gson type token for ArrayList<WedFriendItem>, built with a CommonListActivity reference;
 * getType() returns the full generic type.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CommonListTypeToken
  extends TypeToken<ArrayList<WedFriendItem>>
{
  final CommonListActivity activity;

  CommonListTypeToken(CommonListActivity commonListActivity)
  {
  	activity = commonListActivity;
  }
}
