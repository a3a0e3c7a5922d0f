/*
 * Declares the Retrofit endpoint that posts a parameter map to bus/getBusProvideIconList and emits
 * the reply as an RxJava Observable of RepData.
 */
package com.dorletor.beautyidea.bus;

import com.dorletor.beautyidea.bean.BeautyCommercial;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BusService {
    @POST("bus/getBusProvideIconList")
    Observable<RepData<BeautyCommercial>> getBusProvideIconList(@Body Map<String, Object> params);
}
