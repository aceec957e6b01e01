/*
 * Reads the active network from ConnectivityManager and answers whether it is connected and
 * whether its type is Wi-Fi or mobile. isNetworkAvailable and isWifi use the application context
 * from RippleApi, while is4G takes a context from its caller.
 */
package com.zenbefen.evterio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbefen.evterio.base.RippleApi;

/**
 * The state of the network connection.
 */
public class NetUtils {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context, a missing service or no active network all yield null, which every
        // public check treats as false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(RippleApi.getInstance().getContext());
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork(RippleApi.getInstance().getContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is4G(Context context) {
        NetworkInfo info = activeNetwork(context);
        // TYPE_MOBILE covers any cellular connection, so this is true for any mobile data link,
        // not only 4G.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
