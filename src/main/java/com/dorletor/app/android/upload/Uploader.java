/*
 * Uploads a local image to a fixed upload host as a multipart form with key, token and file parts.
 * The three-argument upload packs the key and token into an UploadInfo and delegates to the
 * two-argument one. The request runs on the io scheduler and results are observed on the main
 * thread. The server's string reply is only logged; subscribers then get the same UploadInfo back.
 */
package com.dorletor.app.android.upload;

import com.dorletor.app.android.bean.UploadInfo;
import com.dorletor.app.android.logger.Logger;
import com.dorletor.app.android.net.service.ServiceFactory;
import com.dorletor.app.android.network.api.ApiUrl;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * file uploader
 */
public class Uploader {

    private static UploadService createService() {
        // A new service instance is built on every upload call.
        return ServiceFactory.create(UploadService.class, ApiUrl.build("https://upload.qiniu.com/", null), null);
    }

    /**
     * 七牛图片上传方法
     *
     * @param filePath 文件路径
     * @param fileId   文件 key
     * @param token    上传 token
     * @return 回调
     */
    public static Observable<UploadInfo> upload(String filePath, String fileId, String token) {

        UploadInfo info = new UploadInfo();
        info.fileId = fileId;
        info.token = token;

        return upload(filePath, info);
    }

    /**
     * 七牛图片上传方法
     *
     * @param filePath 文件路径
     * @param info     文件 key 和上传 token
     * @return 回调
     */
    public static Observable<UploadInfo> upload(String filePath, final UploadInfo info) {

        RequestBody keyBody = RequestBody.create(MediaType.parse("text/plain"), info.fileId);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), info.token);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), new File(filePath));

        Logger.debug(info.fileId);

        return createService().upload(keyBody, tokenBody, fileBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<String, Observable<UploadInfo>>() {

                @Override
                public Observable<UploadInfo> call(String response) {
                    Logger.debug(response);
                    // The reply is not parsed, so the caller's own UploadInfo is what subscribers
                    // receive.
                    return Observable.just(info);
                }
            });
    }
}
