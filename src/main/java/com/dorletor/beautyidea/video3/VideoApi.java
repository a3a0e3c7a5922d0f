/*
 * Retrofit POST endpoints for video lists, favorites and video URLs, each taking a parameter map
 * as the body. Most list calls are typed RepData<BeautyVideo>, and the success actions forward
 * their resultList. The favorite calls return untyped RepData, which is read for busFavorite.
 */
package com.dorletor.beautyidea.video3;

import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.response.HomePageRep;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface VideoApi {

    @POST("bas/getBasVideosList")
    Observable<RepData<BeautyVideo>> getVideoList(@Body Map<String, Object> param);

    /**
     * This endpoint replies with HomePageRep, not the RepData shape used by the other list calls.
     */
    @POST("bas/getHomePageBasVideosList")
    Observable<HomePageRep> getHomePageVideos(@Body Map<String, Object> param);

    @POST("bas/getBasAlbumVideosList")
    Observable<RepData<BeautyVideo>> getAlbumVideos(@Body Map<String, Object> param);

    @POST("bas/getOtherBasVideos")
    Observable<RepData<BeautyVideo>> getOtherVideos(@Body Map<String, Object> param);


    /**
     * The leading slash makes Retrofit resolve this path against the host root, whereas the other
     * paths are appended to the base URL's path.
     */
    @POST("/bus/checkIsFavorite")
    Observable<RepData> checkIsFavorite(@Body Map<String, Object> param);


    @POST("bus/updateBusFavorite")
    Observable<RepData> updateFavorite(@Body Map<String, Object> param);

    @POST("bus/getBusFavoriteList")
    Observable<RepData<BeautyVideo>> getFavoriteList(@Body Map<String, Object> param);

    /**
     * The reply is a raw String, not a RepData.
     */
    @POST("bas/getBasVideosUrl")
    Observable<String> getVideoUrl(@Body Map<String, Object> param);
}
