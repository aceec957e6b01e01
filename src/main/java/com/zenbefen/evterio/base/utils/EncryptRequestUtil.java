package com.zenbefen.evterio.base.utils;

import com.zenbefen.evterio.base.onair.OnAirConsts;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The signature headers of the account calls (XY-Signature, XY-Timestamp, XY-Nonce): the
 * signature is the MD5 of the parameters sorted by name, the time and the app secret.
 */
public class EncryptRequestUtil {

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getEncryptParamStr(Map<String, String> params, long timeStamp) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("timestamp=").append(timeStamp).append("&secret=").append(OnAirConsts.APP_SECRECT);
        return MD5.Md5(sb.toString());
    }
}
