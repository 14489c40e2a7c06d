/*
 * Gson type token that keeps HashMap<String, String> at runtime, used to parse the update check
 * reply.
 */
package com.prilavia.push;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class UpdateInfoTypeToken extends TypeToken<HashMap<String, String>> {
    
    final UpdateCheckThread checkThread;

    UpdateInfoTypeToken(UpdateCheckThread uct) {
        checkThread = uct;
    }
}
