package com.dorletor.common.util;

import com.google.gson.Gson;

/** JSON parsing of the old API's replies. */
public class JsonUtils {
    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
