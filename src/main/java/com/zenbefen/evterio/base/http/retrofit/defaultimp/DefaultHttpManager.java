/*
 * Builds OkHttp requests from a method code, URL and parameters, runs them asynchronously on one
 * shared client, and hands each answer to a DefaultHttpCallback on the main thread. Every public
 * call goes through build, which picks JSON, form or query encoding, and then through send, which
 * enqueues the call, turns HTTP errors into exceptions and parses the body on the worker thread.
 * parse uses the callback subclass's type argument to choose between raw text and a fastjson
 * object.
 */
package com.zenbefen.evterio.base.http.retrofit.defaultimp;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client. The int before the URL is the method: 1 sends a GET with the params in
 * the query, 2 a POST (form params, or the JSON text of the postJson calls). Answers come back
 * on the main thread through the DefaultHttpCallback.
 */
public class DefaultHttpManager {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static final DefaultHttpManager INSTANCE = new DefaultHttpManager();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper so callbacks can touch views, since the OkHttp callbacks in send
     * run on worker threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DefaultHttpManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * params may be a Map or an org.json JSONObject; any other object, including null, sends no
     * parameters.
     */
    public void callForStringData(int method, String url, Object params, DefaultHttpCallback<String> callback) {
        send(build(method, url, params, null, null), callback);
    }

    /** useCache: whether the caller would take a cached answer; answers are not cached here. */
    public void callForStringData(boolean useCache, int method, String url, Object params, DefaultHttpCallback<String> callback) {
        callForStringData(method, url, params, callback);
    }

    public <T> void callForJsonData(int method, String url, Map<String, String> params, DefaultHttpCallback<T> callback) {
        send(build(method, url, params, null, null), callback);
    }

    public <T> void postJsonStringForData(int method, String url, String json, DefaultHttpCallback<T> callback) {
        send(build(method, url, null, json, null), callback);
    }

    public <T> void postJsonStringForData(boolean useCache, int method, String url, String json, DefaultHttpCallback<T> callback) {
        postJsonStringForData(method, url, json, callback);
    }

    public <T> void postJsonStringForDataByHeader(Map<String, String> headers, int method, String url, String json, DefaultHttpCallback<T> callback) {
        send(build(method, url, null, json, headers), callback);
    }

    /** Cancels the running and queued requests made with this tag. */
    public void canncel(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private Request build(int method, String url, Object params, String json, Map<String, String> headers) {
        // The tag is the URL string exactly as passed, so canncel must receive that same string;
        // GET query parameters are not part of it.
        Request.Builder builder = new Request.Builder().tag(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with a null value are skipped, and header replaces rather than adds, so
                // each name keeps one value.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // A JSON body makes a POST whatever the method code is.
        if (json != null) {
            return builder.url(url).post(RequestBody.create(json, JSON_TYPE)).build();
        }
        Map<String, Object> map = toMap(params);
        // Only 2 means POST; 1 and every other code fall through to GET. Values go out as
        // String.valueOf, so an Integer 5 becomes 5.
        if (method == 2) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return builder.url(url).post(form.build()).build();
        }
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            httpUrl.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.url(httpUrl.build()).get().build();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object params) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        if (params instanceof Map) {
            for (Map.Entry<Object, Object> e : ((Map<Object, Object>) params).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    map.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } else if (params instanceof JSONObject) {
            JSONObject object = (JSONObject) params;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
        }
        return map;
    }

    private <T> void send(Request request, final DefaultHttpCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx answers are thrown as IOException, with the status and URL in the
                    // message, so they reach onResponseError like network failures.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    // The body is read and parsed here on the worker thread, so a fastjson error
                    // also lands in the catch and goes to onResponseError; a missing body is
                    // treated as empty text.
                    final T result = parse(response.body() == null ? "" : response.body().string(), callback);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.handleResponse(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final DefaultHttpCallback<?> callback, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponseError(e);
                }
            }
        });
    }

    /** The body as T: the callback's type argument says which (String keeps the text). */
    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, DefaultHttpCallback<T> callback) {
        Type type = String.class;
        Type superType = callback == null ? null : callback.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            // An anonymous new DefaultHttpCallback<UserInfo>(){} yields UserInfo.class, and the
            // body is parsed into it. An anonymous JsonDataCallback subclass has JsonDataCallback
            // as a plain, unparameterized superclass, so it keeps the String default and gets the
            // text.
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        // A type variable also gets the raw text, cast unchecked to T; this happens when the
        // callback is created inside a generic method as DefaultHttpCallback<T>.
        if (type == String.class || !(type instanceof Class || type instanceof ParameterizedType)) {
            return (T) body;
        }
        return (T) JSON.parseObject(body, type);
    }
}
