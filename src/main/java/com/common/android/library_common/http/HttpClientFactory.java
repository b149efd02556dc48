/*
 * Builds one shared OkHttp client with a 10 MiB disk cache and two application interceptors, and
 * supplies the request-rewriting helpers they use. Each call passes first through
 * TokenErrorInterceptor, which adds common headers and an MD5 sign, then through LogInterceptor,
 * which times the call and logs the body. Failures and non-200 codes are posted as ET_TokenLogic
 * events on the default event bus. Static fields read AppContext when the class loads, so the
 * application context must be set before any member is touched.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.Md5Util;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_eventbus.EventBusHolder;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * @description: Api初始化配置 拦截器，消息头处理等
 */
public class HttpClientFactory {

    // OkHttp客户端
    private static OkHttpClient client;
    // 缓存目录
    private static File cacheDir = new File(AppContext.getContext().getCacheDir().getAbsolutePath(), "MyCache");
    // 缓存器，缓存方案=磁盘
    private static Cache cache = new Cache(cacheDir, 1024*1024*10);

    /**
     * 默认实现，必须要有的初始化配置
     */
    public static OkHttpClient getClient() {
        // The client is built on the first call and then returned unchanged, so timeouts, cache
        // and interceptors cannot be altered later; the cache size 1024*1024*10 is 10,485,760
        // bytes.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new TokenErrorInterceptor())  // 添加TokenException(封装成EventBus ET_TokenException）等失败机制
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .cache(cache);

            // Application interceptors run in the order added, so logging sees the request already
            // signed and times only the part of the call from there to the network.
            builder.addInterceptor(new LogInterceptor());

            client = builder.build();
        }
        return client;
    }

    /**
     * 统一请求消息头（token等），参考header实现
     */
    private static Request signRequest(Request request) {

        // platform端时间戳记录
        String time = System.currentTimeMillis() / 1000 + "";  // 当前时间戳
        // The preference files are read again on every request, so a token or push id saved after
        // login is sent on the next call without rebuilding the client.
        SpHelper garraRelPrefs = new SpHelper(AppContext.getContext(), "garraRel"); // 预置DB
        String token = new SpHelper(AppContext.getContext(), "USER_INFO").getString("S_USER_TOKEN", "");    // 登录信息缓存
        String deviceCode = new SpHelper(AppContext.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");  // jiguang逻辑
        // This offset is added to the device clock for the timestamp header; with no stored value
        // it is 0 and the device time is sent unchanged.
        long serverTimeOffset = garraRelPrefs.getLong("server_time_stamp", 0L);
        // The app_type string is looked up by name at run time; if no such resource exists the
        // identifier is 0 and getString throws.
        int appTypeStringId = AppContext.getContext().getResources().getIdentifier("app_type", "string", AppContext.getContext().getPackageName());
        String appType = AppContext.getContext().getResources().getString(appTypeStringId);
        String channel = DeviceUtil.getMetaData(AppContext.getContext(), "TD_CHANNEL_ID");
        String lat = "";
        String lng = "";

        // 拼接公共参数
        request = request.newBuilder()
                .header("token", token)  // 登录Token
                .header("appCode", appType)  // 标识产品线
                .header("channel", channel)  // 渠道
                .header("lat",  lat)  // 纬度
                .header("lng",  lng)  // 经度
                .header("timestamp", serverTimeOffset + System.currentTimeMillis() + "") // 时间戳(ms)
                .header("deviceType", "Android") // 固定值Android
                .header("deviceCode", DeviceUtil.getDeviceId(AppContext.getContext())) // 手机设备唯一识别码
                .header("pushDeviceCode", deviceCode)    // jiguang逻辑
                .header("version", DeviceUtil.getVersionName(AppContext.getContext()))   // APP版本名称
                .header("city", "")
                .build();

        // 计算签名，sign生成
        TreeMap<String,String> treeMap = new TreeMap<>();
        // The sign input is this fixed prefix followed by each chosen header name and value in key
        // order; for timestamp 1500 and token abc it becomes the prefix plus
        // "timestamp1500tokenabc", since "timestamp" sorts before "token".
        StringBuilder sb = new StringBuilder("YOUR_SIGN_SALT");
        Headers headers = request.headers();
        // Only the timestamp and token headers enter the sign, and the TreeMap fixes their order
        // whatever the order of the headers.
        for (String name : headers.names()){
            String value = headers.get(name);
            if (name.equals("timestamp") || name.equals("token")) treeMap.put(name, value);
        }
        for (String key : treeMap.keySet()) {
            key = key.trim();
            sb.append(key).append(treeMap.get(key));
        }
        String sign = Md5Util.md5(sb.toString());
        // The sign is set through a second builder because it is computed from the headers the
        // first builder produced.
        return request.newBuilder().header("sign", sign).build();
    }

    /**
     * 刷新url地址
     */
    protected static Request applyBaseUrl(Request request) {
        // The host is replaced by the domian_api_asp_net string resource and the port forced to
        // 80, while scheme, path and query are kept; a request to port 8080 with path /a?x=1 keeps
        // /a?x=1 but goes to that host on port 80.
        int apiStringId = AppContext.getContext().getResources().getIdentifier("domian_api_asp_net", "string", AppContext.getContext().getPackageName());
        String apiUrl = AppContext.getContext().getResources().getString(apiStringId);
        HttpUrl oldUrl = request.url();
        HttpUrl newUrl = oldUrl.newBuilder()
                .host(apiUrl)
                .port(80)  // 端口
                .build();

        return request.newBuilder()
                .url(newUrl).build();
    }

    /**
     * 判断网络
     */
    public static Boolean isNetworkAvailable(Context context){
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network, otherwise the active network's
        // availability flag.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }else {
            return networkInfo.isAvailable();
        }
    }

    // 拦截器，为请求添加签名，并在响应异常或网络错误时发起事件分发
    private static class TokenErrorInterceptor implements Interceptor {
        @Override public Response intercept(Interceptor.Chain chain) throws IOException {
            // 获取请求地址，并拼接sign
            Request request = chain.request();
            String url = "";
            // The label used in event texts is the action query value for Handler.ashx calls and
            // the encoded path otherwise; /Handler.ashx?action=login gives "login", /api/user
            // gives "/api/user", and a Handler.ashx URL without action gives null, printed as
            // "null".
            if (request.url().toString().contains("Handler.ashx")) {
                url = request.url().queryParameter("action");
            } else {
                url = request.url().encodedPath() ;
            }
            // Signing comes before proceed, so the signed request, not the original one, goes down
            // the chain.
            request = signRequest(request);
            Response response = null;

            try {
                // 请求+responseCode判断
                response = chain.proceed(request);    // 请求（调用），拿到响应，进行处理
                // Any code other than 200, including other 2xx codes such as 204, posts a network
                // event, yet the response is still returned to the caller.
                if (response.code() != 200) {
                    // 非200，分发网络异常事件
                    ET_TokenLogic eventEntity = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    // A response with code 500 on path /api/user gives the description
                    // "(/api/user:500)".
                    eventEntity.setErrorDesc("(" + url + ":" + response.code() + ")");
                    EventBusHolder.getDefault().post(eventEntity);
                }

            } catch (ConnectException e) {
                /**
                 * 链接失败
                 */
                e.printStackTrace();
                // The exception is rethrown after the event is posted.
                ET_TokenLogic eventEntity = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                // Connection failures and timeouts post an event carrying only the label, then
                // rethrow so the Rx chain still reaches onError.
                eventEntity.setErrorDesc("(" + url + ")");
                EventBusHolder.getDefault().post(eventEntity);
                throw e;
            } catch (SocketTimeoutException e) {
                /**
                 * 请求超时
                 */
                e.printStackTrace();
                ET_TokenLogic eventEntity = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                eventEntity.setErrorDesc("(" + url + ")");
                EventBusHolder.getDefault().post(eventEntity);
                throw e;
            } catch (Exception e) {
                /**
                 * 其他异常
                 */
                e.printStackTrace();
                // Other exceptions are rethrown without any event, so callers see them only
                // through onError.
                throw e;
            }
            // Only reached when the request returned a response.
            return response;
        }
    }

    // 拦截器，log
    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            AppLogger.debug("HttpLog", "------------------start--------------------");
            // The nanoTime difference divided by 1e6 gives milliseconds; 12,300,000 ns prints as
            // "12.3ms".
            long t1 = System.nanoTime();    // 请求发起时间
            Response response = chain.proceed(chain.request());    // 请求（调用），拿到响应，进行处理
            long t2 = System.nanoTime();    // 请求接受时间
            // 读出响应体后重新封装返回
            MediaType type = response.body().contentType();
            // string() reads the whole body into memory and consumes it, and a body can be read
            // only once, so the response is rebuilt below with a new body of the same content type
            // for later readers.
            String responseString = response.body().string();
            AppLogger.info("HttpLog", "response body:" + request.toString() + "\n" + "content:" + responseString);
            AppLogger.debug("HttpLog", "------------------end in " + String.format(Locale.getDefault(), "%.1fms", (t2 - t1) / 1e6d) + "--------------------");
            return response.newBuilder().body(ResponseBody.create(type, responseString)).build();
        }
    }
}
