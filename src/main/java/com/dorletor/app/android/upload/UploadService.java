package com.dorletor.app.android.upload;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * upload network service
 */
public interface UploadService {

    /**
     * @param key   key
     * @param token upload token
     * @param file  the file want to upload
     * @return upload status
     */
    @Multipart
    @POST("/")
    Observable<String> upload(@Part("key") RequestBody key, @Part("token") RequestBody token, @Part("file") RequestBody file);
}
