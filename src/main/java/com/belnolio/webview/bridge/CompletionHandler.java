package com.belnolio.webview.bridge;

/**
 * The answer channel of an asynchronous JavaScript call (DSBridge protocol): complete(value) sends
 * the result and ends the call, setProgressData(value) sends an intermediate result and keeps it
 * open.
 */
public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
