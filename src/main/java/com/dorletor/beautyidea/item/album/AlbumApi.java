package com.dorletor.beautyidea.item.album;

import com.dorletor.beautyidea.bean.BeautyAlbum;
import com.dorletor.beautyidea.response.RepData;

import java.util.Map;

import retrofit2.a.o;

import rx.Observable;

public interface AlbumApi {
    /**
     * Posts the encoded filter map as the request body and emits one page of random albums.
     */
    @o(放弃吧 = "bas/getBasAlbumRandList") Observable<RepData<BeautyAlbum>> fetchRandomAlbums(@retrofit2.a.a_2 Map<String, Object> filterMap);
}
