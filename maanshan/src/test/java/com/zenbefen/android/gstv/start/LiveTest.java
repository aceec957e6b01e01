package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.jzvd.JZUtils;

/** The audio-visual (视听) tab and the live rooms, reached from the start as a user does. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @BeforeClass
    public static void server() throws Exception {
        StartDriver.startServer();
    }

    /** The 视听 tab lists the server's TV channels and plays the first inline; a tap on another plays that one. */
    @Test
    public void tvTabPlaysTheChannelsOfTheServer() {
        HomeActivity home = liveTab();
        View tab = find(home.getWindow().getDecorView(), v -> v.getId() == com.evterio.frequencyroom.R.id.live_pager);
        StartDriver.await(() -> shown(home, tab).contains("马鞍山公共频道"));
        List<String> shown = shown(home, tab);
        assertTrue(shown.toString(), shown.containsAll(List.of("电视", "广播", "换台", "马鞍山新闻综合", "马鞍山科教生活")));
        assertTrue(playing(home), playing(home).contains("/static/live/tv-1.m3u8?auth_key="));
        click(home, "马鞍山科教生活");
        StartDriver.await(() -> playing(home).contains("tv-2.m3u8"));
        assertTrue(playing(home), playing(home).contains("/static/live/tv-2.m3u8?auth_key="));
    }

    /** The channel's topics and columns list their replays; a chosen one lists its own; a replay opens its article page. */
    @Test
    public void topicsAndColumnsListTheirReplays() {
        HomeActivity home = liveTab();
        View tab = find(home.getWindow().getDecorView(), v -> v.getId() == com.evterio.frequencyroom.R.id.live_pager);
        StartDriver.await(() -> shown(home, tab).containsAll(List.of("江东大地：采石古镇", "马鞍山新闻 12月15日")));
        assertTrue(shown(home, tab).toString(), shown(home, tab).containsAll(List.of("诗城记忆", "百姓热线", "马鞍山新闻 12月14日")));
        click(home, "诗城记忆");
        StartDriver.await(() -> shown(home, tab).contains("诗城记忆：李白与采石矶"));
        click(home, "百姓热线");
        StartDriver.await(() -> shown(home, tab).contains("百姓热线：老旧小区加装电梯"));
        click(home, "百姓热线：老旧小区加装电梯");
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.evterio.news.page.newsdetail.CommonNewsDetailActivity", next.getComponent().getClassName());
        assertEquals("replay-3", next.getStringExtra("DOC_ID"));
    }

    static HomeActivity liveTab() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        find(home.getWindow().getDecorView(), v -> Integer.valueOf(3).equals(v.getTag(R.id.home_bottom_menu_index))).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static com.zenbefen.android.gstv.ui.activity.SplashActivity startAgreed() {
        com.zenbefen.android.gstv.ui.activity.SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.rightButton);
        return splash;
    }

    /** The stream the TV tab's inline player is set up with ("" when none). */
    private static String playing(HomeActivity home) {
        for (View v : all(home.getWindow().getDecorView(), v -> v instanceof PlayerStandardShowBack)) {
            PlayerStandardShowBack player = (PlayerStandardShowBack) v;
            if (player.dataSourceObjects != null) {
                return String.valueOf(JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
            }
        }
        return "";
    }

    /**
     * The texts on the screen, with each list laid out in full first (the lists here sit in
     * placeholder layouts that give them no height of their own, so they would lay out no rows).
     */
    static List<String> shown(android.app.Activity activity) {
        return shown(activity, activity.getWindow().getDecorView());
    }

    /** As shown(activity), laying out the lists under root only. */
    static List<String> shown(android.app.Activity activity, View root) {
        for (View v : all(root, v -> v instanceof RecyclerView)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 320, 4000);
        }
        return StartDriver.texts(activity);
    }

    /** Taps the clickable view that shows this text. */
    static void click(android.app.Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()) && t.isShown());
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View find(View view, Predicate<View> match) {
        List<View> found = all(view, match);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<View> all(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        collect(view, match, out);
        return out;
    }

    private static void collect(View view, Predicate<View> match, List<View> out) {
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, out);
            }
        }
    }
}
