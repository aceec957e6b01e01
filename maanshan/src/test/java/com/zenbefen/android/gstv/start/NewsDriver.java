package com.zenbefen.android.gstv.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.R;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

import android.support.v4.view.NoPreloadViewPager;

/** Goes where a user goes in the news pages: home, a channel, a tap that opens the next screen. */
final class NewsDriver {

    /** The app's start (consent agreed) up to the home screen, on its news tab. */
    static HomeActivity home() {
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.rightButton);
        HomeActivity home = StartDriver.followToHome(splash);
        StartDriver.await(() -> list(home) != null && list(home).getAdapter().getItemCount() > 1);
        return home;
    }

    /** Signs u-1001 in as the login screen does: the server's answer to its password, stored. */
    static void signIn() {
        signIn("13805550001", "e99a18c428cb38d5f260853678922e03");
    }

    /** Signs the user of that phone in as the login screen does: the server's answer to the password (MD5), stored. */
    static void signIn(String phone, String passwordMd5) {
        String url = com.zenbefen.evterio.base.onair.OnAirConsts.publicUrl() + "api/xy/toc/v1/login"
                + com.zenbefen.evterio.base.onair.OnAirConsts.faBuAppCode();
        String body = "{\"phone\":\"" + phone + "\",\"mmMd5\":\"" + passwordMd5 + "\"}";
        try (okhttp3.Response answer = com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager.getInstance().getClient()
                .newCall(new okhttp3.Request.Builder().url(url)
                        .post(okhttp3.RequestBody.create(body, okhttp3.MediaType.get("application/json"))).build()).execute()) {
            com.zenbefen.evterio.base.manager.userinfo.SaveUserInfoUtils.saveUserInfo(com.alibaba.fastjson.JSON.parseObject(
                    answer.body().string(), com.zenbefen.evterio.base.model.UserInfo.class));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the server sends for a page or picture the app loads from it: the type, a line, the body (a 200 answer). */
    static String fetch(String url) {
        try (okhttp3.Response answer = com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager.getInstance().getClient()
                .newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            if (answer.code() != 200) throw new AssertionError(answer.code() + " " + url);
            return answer.header("Content-Type") + "\n" + answer.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the server holds u-1001's like of that id (asked as the app's like check asks). */
    static boolean liked(String id) {
        String url = com.zenbefen.evterio.base.onair.OnAirConsts.publicUrl() + "fabu/maanshan/maanshan_app/v2/pushUp/checkPushUp?userId=u-1001";
        try (okhttp3.Response answer = com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager.getInstance().getClient()
                .newCall(new okhttp3.Request.Builder().url(url).post(okhttp3.RequestBody.create("{\"beLikeId\":\"" + id + "\"}",
                        okhttp3.MediaType.get("application/json"))).build()).execute()) {
            return answer.body().string().contains("true");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The news tab's channel pager. */
    static NoPreloadViewPager channels(Activity home) {
        return (NoPreloadViewPager) view(home, v -> v instanceof NoPreloadViewPager && v.getId() == com.evterio.news.R.id.rip2_pager);
    }

    /** Turns the news tab to the channel of that name once the tab lists it; answers the channel's page. */
    static Fragment channel(Activity home, String name) {
        StartDriver.await(() -> channels(home) != null && channels(home).getAdapter() != null && index(channels(home), name) >= 0);
        return channel(channels(home), name);
    }

    /** Turns a tab's channel pager to the channel of that name; answers the channel's page. */
    static Fragment channel(NoPreloadViewPager pager, String name) {
        int i = index(pager, name);
        if (i < 0) throw new AssertionError("no channel " + name);
        pager.setCurrentItem(i);
        StartDriver.await(() -> false);
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static int index(NoPreloadViewPager pager, String name) {
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (name.contentEquals(pager.getAdapter().getPageTitle(i))) return i;
        }
        return -1;
    }

    /** Writes the text into the page's open comment box (its "COMMENT" dialog) and sends it. */
    static void comment(Fragment page, String text) {
        View box = ((com.evterio.add_comment.CommentDialog) page.getChildFragmentManager().findFragmentByTag("COMMENT")).getView();
        ((android.widget.EditText) find(box, v -> v instanceof android.widget.EditText)).setText(text);
        find(box, v -> v instanceof android.widget.Button && "发送".contentEquals(((android.widget.Button) v).getText())).performClick();
    }

    /** The shown list of the screen (or of a page), laid out on a phone-sized area. */
    static RecyclerView list(Activity activity) {
        return layout((RecyclerView) view(activity, v -> v instanceof RecyclerView && v.isShown()
                && v.getId() == com.evterio.news.R.id.recycler_view));
    }

    static RecyclerView list(View root) {
        return layout((RecyclerView) find(root, v -> v instanceof RecyclerView && v.getVisibility() == View.VISIBLE));
    }

    static RecyclerView layout(RecyclerView list) {
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        return list;
    }

    /** The list row whose texts hold text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartDriver.textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static java.util.List<java.util.List<String>> texts(RecyclerView list) {
        java.util.List<java.util.List<String>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(StartDriver.textsOf(list.getChildAt(i)));
        return rows;
    }

    /** The screen the app started last from this one, started as Android would; null when none. */
    static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : started(intent);
    }

    /** The screen that intent starts, started as Android would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A started(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A next = Robolectric.buildActivity(type, intent).setup().get();
            StartDriver.await(() -> false);
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View view(Activity activity, Predicate<View> match) {
        return find(activity.getWindow().getDecorView(), match);
    }

    static View byId(Activity activity, int id) {
        return view(activity, v -> v.getId() == id && v.isShown());
    }

    static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private NewsDriver() {
    }
}
