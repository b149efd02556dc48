/*
 * Retrofit declarations for the system endpoints, each returning an Rx Observable of HttpResult
 * around a typed bean. Paths are relative, so the host comes from whichever base URL the proxy was
 * created with, which lets one interface serve several servers.
 */
package com.garrarel.lottery.system.api;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.garrarel.lottery.bean.home.BN_LaunchList;
import com.garrarel.lottery.bean.system.BN_AppConfiguration;
import com.garrarel.lottery.bean.system.BN_AppVersion;
import com.garrarel.lottery.bean.system.BN_Time;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * All five endpoints take no parameters. Four are GET requests, and registerDevice is a POST with
 * no body.
 */
public interface SystemService {

    /**
     * 获取服务器时间
     */

    @GET("sys/time")
    public Observable<HttpResult<BN_Time>> getTime();

    /**
     * 获取APP的配置
     */
    @GET("sys/appConfig")
    public Observable<HttpResult<BN_AppConfiguration>> getAppConfig();

    /**
     * 获取APP的版本
     */
    @GET("system/version")
    public Observable<HttpResult<BN_AppVersion>> getAppVersion();

    /**
     * 注册手机信息，绑定 clientId
     */
    @POST("device")
    Observable<HttpResult<BN_BaseObj>> registerDevice();

    /**
     * 启屏广告列表
     */
    @GET("config/launch")
    Observable<HttpResult<BN_LaunchList>> getLaunchList();
}
