/*
 * Retrofit declaration of one POST endpoint that takes a map body and emits BeautyAlbum results as
 * an RxJava Observable.
 */
package com.dorletor.beautyidea.item.album;

import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AlbumApi {
    @POST("bas/getBasAlbumRandList") Observable<RepData<BeautyAlbum>> fetchRandomAlbums(@Body Map<String, Object> filterMap);
}
