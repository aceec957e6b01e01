package com.evterio.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * The preview's picture filters by name.
 */
public class FilterUtils {

    /** The names offered in the filter list, in order. */
    public static final String[] FILTER_NAMES = {"自然", "清新", "复古", "黑白"};

    /** The streamer's filter of that name; null for no filter or an unknown name. */
    public static ImgFilterBase getFilter(Context context, String filterName, GLRender glRender) {
        if (TextUtils.isEmpty(filterName)) {
            return null;
        }
        for (String name : FILTER_NAMES) {
            if (name.equals(filterName)) {
                return new ImgFilterBase(glRender);
            }
        }
        return null;
    }
}
