/*
 * Gson type token for parsing JSON objects into a string-keyed Map.
 */
package com.lorrenia.tes.helper.work;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {

    MapTypeToken() {
    }
}
