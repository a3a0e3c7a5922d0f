package com.dorletor.app.android.crypto.cipher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名: the HMAC of the data with the key, as lower-case hex; type 0 is HmacMD5, 1 HmacSHA1, 2 HmacSHA256.
 */
public class Signer {

    private static final String[] ALGORITHMS = {"HmacMD5", "HmacSHA1", "HmacSHA256"};

    public static String sign(String data, String key, int type) throws Exception {
        Mac mac = Mac.getInstance(ALGORITHMS[type]);
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHMS[type]));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
