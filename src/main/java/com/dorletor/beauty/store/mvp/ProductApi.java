/*
 * Retrofit endpoints for product lists, recommended products, product attributes and order
 * creation. Each one POSTs a map as the request body and returns an RxJava Observable.
 */
package com.dorletor.beauty.store.mvp;

import com.dorletor.app.android.result.Result;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.bean.BeautyWaresAttrs;
import com.dorletor.beauty.store.bean.order.BeautyOrderRep;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ProductApi {
    @POST("bas/getBasProductsList") Observable<Result<BeautyWares>> getProductList(
            @Body Map<String, Object> map);

    @POST("bas/getTjBasProducts") Observable<Result<BeautyWares>> getRecommendProducts(
            @Body Map<String, Object> map);

    /**
     * Unlike the two list calls, the attribute and order calls return their bean directly rather
     * than wrapped in Result.
     */
    @POST("bas/selectXssxByBpId") Observable<BeautyWaresAttrs> getAttrsByProductId(
            @Body Map<String, Object> map);

    @POST("bus/createOrder") Observable<BeautyOrderRep> createOrder(
            @Body Map<String, Object> map);

}
