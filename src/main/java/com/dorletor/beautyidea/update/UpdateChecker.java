/*
 * Sends a version check to the server and routes the reply. UpdateSuccessAction handles a reply
 * and may show an upgrade dialog or a toast; UpdateErrorAction handles a failure and only logs it.
 */
package com.dorletor.beautyidea.update;

import com.dorletor.app.android.activity.DorletorActivity;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.rx.RxSchedulers;
import com.dorletor.beautyidea.response.RepData;

import rx.Observable;

public class UpdateChecker {


    public static void checkUpdate(DorletorActivity activity){
        // Automatic variant: with showTip false, a reply that offers no update shows nothing to
        // the user.
        checkUpdate(activity,false);
    }

    public static void checkUpdate(DorletorActivity activity,boolean showTip){
        RequestBuilder requestBuilder = new RequestBuilder();
        // The versionCode sent is this fixed literal; the resultCode in the reply decides whether
        // a dialog appears.
        int versionCode = 19;
        requestBuilder.put("versionCode", versionCode);
        Observable<RepData> ob = RequestConfig.<UpdateApi>create(UpdateApi.class).checkVersionUpdate(RequestBody.encodeBuilder(requestBuilder));
        ob.compose(RxSchedulers.<RepData>applySchedulers()).subscribe(UpdateSuccessAction.create(activity,showTip), UpdateErrorAction.getInstance());
    }
}
