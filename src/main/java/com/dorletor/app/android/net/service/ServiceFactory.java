package com.dorletor.app.android.net.service;

import com.dorletor.app.android.request.RequestConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services: OkHttp with the request headers, RxJava call adapter, plain strings and JSON.
 */
public class ServiceFactory {

    /**
     * @param baseUrl the server's base URL
     * @param headers headers for every request; when they are {@link RequestConfig#headers}, the current
     *                RequestConfig.headers are read at each request, so the token set after sign-in is sent
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class service, String baseUrl, final Map<String, String> headers) {
        final boolean configHeaders = headers != null && headers == RequestConfig.headers;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Map<String, String> current = configHeaders ? RequestConfig.headers : headers;
                Request.Builder request = chain.request().newBuilder();
                if (current != null) {
                    for (Map.Entry<String, String> header : current.entrySet()) {
                        if (header.getValue() != null) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                }
                return chain.proceed(request.build());
            }
        }).build();
        return (T) new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
