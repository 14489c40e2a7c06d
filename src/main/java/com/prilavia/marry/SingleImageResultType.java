/*
 * Gson type token that captures HashMap<String, String> for parsing a single-upload reply.
 */
package com.prilavia.marry;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class SingleImageResultType extends TypeToken<HashMap<String, String>> {

    SingleImageResultType(SingleImageUploadThread singleImageUploadThread) {
        owner = singleImageUploadThread;
    }

    final SingleImageUploadThread owner;
}
