package com.zenbefen.evterio.base.http.retrofit.defaultimp;

/**
 * Answer of a DefaultHttpManager request, on the main thread: the body (as text when T is
 * String, else parsed from JSON into T) or the failure.
 */
public abstract class DefaultHttpCallback<T> {

    public abstract void handleResponse(T response);

    public abstract void onResponseError(Throwable ex);
}
