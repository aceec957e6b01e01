package com.evterio.news.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.router.Router;

/**
 * Where a tap on a news item leads: an article by its id, or a link in the web page.
 */
public class JumpUtils {

    /** The article page of docId. */
    public static void jumpDetailNew(Context context, String docId) {
        Bundle bundle = new Bundle();
        bundle.putString("DOC_ID", docId);
        Router.launchMediaNumNewsActivity(context, bundle, false);
    }

    /** The web page of the item's link; newTask when the caller holds no activity (push). */
    public static void jumpFormModel(Context context, SkipData data, boolean newTask) {
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", data.srcLink);
        bundle.putString("WEB_TITLE", data.title);
        bundle.putString("WEB_IMGURL", data.imageUrl);
        bundle.putString("USER_ID", data.userId);
        bundle.putString("USER_NAME", data.userName);
        bundle.putString("COMPANY_ID", data.companyId);
        Router.launchWebViewActivity(context, bundle, newTask);
    }

    /**
     * When a detail screen was opened on its own (from a push) and is closing, the home screen
     * opens behind it.
     */
    public static void isStartHomeActivity(Activity activity) {
        if (activity.isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.zenbefen.android.gstv.ui.activity.HomeActivity");
            activity.startActivity(intent);
        }
    }
}
