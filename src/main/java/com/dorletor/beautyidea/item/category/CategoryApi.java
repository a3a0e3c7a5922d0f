/*
 * Retrofit declaration of one POST endpoint that takes a map body and emits BeautyCategory results
 * as an RxJava Observable.
 */
package com.dorletor.beautyidea.item.category;

import com.dorletor.beautyidea.bean.BeautyCategory;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CategoryApi {
    @POST("bas/getBasModuleList") Observable<RepData<BeautyCategory>> fetchCategories(@Body Map<String, Object> filterMap);
}
