/*
 * A callback that receives each item a BaseSubscriber gets in onNext.
 */
package com.zenbefen.evterio.base.http.retrofit.subscribers;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
