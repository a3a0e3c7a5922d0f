/*
 * Edits the signed-in user's profile and mirrors the changes locally. uploadImage chains three
 * steps: fetch an upload token, upload the file under a generated key, then send the key's URL to
 * updateBasUser. updateUserField sends one field directly. Each success ends in onResult, which
 * copies the returned user fields into AccountManager and posts a BeautyUpdateEvent. It does this
 * without touching the view, so any screen that listens for the event can refresh.
 */
package com.dorletor.beautyidea.user;

import com.alibaba.fastjson.JSONObject;
import com.dorletor.app.android.bean.UploadInfo;
import com.dorletor.app.android.network.api.ApiUrl;
import com.dorletor.app.android.upload.Uploader;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.app.android.util.DateUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beautyidea.bean.BeautyUser;
import com.dorletor.beautyidea.bean.event.BeautyUpdateEvent;
import com.dorletor.beautyidea.update.UpdateApi;
import com.dorletor.beautyidea.response.RepData;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserPresenter extends BasePresenter<UserView> {
    /**
     * 主要用于更新用户详情
     */
    static final int TYPE_USER = 3;

    /**
     * 更新背景图片
     */
    static final int TYPE_BACKGROUND = 2;

    /**
     * 更新头像
     */
    static final int TYPE_AVATAR = 1;
    /**
     * Upload keys are one of these prefixes followed by the current millis, so an avatar uploaded
     * at millis 12345 gets the key user/avatar/12345.
     */
    private static final String BACKGROUND_PATH = "user/background/";
    private static final String AVATAR_PATH = "user/avatar/";
    /**
     * Prepended to the upload key, on the configured server (read at each upload), to give the stored icon URL.
     */
    private static final String QINIU_HOST = "http://cdn.example/";
    /**
     * An UpdateApi instance is needed only because getQnToken is declared there.
     */
    private UpdateApi tokenApi;
    private UserApi userApi;


    public UserPresenter(UserView uView) {
        super(uView);
        tokenApi = RequestConfig.create(UpdateApi.class);
        userApi = RequestConfig.create(UserApi.class);
    }


    @Override
    public void dispatch(Object... params) {
    }


    /**
     * The token call, the upload and the record update run in sequence through two flatMaps. A
     * failure in any step skips the rest and reaches UserImageErrorAction, which only logs it.
     */
    public void uploadImage(final String path, final boolean isAvatar) {
        RequestBuilder requestBuilder = new RequestBuilder();
        // The token request carries an empty builder, so only whatever RequestBody.encodeBuilder
        // adds is sent.
        tokenApi.getQnToken(RequestBody.encodeBuilder(requestBuilder)).compose(RxSchedulers.applySchedulers())
                .flatMap(new Func1<String, Observable<UploadInfo>>() {
                    @Override
                    public Observable<UploadInfo> call(String tokenJson) {
                        // A reply that is not JSON makes parseObject throw, which ends the chain
                        // in the error action. A reply without upToken leaves the token null.
                        JSONObject jsonObject = JSONObject.parseObject(tokenJson);
                        UploadInfo uploadInfo = new UploadInfo();
                        uploadInfo.token = jsonObject.getString("upToken");
                        // Because the key is based on millis, each upload is stored under a new
                        // key.
                        uploadInfo.fileId = (isAvatar ? AVATAR_PATH : BACKGROUND_PATH) + DateUtils.getNowMillis();
                        return Uploader.upload(path, uploadInfo).compose(RxSchedulers.applySchedulers());
                    }
                }).flatMap(new Func1<UploadInfo, Observable<RepData>>() {
            @Override
            public Observable<RepData> call(UploadInfo uploadInfo) {
                // It uses the fileId carried on the UploadInfo that Uploader emits.
                return userApi.updateBasUser(buildIconParams(isAvatar, uploadInfo.fileId)).compose(RxSchedulers.applySchedulers());
            }
        }).subscribe(UserImageSuccessAction.create(this, isAvatar), UserImageErrorAction.getInstance());
    }


    /**
     * Builds the updateBasUser body with one entry: icon for an avatar or bgIcon for a background.
     * The value is the result of ApiUrl.build(QINIU_HOST, null) followed by the upload key.
     */
    private Map<String, Object> buildIconParams(boolean isAvatar, String fileKey) {
        RequestBuilder requestBuilder = new RequestBuilder();
        String tKey = isAvatar ? "icon" : "bgIcon";
        requestBuilder.put(tKey, ApiUrl.build(QINIU_HOST, null) + fileKey);
        return RequestBody.encodeBuilder(requestBuilder);
    }

    /**
     * Sends a single field with its value; key must be a field name the server accepts on
     * updateBasUser.
     */
    public void updateUserField(String key, String value) {
        // The value is sent unchanged. On success the reply is handled as TYPE_USER.
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put(key, value);
        userApi.updateBasUser(RequestBody.encodeBuilder(requestBuilder)).compose(RxSchedulers.applySchedulers()).subscribe(UserUpdateSuccessAction.create(this), UserUpdateErrorAction.getInstance());
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Runs for every successful update, whether or not a view is attached, because it writes only
     * to AccountManager and EventBus.
     */
    @Override
    public void onResult(Object o, int type) {
        BeautyUser beautyUser = (BeautyUser) o;
        // A reply without basUser stores nothing and posts no event.
        if (beautyUser == null) return;
        if (type == TYPE_USER) {
            AccountManager.setUserData("USER_NAME", beautyUser.username);
            AccountManager.setUserData("USER_NICK", beautyUser.nickName);
            AccountManager.setUserData("USER_EMAIL", beautyUser.email);
            // The event for a profile edit carries no type, while image events carry
            // TYPE_BACKGROUND or TYPE_AVATAR, so subscribers can tell which image changed.
            EventBus.getDefault().post(new BeautyUpdateEvent());
        } else if (type == TYPE_BACKGROUND) {
            AccountManager.setUserData("BACKGROUND", beautyUser.bgIcon);
            EventBus.getDefault().post(new BeautyUpdateEvent(TYPE_BACKGROUND));
        } else if (type == TYPE_AVATAR) {
            // An avatar reply updates only AVATAR and leaves the other stored fields as they were.
            AccountManager.setUserData("AVATAR", beautyUser.icon);
            EventBus.getDefault().post(new BeautyUpdateEvent(TYPE_AVATAR));
        }
    }
}
