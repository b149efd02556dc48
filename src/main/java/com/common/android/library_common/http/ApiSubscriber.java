/*
 * Base Rx subscriber for API calls that may cache each received value under a tag, hands it to
 * onSuccess, and turns errors into business errors. On error it shows a toast when offline;
 * otherwise it builds a BN_Exception from the throwable, passes it to onBusinessError and posts
 * token events for certain codes. Both terminal callbacks dismiss the loading dialog that
 * showLoading may open. HttpExecutor calls showLoading on subscription and uses the tag as the
 * cache key.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.common.android.library_common.R;
import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;

import com.orhanobut.hawk.Hawk;

import rx.Subscriber;

/**
 * 网络请求结果与失败处理
 */

public abstract class ApiSubscriber<T> extends Subscriber<T> implements Cancelable {

    /**
     * Called from onError only when a network is present, with either the parsed server error or
     * code 1002.
     */
    protected abstract void onBusinessError(BN_Exception code);

    /**
     * Receives every value from onNext, whether it came from the Hawk cache or the network.
     */
    protected abstract void onSuccess(T t);

    /**
     * With the default false, showLoading never shows a dialog.
     */
    private boolean showLoading = false;    // 是否显示dialog加载中效果
    /**
     * Hawk key used both for storing values here and for the cache lookup in HttpCacheUtil; a null
     * or empty tag disables storing.
     */
    private String tag;
    private Context context;

    private boolean cacheEnabled;   // 开启缓存机制，onNext->缓存数据

    public String getTag() {
        return tag;
    }

    public ApiSubscriber(Context context) {
        this.context = context;
    }

    public ApiSubscriber(Context context, String tag, boolean cacheEnabled) {
        this.context = context;
        this.tag = tag;
        this.cacheEnabled = cacheEnabled;
    }

    public ApiSubscriber(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onNext(T t) {
        // Storing happens before onSuccess and overwrites any earlier value under the same tag, so
        // the next cache read returns the latest value.
        if (cacheEnabled && !TextUtils.isEmpty(tag)) Hawk.put(tag, t);
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Stays null when offline, so the token checks below are skipped and only the toast shows.
        BN_Exception businessError = null;

        // 未联网
        if (!ApiSubscriber.isNetworkConnected(AppContext.getContext())) {
            ToastUtils.showToast(AppContext.getContext(), R.string.no_network);
        } else {
            // A HttpTimeException message is expected to hold the BN_Exception as JSON; any other
            // throwable becomes code 1002 with an empty description.
            if (e instanceof HttpTimeException) {
                Gson gson = new Gson();
                businessError = gson.fromJson(e.getMessage(), BN_Exception.class);
                // 业务异常
                onBusinessError(businessError);
            } else {
                // 服务异常
                businessError = new BN_Exception(1002, "");
                onBusinessError(businessError);
            }
        }

        if (businessError != null) {
            // Codes 17031701 and -2 post the invalid-token event, while 17031702 posts the
            // token-less event, both after onBusinessError has already run.
            if (businessError.getErrorCode() == 17031701
                    || businessError.getErrorCode() == -2) {
                // 签名/Token错误
                ToastUtils.showToast(AppContext.getContext(), businessError.getErrorDesc());
                EventBusHolder.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
            } else if (businessError.getErrorCode() == 17031702) {
                ToastUtils.showToast(AppContext.getContext(), businessError.getErrorDesc());
                EventBusHolder.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_LESS));
            }
        }

        e.printStackTrace();
        // Rx delivers only one of onError and onCompleted, so each of them dismisses the dialog.
        DialogUtils.dismissLoadingDialog();

    }

    @Override
    public void onCompleted() {
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void cancel() {
        // The guard makes repeated cancel calls harmless.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public void showLoading(Context context) {
        if (showLoading) DialogUtils.showLoadingDialog(context, this);
    }

    public static Boolean isNetworkConnected(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            // With no active network the result is false; otherwise it is the active network's
            // availability flag.
            return networkInfo.isAvailable();
        }
    }
}
