package com.zenbefen.evterio.base.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Opens the screens of the app's modules. The base library does not see the modules, so each
 * screen is named by its class; the bundle becomes the intent's extras. newTask is set when the
 * caller may hold no activity (a push message), so the screen opens in a new task.
 */
public class Router {

    private static final String TAG = "Router";

    /** Set while the civilisation-practice centre's home is the page shown. */
    public static boolean NEW_TIMES_PAGE = false;

    /** Set when a web page asked for the login, so that the login answers the page. */
    public static boolean ACTION_LOGIN_TYPE = false;

    private static final String NEWS = "com.evterio.news.page.";
    private static final String USER = "com.evterio.usercenter.";

    private static void launch(Context context, String className, Bundle bundle, boolean newTask) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no screen " + className);
        }
    }

    public static void launchSplashActivity(Context context, Bundle bundle) {
        launch(context, "com.zenbefen.android.gstv.ui.activity.SplashActivity", bundle, true);
    }

    public static void launchLoginActivity(Context context) {
        launch(context, USER + "login.LoginActivity", null, false);
    }

    /** "page" 1: the user agreement, 2: the privacy policy. */
    public static void launchUserAgreementActivity(Context context, Bundle bundle) {
        launch(context, USER + "aboutUs.UserAgreementActivity", bundle, false);
    }

    public static void launchUserMineActivity(Context context, Bundle bundle) {
        launch(context, USER + "mine.MineActivity", bundle, false);
    }

    public static void launchMyMediaNumActivity(Context context, Bundle bundle) {
        launch(context, USER + "focus.MyMediaNumFocusActivity", bundle, false);
    }

    /** The user's own posts: the tip-off list of page type "myugc". */
    public static void launchMyUgcActivity(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("WORD_TYPE", "myugc");
        launch(context, "com.evterio.ugc.UgcCommonActivity", bundle, false);
    }

    public static void launchUgcCreateActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.ugc.createugc.UgcCreateActivity", bundle, false);
    }

    public static void launchWebViewActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "htmlcontent.WebViewActivity", bundle, newTask);
    }

    /** An activity page (URL with ys_type=YS_XY_ACTIVITY): the web page with the same extras. */
    public static void launchActionWebvewActivity(Context context, Bundle bundle) {
        launch(context, NEWS + "htmlcontent.WebViewActivity", bundle, false);
    }

    public static void launchMediaNumNewsActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "newsdetail.CommonNewsDetailActivity", bundle, newTask);
    }

    public static void launchVideodetailActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "videodetail.VideoDetailActivity", bundle, newTask);
    }

    public static void launchPicsCollectionActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "piccollection.PicturesCollectionActivity", bundle, newTask);
    }

    public static void launchTopicDetailsActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "topic.TopicDetailActivity", bundle, newTask);
    }

    public static void launchPersonTopicDetailsActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "persontopic.PersonTopicDetailsActivity", bundle, newTask);
    }

    public static void launchLiveDetailActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "livedetail.LiveDetailActivity", bundle, newTask);
    }

    /** A landscape live stream: the live detail with its player (the room's "roomId" is its LIVE_ID). */
    public static void launchAudienceSmallScreenActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "livedetail.LiveDetailActivity", roomAsLive(bundle), newTask);
    }

    /** A picture-and-text live (the room's "roomId" is its LIVE_ID). */
    public static void launchPictureAndTextLiveActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, NEWS + "livedetail.LiveImageDetailActivity", roomAsLive(bundle), newTask);
    }

    /** The live rooms' openers name the room by "roomId"; the live detail screens read "LIVE_ID". */
    private static Bundle roomAsLive(Bundle bundle) {
        if (bundle != null && !bundle.containsKey("LIVE_ID")) {
            bundle.putString("LIVE_ID", bundle.getString("roomId"));
        }
        return bundle;
    }

    public static void launchPlayerStandardActivity(Context context, Bundle bundle) {
        launch(context, NEWS + "livedetail.PlayerStandardActivity", bundle, false);
    }

    public static void launchVerticalAudientRoomActivity(Context context, Bundle bundle, boolean newTask) {
        launch(context, "com.evterio.live.VerticalAudientRoomActivity", bundle, newTask);
    }

    public static void launchUserMediaNumDetailActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.medianumber.UserMediaNumberDetailActivity", bundle, false);
    }

    public static void launchMediaNumDetailActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.medianumber.UserMediaNumberDetailActivity", bundle, false);
    }

    public static void launchNewTimesHomeActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.newtimes_center.page.home.NewTimesHomeActivity", bundle, false);
    }

    public static void launchDynamicdetailActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.ugc.ugcdetail.PostingDetailActivity", bundle, false);
    }

    public static void launchNewNoteDetailActivity(Context context, Bundle bundle) {
        launch(context, "com.evterio.ugc.ugcdetail.PostingDetailActivity", bundle, false);
    }
}
