/*
 * Gson type token whose getType() yields ArrayList<WedFriendItem>, used to parse the applicants
 * array in CommonListApplicantsLoadThread.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ApplicantsTypeToken2
  extends TypeToken<ArrayList<WedFriendItem>>
{
  final CommonListApplicantsLoadThread loader;

  ApplicantsTypeToken2(CommonListApplicantsLoadThread loader)
  {
    this.loader = loader;
  }
}
