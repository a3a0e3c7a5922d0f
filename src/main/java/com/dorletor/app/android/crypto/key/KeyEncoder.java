package com.dorletor.app.android.crypto.key;

import com.dorletor.app.android.network.api.ApiUrl;

/**
 * Gives the base URL the services use. The server key and the secret are hidden values and stay undecoded: the
 * address is the setting {@code beauty.api.url} (see {@link ApiUrl}).
 */
public class KeyEncoder {

    public static String encode(String serverKey, String secret) {
        return ApiUrl.baseUrl();
    }
}
