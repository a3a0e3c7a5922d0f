/*
 * Drives the login screen through a single pipeline. Each action builds a parameter map with
 * RequestBuilder and encodes it with RequestBody.encodeBuilder. It then calls a LoginApi endpoint
 * through RxSchedulers.applySchedulers and subscribes small Action1 callbacks. Success callbacks
 * return to onResult with one of the TYPE_ constants, and onResult casts the payload and calls the
 * matching LoginView method. Error callbacks pass the throwable to handleError. checkUser,
 * register and login call cancelLoad and then store their subscription in the shared
 * loadSubscription field. loginWithThirdParty does neither.
 */
package com.dorletor.beautyidea.login;

import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.app.android.presenter.BasePresenter;
import com.dorletor.app.android.presenter.BaseView;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.response.SignRep;

import java.util.Map;

import org.apache.shiro.crypto.hash.Md5Hash;

public class LoginPresenter extends BasePresenter {

    private LoginApi api = RequestConfig.create(LoginApi.class);

    /**
     * The TYPE_ constants tell onResult how to cast its payload: CHECK and CREATE carry a boxed
     * int result code, and LOGIN and THIRD_PARTY carry a SignRep.
     */
    static final int TYPE_CHECK = 0; // 检查用户是否存在
    static final int TYPE_CREATE = 1; // 创建用户
    static final int TYPE_LOGIN = 2; // 登录
    static final int TYPE_THIRD_PARTY = 3; // 第三方

    public LoginPresenter(BaseView view) {
        super(view);
    }

    public void checkUser(String data, int type) {
        cancelLoad();

        loadSubscription = api.checkUsersExists(RequestBody.encodeBuilder(
                new RequestBuilder().put("data", data).put("type", type)))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(CheckUserAction.create(this), RegisterErrorAction.create(this));
    }

    public void register(String mobile, String password) {
        cancelLoad();

        loadSubscription = api.createUser(buildLoginParams(mobile, password))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(RegisterAction.create(this), RegisterErrorAction.create(this));
    }

    public Map<String, Object> buildLoginParams(String mobile, String password) {
        // The server receives the password as its lowercase hex MD5 digest; for example, "abc" is
        // sent as 900150983cd24fb0d6963f7d28e17f72. The login type is fixed at 0. Both register
        // and login use these same parameters.
        return RequestBody.encodeBuilder(new RequestBuilder().put("mobile", mobile)
                .put("password", new Md5Hash(password).toHex())
                .put("type", 0));
    }

    public void login(String mobile, String password) {
        cancelLoad();

        loadSubscription = api.userLogin(buildLoginParams(mobile, password))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(SignInAction.create(this), SignInErrorAction.create(this));
    }

    public void loginWithThirdParty(String unionId, String accessToken, int type) {
        RequestBuilder builder = new RequestBuilder().put("accessToken", accessToken);
        // Only type 1 adds the type and the WeChat union id. For any other type the request
        // carries the access token alone.
        if (type == 1) {
            builder.put("type", type);
            builder.put("weixinUnionId", unionId);
        }

        api.thirdPartyLogin(RequestBody.encodeBuilder(builder))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ThirdPartyLoginAction.create(this), RegisterErrorAction.create(this));
    }

    @Override public void dispatch(Object... objs) {

    }

    @Override public void onRefresh() {

    }

    @Override public void onResult(Object o, int type) {
        // Results that arrive after the view has detached are discarded.
        if (!isViewAttached()) return;

        // For CHECK and CREATE, o must be the Integer result code, or the cast throws.
        if (type == TYPE_CHECK)
            ((LoginView) getView()).showCheckResult((int) o);
        else if (type == TYPE_CREATE)
            ((LoginView) getView()).showRegisterResult((int) o);
        else {
            // Both TYPE_LOGIN and TYPE_THIRD_PARTY reach this branch. The sign-in type is "mobile"
            // for TYPE_LOGIN and "wechat" for any other type.
            LoginView view = (LoginView) getView();
            SignRep rep = (SignRep) o;
            view.showLoginResult(rep.resultCode, rep.basUser,
                    type == TYPE_LOGIN ? "mobile" : "wechat");
        }
    }
}
