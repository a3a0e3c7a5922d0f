package com.dorletor.common.util;

import com.google.gson.Gson;

/** JSON parsing of the old API's replies. */
public class h {
    public static <T> T a(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
