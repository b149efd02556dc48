package com.common.android.library_common.http;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Ends a request when its screen reports the given lifecycle event.
 */
public class LifecycleBinder {

    public static <T> Observable.Transformer<T, T> bindUntilEvent(final LifecycleEvent event, final BehaviorSubject<LifecycleEvent> lifecycle) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                // Callers without a screen pass no lifecycle: the request is not bound.
                if (lifecycle == null) return source;
                return source.takeUntil(lifecycle.takeFirst(new Func1<LifecycleEvent, Boolean>() {
                    @Override
                    public Boolean call(LifecycleEvent e) {
                        return e == event;
                    }
                }));
            }
        };
    }
}
