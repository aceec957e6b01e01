/*
 * Reads the device's connectivity state from ConnectivityManager and the local IP address from the
 * network interfaces. isNetworkAvailable, getNetState and getNetType all go through activeNetwork,
 * so they share one rule: a missing ConnectivityManager, no active network, or a network that is
 * not connected all count as no network. getNetState turns that answer into the int codes and
 * getNetType turns it into NetType. getLocalIpAddress walks the interfaces on its own, and no
 * state is kept between calls.
 */
package com.priredex.network.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具
 */
public class NetworkUtil {
    public static final int NET_CNNT_BAIDU_OK = 1;
    public static final int NET_CNNT_BAIDU_TIMEOUT = 2;
    public static final int NET_NOT_PREPARE = 3;
    public static final int NET_ERROR = 4;

    public enum NetType {
        NONE("none"), WIFI("wifi"), MOBILE("mobile"), OTHER("other");

        public final String value;

        NetType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 有连接返回 NET_CNNT_BAIDU_OK，否则 NET_ERROR
     */
    public static int getNetState(Context context) {
        // A null context goes straight to NET_ERROR, before isNetworkAvailable would call
        // getSystemService on it.
        return context != null && isNetworkAvailable(context) ? NET_CNNT_BAIDU_OK : NET_ERROR;
    }

    public static NetType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Only the legacy TYPE_WIFI and TYPE_MOBILE values are told apart; any other connected
        // type, such as TYPE_ETHERNET, comes back as OTHER.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时返回空串
     */
    public static String getLocalIpAddress() {
        try {
            // Interfaces and addresses are checked in the order the system lists them, and IPv6
            // addresses are skipped. Any exception while listing them is printed and also ends in
            // the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
