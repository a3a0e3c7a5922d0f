/*
 * Process-wide static settings for creating service clients. init stores a key encoded from the
 * access key and AppState.getValue(), plus the headers. create passes both to ServiceFactory, so
 * init must run first.
 */
package com.dorletor.app.android.request;

import com.dorletor.app.android.app.AppState;
import com.dorletor.app.android.crypto.key.KeyEncoder;
import com.dorletor.app.android.net.service.ServiceFactory;

import java.util.Map;

public class RequestConfig {

    public static String description;
    //加密后的key
    public static String encodedKey;
    public static Map<String, String> headers;

    public static void init(String accessKey, Map<String, String> headers) {
        RequestConfig.encodedKey = KeyEncoder.encode(accessKey, AppState.getValue());
        RequestConfig.headers = headers;
    }

    public static <T> T create(Class service) {
        return ServiceFactory.create(service, encodedKey, headers);
    }
}
