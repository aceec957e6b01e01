/*
 * Looks up the platform's navigation_bar_height dimension by name and returns it in pixels, or 0
 * when no such resource id is found.
 */
package com.zenbefen.evterio.base.ui.statusbar;

import android.content.Context;

/**
 * The height of the system navigation bar.
 */
public class NavigationBarUtil {

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
