/*
 * Resolves theme colors from hex strings stored in SpManager. Each getter parses its stored value
 * with Color.parseColor and otherwise returns the maincolor resource. getMainColor returns white
 * without reading anything.
 */
package com.zenbefen.evterio.base.business;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.manager.sp.SpManager;

public class MainColorUtils {

    public static int getAppMainColor(Context context){
        String appMainColor = SpManager.getInstance().get("APP_MAIN_COLOR_KEY");
        // The stored string is used only if it is non-empty, is not #1687AF in any letter case,
        // and has at least six characters. A string that passes this check but is not a valid
        // color still reaches Color.parseColor, which throws IllegalArgumentException.
        if (!TextUtils.isEmpty(appMainColor) && !"#1687AF".equalsIgnoreCase(appMainColor)
                && appMainColor.length() >= 6 )
            return Color.parseColor(appMainColor);
        return context.getResources().getColor(R.color.maincolor);
    }

    public static int getMainTextColor(Context context){
        // Reads the same key as getMainTabColor, so the two methods return the same color.
        String mainTextColor = SpManager.getInstance().get("APP_MAIN_TAB_COLOR_KEY");
        if (!TextUtils.isEmpty(mainTextColor) && !"#1687AF".equalsIgnoreCase(mainTextColor)
                && mainTextColor.length() >= 6 )
            return Color.parseColor(mainTextColor);
        return context.getResources().getColor(R.color.maincolor);
    }

    public static int getTabSelectedColor(Context context){
        String tabSelectedColor = SpManager.getInstance().get("APP_TAB_SELECTED_COLOR_KEY");
        // Same acceptance rule as getAppMainColor, applied to the tab-selected key.
        if (!TextUtils.isEmpty(tabSelectedColor) && !"#1687AF".equalsIgnoreCase(tabSelectedColor)
                && tabSelectedColor.length() >= 6 )
            return Color.parseColor(tabSelectedColor);
        return context.getResources().getColor(R.color.maincolor);
    }

    public static int getMainTabColor(Context context){
        String tabColor = SpManager.getInstance().get("APP_MAIN_TAB_COLOR_KEY");
        if (!TextUtils.isEmpty(tabColor) && !"#1687AF".equalsIgnoreCase(tabColor)
                && tabColor.length() >= 6 )
            return Color.parseColor(tabColor);
        return context.getResources().getColor(R.color.maincolor);
    }

    public static int getMainColor(Context context) {
        // The context is unused; the result is always Color.WHITE.
        return Color.WHITE;
    }
}
