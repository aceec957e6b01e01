/*
 * Keeps a static list of activities that register and unregister themselves, and can finish every
 * listed activity in one call.
 */
package com.zenbefen.evterio.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, so that all can be closed at once.
 */
public class ActivityCollector {

    /**
     * Has no locking; adding the same activity twice keeps two entries, and remove drops only one
     * of them.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static int getActivitySize() {
        return ACTIVITIES.size();
    }

    public static void finishActivity() {
        // Iterates a copy so that a removeActivity call during the loop does not change the list
        // being walked.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
