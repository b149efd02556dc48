/*
 * Builds Retrofit service objects that use HttpClientFactory's OkHttp client, Gson parsing and
 * RxJava call adapters. Every call made through them subscribes on the io scheduler. The
 * one-argument form reads the base URL from the app's domian_api string resource.
 */
package com.common.android.library_common.http;

import com.common.android.library_common.app.AppContext;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Makes Retrofit services over the signed client of HttpClientFactory.
 */
public class RetrofitClient {

    /**
     * Against the default server, the domian_api string resource.
     */
    public static <T> T create(Class<T> service) {
        // The resource is looked up by name at runtime. If it is absent, getIdentifier returns 0
        // and getString then throws Resources.NotFoundException.
        int apiId = AppContext.getContext().getResources().getIdentifier("domian_api", "string", AppContext.getContext().getPackageName());
        return create(service, AppContext.getContext().getResources().getString(apiId));
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        // A new Retrofit instance is built on each call.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientFactory.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service);
    }
}
