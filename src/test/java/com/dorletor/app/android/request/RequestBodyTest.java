/*
 * Checks the wire format that RequestBody.encodeBuilder builds from a RequestBuilder by undoing it
 * with two local helpers: decrypt reverses the AES layer on the data and token fields, and
 * hmacSha256Hex recomputes the signature so the first test can compare it with the decrypted
 * token. The second test reads the plain parameter map that build returns, with no encoding. Both
 * helpers hard-code their keys, so the first test passes only while those keys equal the
 * encoder's.
 */
package com.dorletor.app.android.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The encrypted, signed request body every API call sends, and the parameters RequestBuilder puts in it. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    /**
     * Base64-decodes the text, AES-decrypts it in ECB mode with PKCS5 padding, and reads the
     * plaintext as UTF-8.
     */
    static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_SECRET_KEY!".getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
    }

    /**
     * Signs the Base64 data text itself, not the decrypted JSON, and returns the 32-byte MAC as 64
     * lowercase hex characters; "%02x" keeps leading zeros, so a byte 0x0a becomes "0a" rather
     * than "a".
     */
    static String hmacSha256Hex(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_SIGN_KEY".getBytes("UTF-8"), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Test
    public void bodyCarriesEncryptedParamsAndEncryptedSignature() throws Exception {
        // Each call in this chain reappears inside the decrypted data below, so each assertion
        // traces one call.
        Map<String, Object> body = RequestBody.encodeBuilder(new RequestBuilder()
                .paging(2, 5).filterEnable().addFilter(new ReqFilter("modId", 3)).put("state", "1,2,3"));

        // The outer body has exactly three keys: time, data and token, with time as a plain Long
        // outside the encryption.
        assertEquals(3, body.size());
        assertTrue(body.get("time") instanceof Long);
        String data = (String) body.get("data");
        JSONObject params = JSON.parseObject(decrypt(data));
        assertEquals(2, params.getIntValue("pageNo"));
        assertEquals(5, params.getIntValue("pageSize"));
        assertEquals("1,2,3", params.getString("state"));
        // The encrypted params also carry a time, though the builder chain never sets one.
        assertTrue(params.getLongValue("time") > 0);
        // filterEnable came before addFilter, so the enable entry is first; comparing the JSON
        // text fixes both the order and the field names.
        assertEquals("[{\"field\":\"enable\",\"value\":1},{\"field\":\"modId\",\"value\":3}]",
                params.getJSONArray("filters").toJSONString());
        // The token is the encrypted HMAC of the Base64 data text, so the check decrypts the token
        // and recomputes the MAC over that same string.
        assertEquals(hmacSha256Hex(data), decrypt((String) body.get("token")));
    }

    @Test
    public void pageIsTwentyPerPageAndFiltersKeepTheirOrder() {
        // page(3) alone leaves the size to its default, and filterEnable called last is appended
        // last, so filters keep their call order.
        Map<String, Object> params = new RequestBuilder().page(3)
                .addFilters(new ReqFilter("vId", "v1"), new ReqFilter("aid", "a1")).filterEnable().build();

        assertEquals(3, params.get("pageNo"));
        assertEquals(20, params.get("pageSize"));
        assertEquals("[{\"field\":\"vId\",\"value\":\"v1\"},{\"field\":\"aid\",\"value\":\"a1\"},{\"field\":\"enable\",\"value\":1}]",
                JSON.toJSONString(params.get("filters")));
    }
}
