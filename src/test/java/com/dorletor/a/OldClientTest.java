/*
 * Runs the old ApiClient against a TestServer rule. It first checks that a path is joined straight
 * onto the server's base URL. It then checks that a login with a wrong password is refused with
 * code "400" and an error text. After registering that number, the same login with the right
 * password gives "200" and the nickname set at registration.
 */
package com.dorletor.a;

import com.dorletor.beautyidea.model.BaseResponseData;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.common.util.JsonUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorletor.beautyidea.ui.activity.Replies.post;
import static org.junit.Assert.assertEquals;

/** The old client sends each path to the server the setting beauty.api.url names; replies come in the old envelope. */
@RunWith(RobolectricTestRunner.class)
public class OldClientTest {
    /**
     * Started once for the whole class, so a user registered here stays on the server for any
     * later test in this class.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void callsReachTheSettingsServerAndTheEnvelopeTellsSuccessFromFailure() {
        // The expected string appends the path directly to server.url(), with no separator added
        // by the test.
        assertEquals(server.url() + "beautyideaInterface/api/v1/users/login", ApiClient.url(ApiClient.loginUrl));
        BaseResponseData refused = JsonUtils.fromJson(post(ApiClient.loginUrl, ApiClient.loginParams("13900000051", "wrong1")), BaseResponseData.class);
        assertEquals("400", refused.getRequest_code());
        assertEquals("用户名或密码错误", refused.getError());
        // The registration reply is not checked; the successful login after it is what shows the
        // registration took effect.
        post(ApiClient.registerUrl, ApiClient.registerParams("13900000051", "secret1", "Kim", "86"));
        BaseResponseData signedIn = JsonUtils.fromJson(post(ApiClient.loginUrl, ApiClient.loginParams("13900000051", "secret1")), BaseResponseData.class);
        assertEquals("200", signedIn.getRequest_code());
        assertEquals("Kim", signedIn.getRequest_value().getUsers().getNickname());
    }
}
