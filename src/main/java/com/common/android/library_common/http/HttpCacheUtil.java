package com.common.android.library_common.http;

import d.i_2;

// 请求/缓存 机制
public class HttpCacheUtil {

    public static <T> d.c_2<T> fromCacheOrNetwork(final String tag, d.c_2<T> network, boolean cacheEnabled) {
        // 缓存Observable
        d.c_2<T> cache = d.c_2.a(new d.c_2.f<T>() {
            @Override
            public void call(i_2<? super T> subscriber) {
                // A cache hit emits the stored value; a miss completes without emitting.
                T t = (T) com.a.a.h.a(tag);
                if (t != null) {
                    subscriber.onNext(t);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).d(d.i.e.e())
                .a(d.a.b.a_2.a());
        // 为true时直接返回网络请求，否则与缓存拼接
        return cacheEnabled ? network : d.c_2.b(cache, network).m();
    }
}
