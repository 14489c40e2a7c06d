/*
 * Gson type token for HashMap<String, String>, used in onActivityResult to parse the address area
 * JSON.
 */
package com.prilavia.personalInfo;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class SupplementInforTypeToken extends
		TypeToken<HashMap<String, String>> {

	final SupplementInfor activity;

	SupplementInforTypeToken(SupplementInfor activity) {
		this.activity = activity;
	}
}
