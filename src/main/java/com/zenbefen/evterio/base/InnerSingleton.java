/*
 * Lazily created process-wide holder of a Context, which is set by the first init call only, plus
 * an icon resource id that can be changed at any time.
 */
package com.zenbefen.evterio.base;

import android.content.Context;

/**
 * 内部使用对象通用类
 */
public class InnerSingleton {

    private static InnerSingleton instance = null;

    private InnerSingleton() {
    }

    /**
     * Later calls are ignored, and getContext returns null until the first call.
     */
    public void init(Context context) {
        if (!init) {
            this.context = context;
            init = true;
        }
    }

    private boolean init = false;

    public static InnerSingleton getInstance() {
        if (instance == null) {
            instance = new InnerSingleton();
        }
        return instance;
    }

    private Context context;
    private int iconRes;

    public Context getContext() {
        return context;
    }

    /**
     * Returns 0 until setIconRes is called.
     */
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
