/*
 * A stateless singleton: each method opens the named file through sp and reads or writes one key.
 * savaObject stores an object as Java-serialized bytes in Base64 text under a string key.
 * getObject reverses both steps, so the two must agree on NO_WRAP and on the object's class.
 */
package com.belnolio.comon.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 的封装：每个 spName 一个文件
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public String getStringValue(Context context, String spName, String key, String defValue) {
        return sp(context, spName).getString(key, defValue);
    }

    public void setStringValue(Context context, String spName, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        sp(context, spName).edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(Context context, String spName, String key) {
        // A missing key reads as false.
        return sp(context, spName).getBoolean(key, false);
    }

    public void setBooleanValue(Context context, String spName, String key, boolean value) {
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    /**
     * 保存一个可序列化对象（Java 序列化后 Base64）
     */
    public void savaObject(Context context, String spName, String key, Object object) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            // ObjectOutputStream buffers its data, so it is flushed before toByteArray; without
            // the flush, the stored bytes could be cut short.
            out.flush();
            setStringValue(context, spName, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A non-Serializable object or any write error is printed here and nothing is stored,
            // so the previous value under key stays.
            e.printStackTrace();
        }
    }

    /**
     * 读回 savaObject 保存的对象，没有或读不出时返回 null
     */
    public Object getObject(Context context, String spName, String key) {
        String value = getStringValue(context, spName, key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
