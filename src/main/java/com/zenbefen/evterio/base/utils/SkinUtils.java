/*
 * Holds one static skin name and picks between a dark and a light resource id for text colors,
 * background colors, background drawables and images. Only the value "black" selects the dark
 * resource; any other value, including null stored as "", selects the light one. Views keep their
 * current look until the setters are called again after setSkinType.
 */
package com.zenbefen.evterio.base.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The live pages' skin: "black" (dark) or light. Each setter takes the dark resource first.
 */
public class SkinUtils {

    /**
     * Shared by all callers; it starts empty, which means the light skin.
     */
    private static String skinType = "";

    public static void setSkinType(String type) {
        skinType = type == null ? "" : type;
    }

    public static String getSkinType() {
        return skinType;
    }

    public static boolean isBlack() {
        return "black".equals(skinType);
    }

    public static void setTextColor(TextView view, int blackColor, int lightColor) {
        // Both arguments are color resource ids resolved here; a raw color value passed instead
        // would fail the resource lookup.
        view.setTextColor(view.getResources().getColor(isBlack() ? blackColor : lightColor));
    }

    public static void setViewColor(View view, int blackColor, int lightColor) {
        view.setBackgroundColor(view.getResources().getColor(isBlack() ? blackColor : lightColor));
    }

    public static void setViewBackgroud(View view, int blackDrawable, int lightDrawable) {
        view.setBackgroundResource(isBlack() ? blackDrawable : lightDrawable);
    }

    public static void setImageRes(ImageView view, int blackDrawable, int lightDrawable) {
        view.setImageResource(isBlack() ? blackDrawable : lightDrawable);
    }
}
