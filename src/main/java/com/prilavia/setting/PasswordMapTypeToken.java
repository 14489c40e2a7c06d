/*
 * Gson type token for a HashMap of String to String, keeping the ResetPasswordHandler that created
 * it.
 */
package com.prilavia.setting;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class PasswordMapTypeToken extends TypeToken<HashMap<String, String>> {
	final ResetPasswordHandler handler;
	
	PasswordMapTypeToken(ResetPasswordHandler resetPasswordHandler) {
		handler = resetPasswordHandler;
	}
	
}
