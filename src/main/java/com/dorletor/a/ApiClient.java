package com.dorletor.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Client of the old API: the shared loopj client, the path of each call, and the parameters each
 * call takes. The client puts the setting beauty.api.url (this machine by default) before each path
 * when it sends the call.
 */
public class ApiClient {

    public static final String BASE = "beautyideaInterface/api/v1/";

    public static AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
            return super.get(url(url), params, handler);
        }

        @Override
        public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
            return super.post(url(url), params, handler);
        }
    };

    /** The URL of a call: the setting, then the path. */
    public static String url(String path) {
        return path.startsWith("http") ? path : System.getProperty("beauty.api.url", "http://127.0.0.1:8081/") + path;
    }

    /** Banner of the home list. */
    public static String recommendUrl = BASE + "resources/recommend";
    /** Resources, paged. */
    public static String resourcesUrl = BASE + "resources/list";
    /** Albums, paged. */
    public static String albumsUrl = BASE + "album/list";
    /** Banner of the album list. */
    public static String albumRecommendUrl = BASE + "album/recommend";
    /** Sign in. */
    public static String loginUrl = BASE + "users/login";
    /** Modules (categories). */
    public static String modulesUrl = BASE + "modules/list";
    /** Comments of a resource. */
    public static String commentsUrl = BASE + "comments/list";
    /** Tags. */
    public static String tagsUrl = BASE + "tag/list";
    /** Resources of a module, paged. */
    public static String moduleResourcesUrl = BASE + "resources/module_list";
    /** Favourites of a user, paged. */
    public static String favoritesUrl = BASE + "favorite/list";
    /** Resources of an album. */
    public static String albumResourcesUrl = BASE + "album/resources";
    /** Resources a user likes, paged. */
    public static String userLikeUrl = BASE + "resources/user_like";
    /** Sign up. */
    public static String registerUrl = BASE + "users/register";
    /** New password. */
    public static String updatePasswordUrl = BASE + "users/update_password";
    /** Latest version. */
    public static String checkVersionUrl = BASE + "software/check_version";
    /** Zone messages of a user, paged. */
    public static String zoneMessagesUrl = BASE + "zone/messages";
    /** Advice. */
    public static String adviseUrl = BASE + "advise/save_advise";
    /** A resource a user provides. */
    public static String provideUrl = BASE + "advise/save_provide";
    /** Reply to a zone message. */
    public static String zoneReplyUrl = BASE + "zone/save_reply";

    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        for (int n = 0; n < pairs.length; n += 2) {
            params.put(pairs[n], pairs[n + 1]);
        }
        return params;
    }

    public static RequestParams loginParams(String username, String password) {
        return params("username", username, "password", password);
    }

    public static RequestParams registerParams(String username, String password, String nickname, String country) {
        return params("username", username, "password", password, "nickname", nickname, "country", country);
    }

    public static RequestParams updatePasswordParams(String username, String password) {
        return params("username", username, "password", password);
    }

    public static RequestParams adviceParams(String userId, String email, String advice) {
        return params("userId", userId, "email", email, "advice", advice);
    }

    public static RequestParams provideParams(String userId, String email, String title, String desc) {
        return params("userId", userId, "email", email, "title", title, "description", desc);
    }

    public static RequestParams replyParams(String sendusername, String rsId, String content, String tousername) {
        return params("sendusername", sendusername, "rsId", rsId, "content", content, "tousername", tousername);
    }

    public static RequestParams moduleResourcesParams(int modulesId, int offset, int pageSize) {
        return params("modulesId", "" + modulesId, "offset", "" + offset, "pageSize", "" + pageSize);
    }

    public static RequestParams userLikeParams(String username, int offset, int pageSize) {
        return params("username", username, "offset", "" + offset, "pageSize", "" + pageSize);
    }

    public static RequestParams pageParams(int offset, int pageSize) {
        return params("offset", "" + offset, "pageSize", "" + pageSize);
    }

    public static RequestParams commentsParams(String rsId, int offset, int pageSize) {
        return params("rsId", rsId, "offset", "" + offset, "pageSize", "" + pageSize);
    }

    public static RequestParams userParams(String username) {
        return params("username", username);
    }

    public static RequestParams favoritesParams(String username, String pageNo, String pageSize) {
        return params("username", username, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static RequestParams versionParams(String version) {
        return params("version", version);
    }

    public static RequestParams zoneMessagesParams(String username, int pageNo, int pageSize) {
        return params("username", username, "pageNo", "" + pageNo, "pageSize", "" + pageSize);
    }

    public static RequestParams albumResourcesParams(String albumId, String lastFetchUpdateDate, String lastFetchDigest) {
        return params("albumId", albumId, "lastFetchUpdateDate", lastFetchUpdateDate, "lastFetchDigest",
                lastFetchDigest);
    }
}
