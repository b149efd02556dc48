/*
 * Returns either the network Observable alone or a cache-first one that reads Hawk under the tag
 * and falls back to the network.
 */
package com.common.android.library_common.http;

import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// 请求/缓存 机制
public class HttpCacheUtil {

    public static <T> Observable<T> fromCacheOrNetwork(final String tag, Observable<T> network, boolean forceUpdate) {
        // 缓存Observable
        Observable<T> cache = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // A hit emits without completing, and take(1) then ends the stream, so the network
                // is never subscribed. A miss completes at once and concat moves on to the
                // network. The read runs on io and is delivered on the main thread.
                T t = (T) Hawk.get(tag);
                if (t != null) {
                    subscriber.onNext(t);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // 为true时直接返回网络请求，否则与缓存拼接
        return forceUpdate ? network : Observable.concat(cache, network).take(1);
    }
}
