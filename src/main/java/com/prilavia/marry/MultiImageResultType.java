/*
 * Gson type token that captures HashMap<String, String> for parsing a multi-upload reply.
 */
package com.prilavia.marry;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class MultiImageResultType extends TypeToken<HashMap<String, String>> {

    MultiImageResultType(MultiImageUploadThread multiImageUploadThread) {
	       owner = multiImageUploadThread;
    }

	final MultiImageUploadThread owner;
}
