/*
 * Runs an API Observable through lifecycle binding, a loading-dialog hook and the cache policy,
 * then subscribes the given ApiSubscriber. requestWithEvent stops at a chosen lifecycle event and
 * request stops at DESTROY; both otherwise take the same steps in the same order. The single
 * instance is created by the holder class on the first getInstance call.
 */
package com.common.android.library_common.http;

import android.content.Context;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.BehaviorSubject;

/**
 * 执行网络请求封装实现（带生命周期的请求）
 */

public class HttpExecutor {

    private HttpExecutor() {
    }

    public static HttpExecutor getInstance() {
        return HttpExecutor.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final HttpExecutor INSTANCE = new HttpExecutor();
    }

    /**
     * 带事件绑定的请求方法（与ApiSubscriber配合使用）
     * @param observable    封装好的Observable
     * @param subscriber    ApiSubscriber
     * @param forceUpdate   为true时不读缓存，直接请求网络
     * @param event         绑定生命周期
     * @param lifecycle     绑定生命周期
     */
    public void requestWithEvent(final Context context, Observable observable, ApiSubscriber subscriber, boolean forceUpdate, LifecycleEvent event, BehaviorSubject<LifecycleEvent> lifecycle) {
        // The dialog hook is attached to the network Observable only, so when the cache already
        // holds data for the subscriber's tag the network is never subscribed and no dialog
        // appears; with forceUpdate true the hook always runs.
        observable = observable.compose(LifecycleBinder.bindUntilEvent(event, lifecycle))
                .doOnSubscribe(new Action0() {// 绑定加载dialog
                    @Override
                    public void call() {
                        subscriber.showLoading(context);
                    }
                });

        // 按缓存策略订阅
        HttpCacheUtil.fromCacheOrNetwork(subscriber.getTag(), observable, forceUpdate)
                .subscribe(subscriber);
    }

    /**
     * Same steps as requestWithEvent, with the stopping event fixed to DESTROY.
     */
    public void request(final Context context, Observable observable, ApiSubscriber subscriber, boolean forceUpdate, BehaviorSubject<LifecycleEvent> lifecycle) {
        observable = observable.compose(LifecycleBinder.bindUntilEvent(LifecycleEvent.DESTROY, lifecycle))
                .doOnSubscribe(new Action0() {// 绑定加载dialog
                    @Override
                    public void call() {
                        subscriber.showLoading(context);
                    }
                });

        // 按缓存策略订阅
        HttpCacheUtil.fromCacheOrNetwork(subscriber.getTag(), observable, forceUpdate)
                .subscribe(subscriber);
    }
}
