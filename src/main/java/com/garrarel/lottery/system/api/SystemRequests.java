/*
 * Static entry points for the app's system endpoints: each builds a Retrofit proxy of
 * SystemService and passes the resulting Observable, with the caller's subscriber, force-update
 * flag and lifecycle subject, to the inherited request helper. Two base hosts are read from string
 * resources once, when the class is first loaded. Version lookups go to the master host, while
 * device registration and the launch list go to the news host. Config and time calls use
 * RetrofitClient's default base.
 */
package com.garrarel.lottery.system.api;

import android.content.Context;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.RetrofitClient;

import com.garrarel.lottery.api.BaseApi;

import rx.subjects.BehaviorSubject;

/**
 * 公共接口
 */
public class SystemRequests extends BaseApi {
    static String newsDomain;
    static String masterDomain;

    static {
        // Resource ids are looked up by name at class load, so AppContext must already hold a
        // context before any method here is first called; if a name is missing, getIdentifier
        // returns 0 and getString throws Resources.NotFoundException.
        int newsId = AppContext.getContext().getResources().getIdentifier("domian_news_api", "string", AppContext.getContext().getPackageName());
        int masterId = AppContext.getContext().getResources().getIdentifier("domian_master_api", "string", AppContext.getContext().getPackageName());
        newsDomain = AppContext.getContext().getResources().getString (newsId);
        masterDomain = AppContext.getContext().getResources().getString (masterId);
    }

    /**
     * 获取APP的配置
     */
    public static void fetchAppConfig(Context context, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        // The create overload without a host argument leaves the base URL to RetrofitClient's
        // default.
        request(context, RetrofitClient.create(SystemService.class).getAppConfig(), subscriber, forceUpdate, lifecycle);
    }

    /**
     * 获取服务器当前时间
     */
    public static void fetchTime(final Context context, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        request(context, RetrofitClient.create(SystemService.class).getTime(), subscriber, forceUpdate, lifecycle);
    }

    /**
     * 获取APP的版本
     */
    public static void fetchAppVersion(final Context context, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        // Version checks are the only call sent to masterDomain.
        request(context, RetrofitClient.create(SystemService.class,masterDomain).getAppVersion(), subscriber, forceUpdate, lifecycle);
    }

    /**
     * 注册手机信息，绑定 clientId
     */
    public static void registerDevice(final Context context, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        // A fresh proxy is created on every call, and no device fields are passed from here.
        request(context, RetrofitClient.create(SystemService.class, newsDomain).registerDevice(), subscriber, forceUpdate, lifecycle);
    }

    /**
     * 启屏广告
     */
    public static void fetchLaunchList(final Context context, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        request(context, RetrofitClient.create(SystemService.class,newsDomain).getLaunchList(), subscriber, forceUpdate, lifecycle);
    }
}
