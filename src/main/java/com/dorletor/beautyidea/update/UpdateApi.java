/*
 * Retrofit POST endpoints that take a parameter map as the request body and deliver replies as
 * RxJava Observables.
 */
package com.dorletor.beautyidea.update;

import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateApi {


    /**
     * The reply is a raw String, which UserPresenter parses as JSON to read its upToken field.
     */
    @POST("sys/getQnToken")
    Observable<String> getQnToken(@Body Map<String, Object> param);


    /**
     * UpdateChecker sends this request, and UpdateSuccessAction reads resultCode from the reply.
     */
    @POST("bas/checkVersionUpdate")
    Observable<RepData> checkVersionUpdate(@Body Map<String, Object> param);

}
