/*
 * Retrofit interface for the login endpoints. Each method POSTs the given map as the JSON body and
 * returns an Observable of the parsed response: RepData carries a result code, and SignRep also
 * carries the signed-in user.
 */
package com.dorletor.beautyidea.login;

import com.dorletor.beautyidea.response.RepData;
import com.dorletor.beautyidea.response.SignRep;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {

    @POST("bas/appUserLogin")
    Observable<SignRep> userLogin(@Body Map<String, Object> map);

    @POST("bas/createUser")
    Observable<RepData> createUser(@Body Map<String, Object> map);

    @POST("bas/checkUsersExists")
    Observable<RepData> checkUsersExists(@Body Map<String, Object> map);

    @POST("bas/appThridLogin")
    Observable<SignRep> thirdPartyLogin(@Body Map<String, Object> map);
}
