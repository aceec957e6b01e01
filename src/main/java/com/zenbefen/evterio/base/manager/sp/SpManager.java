package com.zenbefen.evterio.base.manager.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (one SharedPreferences file). init(Context) runs once in the
 * Application; get returns the stored value, or the default when the key was never set.
 */
public class SpManager {

    private static final String SP_NAME = "onair_sp";

    private static SpManager instance;

    private final SharedPreferences sp;

    private SpManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new SpManager(context);
    }

    public static SpManager getInstance() {
        return instance;
    }

    /** The value under key as a String, or null when it was never set. */
    public String get(String key) {
        Object value = sp.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The value under key, or def when it was never set. A value stored as another type is
     * returned as text when def is text, else def is returned.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        Object value = sp.getAll().get(key);
        if (value == null) {
            return def;
        }
        if (def == null || def.getClass().isInstance(value)) {
            return (T) value;
        }
        if (def instanceof String) {
            return (T) String.valueOf(value);
        }
        return def;
    }

    public boolean getBool(String key) {
        return get(key, false);
    }

    public void set(String key, Object value) {
        put(sp.edit(), key, value).apply();
    }

    public void setCommit(String key, Object value) {
        put(sp.edit(), key, value).commit();
    }

    private static SharedPreferences.Editor put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        return editor;
    }
}
