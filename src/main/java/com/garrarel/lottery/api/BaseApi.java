package com.garrarel.lottery.api;

import android.content.Context;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.HttpExecutor;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.bean.HttpResult;
import com.common.android.library_common.http.exception.HttpTimeException;
import com.google.gson.Gson;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Base of the request classes: hands a service call to HttpExecutor, with the reply's data for
 * ApiSubscriber.onSuccess and a server error (errorCode not 0) as a business error.
 */
public class BaseApi {

    /**
     * @param forceUpdate true: ask the network only; false: the cached reply of the subscriber's
     *                    tag when there is one, else the network
     * @param lifecycle   the screen's lifecycle events; the request ends with DESTROY (null: unbound)
     */
    public static <T> void subscribe(Context context, Observable<HttpResult<T>> observable, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        HttpExecutor.getInstance().request(context, observable.map(new Func1<HttpResult<T>, T>() {
            @Override
            public T call(HttpResult<T> result) {
                if (result.getErrorCode() != 0) {
                    // ApiSubscriber reads the message back as BN_Exception JSON.
                    throw new HttpTimeException(new Gson().toJson(new BN_Exception(result.getErrorCode(), result.getErrorDesc())));
                }
                return result.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()), subscriber, forceUpdate, lifecycle);
    }

    public static <T> void request(Context context, Observable<HttpResult<T>> observable, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        subscribe(context, observable, subscriber, forceUpdate, lifecycle);
    }
}
