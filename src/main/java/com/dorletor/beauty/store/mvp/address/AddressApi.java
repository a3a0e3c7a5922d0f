/*
 * Retrofit endpoints for listing, saving and deleting addresses, each POSTing a map body and
 * returning an Observable of Result. AddressPresenter uses the save endpoint for edits too, adding
 * the address id.
 */
package com.dorletor.beauty.store.mvp.address;

import com.dorletor.app.android.result.Result;
import com.dorletor.beauty.store.bean.BeautyAddress;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressApi {
    @POST("bas/getBasAddressList") Observable<Result<BeautyAddress>> getAddressList(
            @Body Map<String, Object> map);

    @POST("bas/saveAddress") Observable<Result> saveAddress(
            @Body Map<String, Object> map);

    @POST("bas/deleteAddress") Observable<Result> deleteAddress(
            @Body Map<String, Object> map);
}
