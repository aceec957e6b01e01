/*
 * Bridges page JavaScript to Java objects. init exposes BridgeEntry as window._dsbridge. Its call
 * forwards to call(), which splits the dotted name, picks the object registered by
 * addJavascriptObject, parses the argument JSON and invokes the matching annotated method by
 * reflection. Asynchronous methods get a PageCompletionHandler that later runs page script through
 * evaluateOnMain. The namespace map and the main-thread handler are the state shared between page
 * calls and their answers.
 */
package com.belnolio.webview.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * X5 web view with the DSBridge calling convention. The page calls
 * {@code window._dsbridge.call("namespace.method", '{"data":..,"_dscbstub":"cb"}')}; the method is
 * looked up on the object registered under that namespace (addJavascriptObject) and must carry
 * {@link JavascriptInterface}. A method {@code (Object)} answers synchronously ({"code":0,"data":ret});
 * a method {@code (Object, CompletionHandler)} answers later by calling {@code window.cb(data)} in the
 * page, which is removed once the handler completes. Unknown methods answer code -1.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Maps each namespace to its exposed object. A null namespace is stored and looked up as "",
     * and registering a namespace again replaces the earlier object.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new BridgeEntry(), BRIDGE_NAME);
    }

    /** Registers the @JavascriptInterface methods of object under namespace ("" or null: no prefix). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** Runs script in the page on the main thread. */
    private void evaluateOnMain(final String script) {
        Runnable run = () -> evaluateJavascript(script, null);
        // Bridge calls can arrive off the main thread, but evaluateJavascript must run on it, so
        // calls from other threads post the script instead of running it directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /** Finds the object and method for "namespace.method"; null when none is exposed. */
    private Method findMethod(Object target, String name, boolean async) {
        try {
            // getMethod sees only public methods, inherited ones included, and the parameter types
            // must match exactly: (Object) or (Object, CompletionHandler).
            Method method = async
                    ? target.getClass().getMethod(name, Object.class, CompletionHandler.class)
                    : target.getClass().getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            // The result starts as a failure, so each early return and each caught exception
            // answers code -1.
            ret.put("code", -1);
            String namespace = "";
            String name = methodName == null ? "" : methodName;
            // The name is split at its last dot: "a.b.echo" gives namespace "a.b" and method
            // "echo", while "echo" alone uses namespace "".
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                Log.w(TAG, "no JavaScript object for namespace '" + namespace + "'");
                return ret.toString();
            }
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            // A missing data key is passed as JSONObject.NULL, so the method never receives a Java
            // null.
            if (data == null) {
                data = JSONObject.NULL;
            }
            final String callback = args.optString("_dscbstub", "");
            // The asynchronous form is tried only when the page sent a callback name. Without a
            // matching asynchronous method, the synchronous form is used and the callback is never
            // called.
            Method method = callback.isEmpty() ? null : findMethod(target, name, true);
            if (method != null) {
                method.invoke(target, data, new PageCompletionHandler(callback));
                // Code 0 here only means the call was started; the value reaches the page later
                // through the callback.
                ret.put("code", 0);
                return ret.toString();
            }
            method = findMethod(target, name, false);
            if (method == null) {
                Log.w(TAG, "no @JavascriptInterface method " + methodName);
                return ret.toString();
            }
            // An exception thrown inside the method arrives wrapped and is caught below, leaving
            // code -1.
            Object value = method.invoke(target, data);
            ret.put("code", 0);
            ret.put("data", value == null ? JSONObject.NULL : value);
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + " failed", e);
        }
        return ret.toString();
    }

    /** The page-side callback window[name] of one asynchronous call. */
    private class PageCompletionHandler implements CompletionHandler<Object> {
        private final String callbackName;

        PageCompletionHandler(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            String json;
            try {
                json = new JSONObject().put("code", 0).put("data", value == null ? JSONObject.NULL : value).toString();
            } catch (JSONException e) {
                // put fails for NaN or infinite numbers, and the callback then receives undefined.
                json = "{\"code\":0}";
            }
            // The guard skips a callback the page has already removed. Example: name "cb", value 5
            // and done give window.cb&&window.cb({"code":0,"data":5}.data);delete window.cb; so
            // any later answer on the same handler does nothing.
            String script = "window." + callbackName + "&&window." + callbackName + "(" + json + ".data);";
            if (done) {
                script += "delete window." + callbackName + ";";
            }
            evaluateOnMain(script);
        }
    }

    /** The object the page reaches as window._dsbridge. */
    private class BridgeEntry {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }
}
