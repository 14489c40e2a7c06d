/*
 * Gson type token that keeps HashMap<String, String> at runtime, so JSON objects can be parsed
 * into string maps.
 */
package com.prilavia.personalInfo;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {

    final PersonalInfor infor;

    StringMapTypeToken(PersonalInfor infor) {
        this.infor = infor;
    }
}
