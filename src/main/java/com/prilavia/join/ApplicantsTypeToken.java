/*
 * Gson type token for ArrayList<WedFriendItem>, so a JSON array can be decoded into a typed list
 * despite generic erasure.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ApplicantsTypeToken extends TypeToken<ArrayList<WedFriendItem>> {

	final WedFriendListApplicantsLoadThread thread;

	ApplicantsTypeToken(WedFriendListApplicantsLoadThread applicantsloadthread) {
		thread = applicantsloadthread;
	}
}
