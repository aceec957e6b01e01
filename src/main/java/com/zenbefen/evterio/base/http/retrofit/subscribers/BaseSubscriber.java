/*
 * An RxJava Observer that passes each emitted item to a SubscriberOnNextListener and handles
 * errors by printing their stack trace. The constructors set the listener, whether error messages
 * should be shown and an optional error message. The completion and subscription callbacks do
 * nothing.
 */
package com.zenbefen.evterio.base.http.retrofit.subscribers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 订阅基类
 */
public class BaseSubscriber<T> implements Observer<T> {

    protected boolean mShowErrMsg = true;

    protected String mErrorMessage = null;

    protected SubscriberOnNextListener mOnNextListener;

    /**
     * This constructor defaults to showing error messages.
     */
    public BaseSubscriber(SubscriberOnNextListener listener) {
        this(listener, true);
    }

    public BaseSubscriber(SubscriberOnNextListener listener, boolean showErrMsg) {
        this.mOnNextListener = listener;
        this.mShowErrMsg = showErrMsg;
    }

    public BaseSubscriber(SubscriberOnNextListener listener, boolean showErrMsg, String message) {
        this.mOnNextListener = listener;
        this.mShowErrMsg = showErrMsg;
        this.mErrorMessage = message;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Timeout, no-connection, JSON and all other errors are only printed; none is rethrown.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Errors are sorted into timeout, no-connection, JSON parse and other cases, and each case
        // checks mShowErrMsg.
        if(e instanceof SocketTimeoutException) {
            if(mShowErrMsg) {

            }
        } else if(e instanceof ConnectException){ //没网的异常
            if(mShowErrMsg) {

            }
        } else if(e instanceof JSONException){ //json解析异常
            if(mShowErrMsg) {

            }
        } else {

            // Other errors are only printed as well.
            if(mShowErrMsg) {

            }

        }
    }

    @Override
    public void onNext(T t) {
        // A null listener is allowed, and items are then dropped without notice.
        if(mOnNextListener != null) {
            mOnNextListener.onNext(t);
        }
    }
}
