/*
 * Declares push initialisation and assigning an alias string through an Activity.
 */
package com.zenbefen.evterio.base.service.push;

import android.app.Activity;

public interface IPush {
    /**
     * 初始化
     *
     */
    void init();
    /**
     * 设置别名
     *
     */
    void setAlias(Activity activity, String alias);
}
