/*
 * Builds the encrypted parameter map for a request. Each encode method turns its input into a JSON
 * string with fastjson and passes it to encryptBody. encryptBody puts the current time under time
 * and the encrypted JSON under data. Under token it puts the signature of that ciphertext,
 * encrypted again with the same key.
 */
package com.dorletor.app.android.request;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dorletor.app.android.crypto.cipher.Encryptor;
import com.dorletor.app.android.crypto.cipher.Signer;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求体，加密http请求
 *
 */
public class RequestBody {

    private static final String TAG = "ReqBody";

    public static Map<String, Object> encodeMap(Map<String, Object> params) {
        String rawData = JSON.toJSONString(params);//转成json字符串
        return encryptBody(rawData);
    }

    public static Map<String, Object> encodeObject(Object object) {
        String rawData = JSON.toJSONString(object);//转成json字符串
        return encryptBody(rawData);
    }

    public static Map<String, Object> encodeBuilder(RequestBuilder builder) {
        // build() writes time and filters into the builder's own map, so the JSON carries its own
        // time beside the outer one.
        String rawData = JSON.toJSONString(builder.build());//转成json字符串
        Logger.json(rawData);
        return encryptBody(rawData);
    }

    public static Map<String, Object> encryptBody(String rawData) {
        Map<String, Object> paramMap = new HashMap<>();
        try {
            paramMap.put("time", DateUtils.getNowMillis());//设置时间戳
            Log.d(TAG, rawData);
            String encodeData = Encryptor.encrypt(rawData, "YOUR_SECRET_KEY!");
            paramMap.put("data", encodeData);//对body进行加密，并放进参数中
            //签名请求
            final String signData = Signer.sign(encodeData, "YOUR_SIGN_KEY", 2);
            Log.d(TAG, signData);
            paramMap.put("token", Encryptor.encrypt(signData, "YOUR_SECRET_KEY!"));
            Logger.json(JSON.toJSONString(paramMap));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return paramMap;
    }
}
