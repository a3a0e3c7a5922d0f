/*
 * A single Retrofit POST that writes to the user record; UserPresenter sends both field edits and
 * icon changes through it.
 */
package com.dorletor.beautyidea.user;

import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {

    @POST("bas/updateBasUser")
    Observable<RepData> updateBasUser(@Body Map<String, Object> param);
}
