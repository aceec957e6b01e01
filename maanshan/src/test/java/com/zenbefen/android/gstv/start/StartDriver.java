package com.zenbefen.android.gstv.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.musicplay.PlayService;
import com.zenbefen.evterio.base.ui.dialog.UserPrivacyPolicyDialog;
import com.zenbefen.stubserver.MaAnShanServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts app B as Android does, against the server stand-in on a free loopback port. */
final class StartDriver {

    private static MaAnShanServer server;

    /** One server a JVM (OnAirConsts reads onair.host once, when it loads); each test class starts on its seed data. */
    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new MaAnShanServer(0);
            server.start();
            System.setProperty("onair.host", server.getBaseUrl());
        } else {
            server.reset();
        }
    }

    /** The last code the server texted to the phone (as its owner reads it). */
    static String sentCode(String phone) {
        return server.sentCode(phone);
    }

    /** The server stand-in the app talks to (its state shows what the app has posted). */
    static MaAnShanServer server() {
        return server;
    }

    /** Each start is a new process: no list item is still marked as opened by an earlier test's screens, the player asks again on the mobile network. */
    static SplashActivity splash() {
        com.zenbefen.evterio.base.business.ViewCountApi.getInstance().setItemPosition(-1);
        com.zenbefen.evterio.base.business.ViewCountApi.getInstance().setActionType(0);
        cn.jzvd.JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Presses a button of the consent dialog (leftButton disagrees, rightButton agrees). */
    static void answerConsent(int buttonId) {
        await(() -> consent() != null);
        consent().findViewById(buttonId).performClick();
    }

    /** The consent dialog among those shown, newest first (a late answer of an earlier screen may show one after it). */
    static Dialog consent() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof UserPrivacyPolicyDialog) return shown.get(i);
        }
        return null;
    }

    /**
     * After consent the splash calls the server and then starts the home screen: at once on a
     * later start, after the guide pages (the user turns to the last one and taps it) on the first.
     */
    static HomeActivity followToHome(SplashActivity splash) {
        ViewPager guide = splash.findViewById(com.zenbefen.android.gstv.R.id.vp_welcomes);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null
                || (guide.getVisibility() == View.VISIBLE && guide.getAdapter().getCount() > 0));
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < guide.getChildCount(); i++) {
                if (guide.getChildAt(i).hasOnClickListeners()) guide.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("the splash started no screen");
        // Android hands the bound PlayService's binder to HomeActivity; Robolectric needs it named.
        PlayService playService = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(splash, PlayService.class), playService.onBind(null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        await(() -> texts(home).contains("爆料"));
        return home;
    }

    /** Runs the main looper (with its clock) while the answers from the server come in. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Taps the view as a user does: fails unless it shows in its window with a size (the window laid out anew first). */
    static void tapShown(View view) {
        View root = view.getRootView();
        view.requestLayout();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError((view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId())) + " is not shown: " + shown);
        }
        view.performClick();
    }

    /** The texts shown on the screen, in layout order. */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private StartDriver() {
    }
}
