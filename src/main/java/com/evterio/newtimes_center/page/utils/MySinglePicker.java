/*
 * Subclasses the library's single-choice picker without changes, passing the activity and item
 * list straight to it.
 */
package com.evterio.newtimes_center.page.utils;

import android.app.Activity;

import java.util.List;

import cn.qqtheme.framework.picker.SinglePicker;

/**
 * The centre's single-choice picker (service types).
 */
public class MySinglePicker<T> extends SinglePicker<T> {

    public MySinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
