package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.medianumber.UserMediaNumberDetailActivity;
import com.evterio.news.page.channel.ChannelControlActivity;
import com.evterio.news.page.comment.CommonTabFragment;
import com.evterio.news.page.comment.CommonTabListFragment;
import com.evterio.news.page.list.items.WaterFallTopicViewHolder;
import com.evterio.news.page.livedetail.LiveImageDetailActivity;
import com.evterio.news.page.livedetail.PlayerStandardActivity;
import com.evterio.news.page.persontopic.PersonTopicDetailsActivity;
import com.evterio.news.page.service.ServiceFragment;
import com.evterio.news.page.videodetail.VideoDetailActivity;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.player.PlayerStandardFullscreen;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import android.support.v4.view.NoPreloadViewPager;

/** More screens of the news pages: the district's service places, video news, person topics, the waterfall of topics, the 政务 tab's 专题 row, the full-screen player, the channel button. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        // The first test class in a JVM starts the server; later classes only reset it to its seed
        // data, so each class sees the same follows and reports.
        StartDriver.startServer();
    }

    /** The bottom tab at that index, tapped; answers its page. */
    private static Fragment bottomTab(HomeActivity home, int index) {
        // Finds the bottom-menu view whose tag under home_bottom_menu_index equals the index, and
        // taps it.
        NewsDriver.view(home, v -> Integer.valueOf(index).equals(v.getTag(com.zenbefen.android.gstv.R.id.home_bottom_menu_index))).performClick();
        // A condition that is never true makes await run all 300 rounds: 200 ms of looper clock
        // each, 60 s in all, plus about 6 s of real sleep. That lets the tab's page attach and its
        // requests answer.
        StartDriver.await(() -> false);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only the first CommonTabFragment is taken, and only for index 1. Any other index
            // falls through to the AssertionError.
            if (f instanceof CommonTabFragment && index == 1) return f;
        }
        throw new AssertionError("no page of tab " + index);
    }

    /** The 政务 tab's channel of that name, once the tab has its server's channels. */
    private static Fragment govChannel(HomeActivity home, String name) {
        NoPreloadViewPager pager = (NoPreloadViewPager) NewsDriver.find(bottomTab(home, 1).getView(), v -> v instanceof NoPreloadViewPager);
        // More than three pages means the pager holds the server's channel list and not just its
        // first pages. await returns silently on timeout, so a short list surfaces in
        // NewsDriver.channel.
        StartDriver.await(() -> pager.getAdapter().getCount() > 3);
        return NewsDriver.channel(pager, name);
    }

    @Test
    public void theDistrictChannelListsItsServicePlacesAndAChoiceSwitchesThePlace() {
        HomeActivity home = NewsDriver.home();
        Fragment page = govChannel(home, "城关区");
        assertTrue(page instanceof ServiceFragment);
        // await never fails by itself, so every wait in these tests is followed by an assertion
        // that does the failing.
        StartDriver.await(() -> StartDriver.textsOf(page.getView()).contains("东门街道"));
        RecyclerView places = NewsDriver.list(page.getView());
        assertTrue(NewsDriver.texts(places).toString(), StartDriver.textsOf(places).containsAll(Arrays.asList("城关街道", "东门街道")));
        // The list holds only the district's own streets; another county's name must not appear.
        assertFalse(StartDriver.textsOf(places).contains("当涂县"));

        NewsDriver.row(places, "东门街道").performClick();
        // Choosing a place writes its company and product ids into SpManager, where the following
        // requests can read them.
        assertEquals("dongmen-jd", SpManager.getInstance().get("COMPANDID"));
        assertEquals("dongmen_jd_app", SpManager.getInstance().get("PRODUCTID"));
        // The 当前 marker moves to the chosen row and leaves the old one. The row is looked up again
        // because the list may have rebound it.
        assertTrue(StartDriver.textsOf(NewsDriver.row(places, "东门街道")).contains("当前"));
        assertFalse(StartDriver.textsOf(NewsDriver.row(places, "城关街道")).contains("当前"));
        TextView place = (TextView) NewsDriver.view(home, v -> v.getId() == com.evterio.news.R.id.home_now_location);
        // The home header's location label updates later than the list, hence the wait before
        // comparing.
        StartDriver.await(() -> "东门街道".contentEquals(place.getText()));
        assertEquals("东门街道", place.getText().toString());
    }

    @Test
    public void aVideoByAMediaAccountSharesReportsAndOpensItsAuthor() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        View card = NewsDriver.row(NewsDriver.list(NewsDriver.channel(home, "视频").getView()), "采石矶晨练的人们");
        card.findViewById(com.evterio.news.R.id.fl_video).performClick();
        VideoDetailActivity video = NewsDriver.next(home);
        StartDriver.await(() -> StartDriver.texts(video).contains("雨山文旅"));
        assertTrue(StartDriver.texts(video).toString(), StartDriver.texts(video).containsAll(Arrays.asList("采石矶晨练的人们", "雨山文旅")));

        // Following the author counts on the server; following no more counts down again.
        TextView follow = video.findViewById(com.evterio.news.R.id.focus);
        StartDriver.await(() -> "关注".contentEquals(follow.getText()));
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        StartDriver.await(() -> "已关注".contentEquals(follow.getText()));
        // The screen must show the new count of 1粉丝 and the server must hold the follow. A label
        // change alone would pass without any post.
        assertTrue(StartDriver.texts(video).toString(), StartDriver.texts(video).contains("1粉丝") && followsAuthor());
        follow.performClick();
        StartDriver.await(() -> "关注".contentEquals(follow.getText()));
        // The second tap must remove the server's follow record again.
        assertFalse(followsAuthor());

        // The share sheet copies the video's page address and reports the video.
        StartDriver.tapShown(NewsDriver.byId(video, com.evterio.news.R.id.sharePic));
        button("复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) video.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address must name the video's document id.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("doc-1802"));
        try {
            Thread.sleep(800); // the share sheet opens at most once in 750 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        NewsDriver.byId(video, com.evterio.news.R.id.sharePic).performClick();
        button("举报").performClick();
        // The report dialog is the newest one; whichever Button NewsDriver.find returns in it is
        // used as the report reason.
        Button reason = (Button) NewsDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof Button);
        reason.performClick();
        // Success is read from the server's reports state, because the reason tap may close the
        // dialog without leaving anything on screen.
        StartDriver.await(() -> reported("doc-1802"));
        assertTrue(reported("doc-1802"));

        // The author's head opens the account's profile.
        NewsDriver.byId(video, com.evterio.news.R.id.headThumbnail).performClick();
        Activity profile = NewsDriver.next(video);
        // Tapping the head has to start the media account's profile, not some other screen.
        assertTrue(profile instanceof UserMediaNumberDetailActivity);
        TextView name = profile.findViewById(com.evterio.medianumber.R.id.name);
        StartDriver.await(() -> "雨山文旅".contentEquals(name.getText()));
        assertEquals("雨山文旅", name.getText().toString());
    }

    @Test
    public void aPersonTopicShowsThePersonItsReportsAndItsIntro() {
        HomeActivity home = NewsDriver.home();
        View card = NewsDriver.row(NewsDriver.list(NewsDriver.channel(home, "专题").getView()), "李白");
        card.findViewById(com.evterio.news.R.id.item_ll_person).performClick();
        PersonTopicDetailsActivity person = NewsDriver.next(home);
        // The report list loads after the header, so the wait targets the last text to arrive.
        StartDriver.await(() -> StartDriver.texts(person).contains("李白诗歌节系列活动在采石矶开幕"));
        assertTrue(StartDriver.texts(person).toString(), StartDriver.texts(person).containsAll(Arrays.asList(
                "人物主页", "李白", "唐代诗人，终老当涂", "最新报道", "人物简介", "李白诗歌节系列活动在采石矶开幕")));
        assertTrue(NewsDriver.byId(person, com.evterio.news.R.id.tv_person_desc).getGlobalVisibleRect(new android.graphics.Rect())); // the header shows above the tabs
        // Its share sheet copies the person page's address.
        NewsDriver.byId(person, com.evterio.news.R.id.rightButton).performClick();
        button("复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) person.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied address has to end with the person topic's id.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("topic-person-libai"));
        NoPreloadViewPager tabs = (NoPreloadViewPager) NewsDriver.view(person, v -> v instanceof NoPreloadViewPager);
        // The call is made for its effect on the tabs pager and its returned page is dropped. The
        // intro view is then searched for across the whole activity.
        NewsDriver.channel(tabs, "人物简介");
        TextView intro = (TextView) NewsDriver.view(person, v -> v.getId() == com.evterio.news.R.id.tv_person_topic_intro);
        assertEquals("李白晚年寓居当涂，身后葬于青山，采石矶有太白楼。", intro.getText().toString());
    }

    @Test
    public void theDiscoverChannelsWaterfallShowsItsTopicsAndOneOpensItsPersonPage() {
        HomeActivity home = NewsDriver.home();
        RecyclerView list = NewsDriver.list(NewsDriver.channel(home, "发现").getView());
        // The wait reads the texts through NewsDriver.layout(list), and only then is the row
        // looked up.
        StartDriver.await(() -> StartDriver.textsOf(NewsDriver.layout(list)).contains("诗仙李白与马鞍山"));
        View fall = NewsDriver.row(list, "诗仙李白与马鞍山");
        // The waterfall row holds exactly these two topic titles, in this order.
        assertEquals(Arrays.asList("2026马鞍山国际吟诗节", "诗仙李白与马鞍山"), StartDriver.textsOf(fall));
        // Within the row, the waterfall item holding the wanted title is found, and then its
        // picture view.
        View picture = NewsDriver.find(fall, v -> v instanceof WaterFallTopicViewHolder
                && StartDriver.textsOf(v).contains("诗仙李白与马鞍山")).findViewById(com.evterio.news.R.id.iv_item_water_fall);
        // The picture must be loaded from the topic's static image on the server.
        assertTrue(UserCentreTest.shownUrl(picture).endsWith("/static/topic/libai.jpg"));
        picture.performClick();
        PersonTopicDetailsActivity person = NewsDriver.next(home);
        StartDriver.await(() -> StartDriver.texts(person).contains("李白诗歌节系列活动在采石矶开幕"));
        assertTrue(StartDriver.texts(person).toString(), StartDriver.texts(person).containsAll(Arrays.asList("李白", "唐代诗人，终老当涂")));
    }

    @Test
    public void theGovTopicChannelsRowShowsItsTopicsAndLivesAndACardOpensItsLive() {
        HomeActivity home = NewsDriver.home();
        Fragment page = govChannel(home, "专题");
        assertTrue(page instanceof CommonTabListFragment);
        StartDriver.await(() -> StartDriver.textsOf(page.getView()).contains("采石矶元宵灯会图文直播"));
        View row = NewsDriver.row(NewsDriver.list(page.getView()), "采石矶元宵灯会图文直播");
        // The row lists its two topics first and then its three lives, in this order, so the
        // lantern live is the fifth entry.
        assertEquals(Arrays.asList("2026马鞍山国际吟诗节", "诗仙李白与马鞍山", "两会网上直播间", "2026马鞍山马拉松直播", "采石矶元宵灯会图文直播"),
                StartDriver.textsOf(row));
        // fl_item5 is the fifth slot, which matches the fifth title above, the lantern live.
        View lantern = row.findViewById(com.evterio.news.R.id.fl_item5).findViewById(com.evterio.news.R.id.item_image);
        assertTrue(UserCentreTest.shownUrl(lantern).endsWith("/static/live/event-lantern.jpg"));
        lantern.performClick();
        Activity live = NewsDriver.next(home);
        assertTrue(live instanceof LiveImageDetailActivity);
        // LiveTest.shown gives the live's texts; they are joined with | so that one contains check
        // covers all of them.
        StartDriver.await(() -> String.join("|", LiveTest.shown(live)).contains("游园人数已超三万"));
        assertTrue(String.join("|", LiveTest.shown(live)).contains("采石矶元宵灯会图文直播"));
    }

    @Test
    public void aVideoOfAPictureAndTextLivePlaysInTheFullScreenPlayer() {
        HomeActivity home = NewsDriver.home();
        // The live is started straight from LiveTest.push's intent instead of through the list.
        Activity live = NewsDriver.started(LiveTest.push(home, "event-lantern"));
        StartDriver.await(() -> String.join("|", LiveTest.shown(live)).contains("游园人数已超三万"));
        // Finds the shown text of the post that carries a video.
        View row = NewsDriver.view(live, v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains("游园人数已超三万"));
        while (row.findViewById(com.evterio.news.R.id.videoImage) == null) row = (View) row.getParent();
        row.findViewById(com.evterio.news.R.id.videoImage).performClick();
        PlayerStandardActivity player = NewsDriver.next(live);
        PlayerStandardFullscreen jz = player.findViewById(com.evterio.news.R.id.jz_player);
        // The player's current source, taken from its data sources at currentUrlMapIndex, has to
        // be the post's video file.
        assertTrue(String.valueOf(JZUtils.getCurrentFromDataSource(jz.dataSourceObjects, jz.currentUrlMapIndex)).endsWith("/static/live/pt-4.mp4"));
        // On the mobile network the player asks first; the user plays on.
        button(player.getString(cn.jzvd.R.string.tips_not_wifi_confirm)).performClick();
        // Lets the player run after the confirm, through all of await's rounds.
        StartDriver.await(() -> false);
        // The full-screen button turns the video to full screen; back closes the player.
        jz.fullscreenButton.performClick();
        // The full-screen state is read from JZVideoPlayerManager's current player rather than
        // from jz.
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
        jz.backButton.performClick();
        // Back on the full-screen player finishes the whole activity.
        assertTrue(player.isFinishing());
    }

    @Test
    public void theChannelButtonListsTheTabsChannelsAndATapTurnsToOne() {
        HomeActivity home = NewsDriver.home();
        NoPreloadViewPager channels = NewsDriver.channels(home);
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Collects every page title of the channel pager, in pager order, before the channel
        // button is touched.
        for (int i = 0; i < channels.getAdapter().getCount(); i++) titles.add(channels.getAdapter().getPageTitle(i).toString());
        StartDriver.tapShown(NewsDriver.byId(home, com.zenbefen.evterio.base.R.id.channelControl));
        ChannelControlActivity control = NewsDriver.next(home);
        // Waits until the control screen shows as many texts as there are channels.
        StartDriver.await(() -> StartDriver.texts(control).size() == titles.size());
        // Equal lists mean the same channels in the same order, with no extra text on the screen.
        assertEquals(titles, StartDriver.texts(control));
        NewsDriver.view(control, v -> v instanceof TextView && "民生".contentEquals(((TextView) v).getText())).performClick();
        assertTrue(control.isFinishing());
        // Picking 民生 closes the control screen and turns the home pager to that channel.
        assertEquals("民生", channels.getAdapter().getPageTitle(channels.getCurrentItem()).toString());
    }

    /** The shown dialog's button of that text (the newest dialog that has one). */
    private static Button button(String text) {
        // Walks the shown dialogs newest first and skips those already dismissed. This way a
        // closed share sheet never gives up a stale button, and the newest open dialog with that
        // text wins.
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            View found = NewsDriver.find(shown.get(i).getWindow().getDecorView(),
                    v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
            if (found != null) return (Button) found;
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * True when the server's follows hold the signed-in user u-1001 following fans-mn-2, the
     * video's author.
     */
    private static boolean followsAuthor() {
        for (com.google.gson.JsonElement e : StartDriver.server().state("follows")) {
            if ("u-1001".equals(e.getAsJsonObject().get("userId").getAsString())
                    && "fans-mn-2".equals(e.getAsJsonObject().get("beFollowedId").getAsString())) return true;
        }
        return false;
    }

    /**
     * True when any report in the server's state has this content id. One match is enough, and
     * duplicates do not matter.
     */
    private static boolean reported(String docId) {
        for (com.google.gson.JsonElement e : StartDriver.server().state("reports")) {
            if (docId.equals(e.getAsJsonObject().get("contentId").getAsString())) return true;
        }
        return false;
    }
}
