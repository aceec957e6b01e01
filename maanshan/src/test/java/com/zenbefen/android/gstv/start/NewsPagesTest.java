/*
 * Opens the news pages reached from the channels and checks each against the test server. Covered
 * are the linked broadcast's specials and their page, a topic, video news with its description and
 * likes, the short-video swipe player with its likes and comment sheet, a web page's share sheet,
 * and a page looked up by its route. Like and unlike are checked both on screen and by asking the
 * server through NewsDriver.liked, which asks on behalf of u-1001, the user NewsDriver.signIn()
 * signs in. Taps that repeat a like wait between them, because a repeat that comes too soon is
 * dropped.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.page.lianbo.YunnanSecondActivity;
import com.evterio.news.page.newsdetail.CommonNewsDetailActivity;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.page.videodetail.VideoDetailActivity;
import com.evterio.shortvideo.detailtab.ShortVideoDetailTabOneActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The news pages opened from the channels: linked broadcast, topics, video news, short videos. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any test builds the app.
        StartDriver.startServer();
    }

    @Test
    public void theLinkedBroadcastListsItsSpecialsWhosePageShowsItsArticlesAndLive() {
        HomeActivity home = NewsDriver.home();
        Fragment lianbo = NewsDriver.channel(home, "联播");
        RecyclerView specials = NewsDriver.list(lianbo.getView());
        // Waits for exactly two specials; the server also holds another place's, and those must
        // not be listed.
        StartDriver.await(() -> NewsDriver.layout(specials).getChildCount() == 2);
        // The place's specials only (the server also holds another place's).
        assertEquals(Arrays.asList(Arrays.asList("安徽新闻联播"), Arrays.asList("马鞍山新闻")), NewsDriver.texts(specials));
        NewsDriver.row(specials, "马鞍山新闻").performClick();
        YunnanSecondActivity page = NewsDriver.next(home);
        // The special's articles load after the page opens, so the test waits on one of them.
        StartDriver.await(() -> StartDriver.texts(page).contains("冬季供暖咨询热线开通 市民可拨打12345"));
        assertTrue(StartDriver.texts(page).toString(), StartDriver.texts(page).containsAll(Arrays.asList(
                "市政府常务会议研究部署冬季安全生产工作", "马鞍山新闻综合频道")));
        // The first visible list in the special's page is the one searched for the article row.
        NewsDriver.row(NewsDriver.list(page.getWindow().getDecorView()), "市政府常务会议研究部署冬季安全生产工作").performClick();
        CommonNewsDetailActivity article = NewsDriver.next(page);
        assertEquals("doc-1201", article.getIntent().getStringExtra("DOC_ID"));
    }

    @Test
    public void aTopicOpensWithItsTabsAndTheirArticles() {
        HomeActivity home = NewsDriver.home();
        View card = NewsDriver.row(NewsDriver.list(NewsDriver.channel(home, "专题").getView()), "2026马鞍山国际吟诗节");
        // The card's picture is found within the card and must be shown, since a card can hold
        // more than one view with that id.
        NewsDriver.find(card, v -> v.getId() == R.id.bigPicImage && v.isShown()).performClick();
        TopicDetailActivity topic = NewsDriver.next(home);
        StartDriver.await(() -> StartDriver.texts(topic).contains("李白诗歌节系列活动在采石矶开幕"));
        assertTrue(StartDriver.texts(topic).toString(), StartDriver.texts(topic).containsAll(Arrays.asList("活动动态", "相关新闻")));
    }

    @Test
    public void aVideoNewsPageShowsItsVideoAndCommentsAndATapLikesIt() {
        HomeActivity home = NewsDriver.home();
        // Signed in before the page opens, so that the like is sent as u-1001.
        NewsDriver.signIn();
        VideoDetailActivity video = openVideo(home, "航拍雨山湖冬景");
        StartDriver.await(() -> StartDriver.texts(video).contains("航拍太美了"));
        assertTrue(StartDriver.texts(video).toString(), StartDriver.texts(video).containsAll(Arrays.asList("航拍雨山湖冬景", "航拍太美了")));
        // The description shows only once its arrow is tapped.
        assertFalse(StartDriver.texts(video).contains("雨山湖航拍"));
        StartDriver.tapShown(NewsDriver.byId(video, R.id.descOpenOrClose));
        assertTrue(StartDriver.texts(video).contains("雨山湖航拍"));
        // One tap on the like sends it: the server holds the reader's like.
        NewsDriver.byId(video, R.id.like_layout).performClick();
        // The like reaches the server after the tap, so the server is polled until it reports
        // doc-1801 as liked.
        StartDriver.await(() -> NewsDriver.liked("doc-1801"));
        assertTrue(NewsDriver.liked("doc-1801"));
    }

    /** The video page of the 视频 channel's card with this title. */
    private static VideoDetailActivity openVideo(HomeActivity home, String title) {
        // The card is found by its title among the 视频 channel's laid-out rows.
        View card = NewsDriver.row(NewsDriver.list(NewsDriver.channel(home, "视频").getView()), title);
        card.findViewById(R.id.fl_video).performClick();
        return NewsDriver.next(home);
    }

    /** The like icon the video page shows. */
    private static int likeIcon(VideoDetailActivity video) {
        // Reads the resource id the shown drawable was created from, so tests can compare it with
        // the like and liked icons.
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) video.findViewById(R.id.likePic)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSecondTapOnTheVideoNewsPageTakesTheLikeBack() throws InterruptedException {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        VideoDetailActivity video = openVideo(home, "采石矶晨练的人们");
        StartDriver.await(() -> StartDriver.texts(video).contains("采石矶晨练的人们"));
        // A like is sent for doc-1802 here; the page then asks the server for its state and
        // switches to the liked icon.
        NewsDriver.byId(video, R.id.like_layout).performClick();
        // The page asks the server whether the reader likes it: the liked icon.
        StartDriver.await(() -> likeIcon(video) == R.drawable.base_icon_like_select);
        assertTrue(NewsDriver.liked("doc-1802"));
        // Waits out the window in which a repeated tap is ignored; without it, the second tap
        // would not take the like back.
        Thread.sleep(600); // a second tap within half a second would be dropped
        NewsDriver.byId(video, R.id.like_layout).performClick();
        StartDriver.await(() -> likeIcon(video) == R.drawable.base_icon_like);
        // The second tap must remove the like on the server as well as on screen.
        assertFalse(NewsDriver.liked("doc-1802"));
        assertEquals(R.drawable.base_icon_like, likeIcon(video));
    }

    @Test
    public void theShortVideoChannelOpensTheSwipePlayerOnItsVideos() throws InterruptedException {
        HomeActivity home = NewsDriver.home();
        NewsDriver.channel(home, "小视频");
        // Turning to 小视频 starts the swipe player by itself; peek leaves the started intent in
        // place so next can still take it.
        StartDriver.await(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        ShortVideoDetailTabOneActivity swipe = NewsDriver.next(home);
        // The swipe player's list is laid out, so its first video's row exists as a child.
        RecyclerView videos = NewsDriver.layout((RecyclerView) NewsDriver.view(swipe, v -> v.getId() == com.evterio.shortvideo.R.id.recyclerview));
        StartDriver.await(() -> NewsDriver.layout(videos).getChildCount() > 0);
        // The server holds two short videos for this channel.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertTrue(StartDriver.textsOf(videos.getChildAt(0)).toString(), StartDriver.textsOf(videos.getChildAt(0)).contains("12"));
        // Signed out, a like opens the login screen and counts nothing.
        StartDriver.tapShown(videos.getChildAt(0).findViewById(com.evterio.shortvideo.R.id.unLikeView));
        assertEquals("com.evterio.usercenter.login.LoginActivity", org.robolectric.Shadows.shadowOf(swipe).getNextStartedActivity().getComponent().getClassName());
        // The count stays at 12, so the refused like changed nothing on screen.
        assertTrue(StartDriver.textsOf(videos.getChildAt(0)).toString(), StartDriver.textsOf(videos.getChildAt(0)).contains("12"));
        NewsDriver.signIn();
        // Waits out the one-second window after the last tap, in which a like is ignored.
        Thread.sleep(1000); // a like within a second of the last tap is dropped
        // One tap likes (IInteract): the page counts it at once, the server holds it; a later tap takes it back.
        StartDriver.tapShown(videos.getChildAt(0).findViewById(com.evterio.shortvideo.R.id.unLikeView));
        StartDriver.await(() -> NewsDriver.liked("doc-2001"));
        assertTrue(NewsDriver.liked("doc-2001"));
        assertTrue(StartDriver.textsOf(videos.getChildAt(0)).toString(), StartDriver.textsOf(videos.getChildAt(0)).contains("13"));
        Thread.sleep(600); // a second tap within half a second would be dropped
        // Once liked, the row shows a different control, and tapping it takes the like back,
        // bringing the count to 12 again.
        StartDriver.tapShown(videos.getChildAt(0).findViewById(com.evterio.shortvideo.R.id.addLikeView));
        StartDriver.await(() -> !NewsDriver.liked("doc-2001"));
        assertFalse(NewsDriver.liked("doc-2001"));
        assertTrue(StartDriver.textsOf(videos.getChildAt(0)).contains("12"));

        // The comment sheet is hidden until the comment icon opens it; a comment written there is listed; 关闭 hides it.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(NewsDriver.byId(swipe, com.evterio.shortvideo.R.id.bottomSheetView));
        // The sheet starts hidden, so the later expanded state can only have come from the tap on
        // the comment icon.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        StartDriver.tapShown(videos.getChildAt(0).findViewById(com.evterio.shortvideo.R.id.commentsIV));
        StartDriver.await(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // The 说点什么吧 prompt opens the comment box; the pause after it lets the dialog's fragment
        // exist before it is filled.
        StartDriver.tapShown(NewsDriver.view(swipe, v -> v instanceof TextView && "说点什么吧".contentEquals(((TextView) v).getText())));
        StartDriver.await(() -> false);
        // The first fragment of the swipe player is taken as the page whose child fragments hold
        // the "COMMENT" dialog.
        Fragment page = swipe.getSupportFragmentManager().getFragments().get(0);
        NewsDriver.comment(page, "晨练真精神");
        StartDriver.await(() -> StartDriver.texts(swipe).contains("晨练真精神"));
        // The sheet shows the new comment and a total of one.
        assertTrue(StartDriver.texts(swipe).toString(), StartDriver.texts(swipe).containsAll(Arrays.asList("晨练真精神", "全部评论(1)")));
        StartDriver.tapShown(NewsDriver.view(swipe, v -> v instanceof TextView && "关闭".contentEquals(((TextView) v).getText())));
        StartDriver.await(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
    }

    @Test
    public void aWebPageSharesThroughTheShareSheetAndTheScenePageComesByItsPath() {
        // A first start answers consent, so the splash built next goes straight to its advert, as
        // a later start does.
        NewsDriver.home();
        // The advert's page (a later start): its share sheet copies the page's address.
        com.zenbefen.android.gstv.ui.activity.SplashActivity splash = StartDriver.splash();
        View advert = splash.findViewById(com.zenbefen.android.gstv.R.id.iv_splashadv);
        StartDriver.await(() -> advert.getVisibility() == View.VISIBLE);
        advert.performClick();
        com.evterio.news.page.htmlcontent.WebViewActivity page = NewsDriver.next(splash);
        NewsDriver.byId(page, R.id.rightButton).performClick();
        // Tapping the share button shows the share sheet as the latest dialog.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        NewsDriver.find(sheet.getWindow().getDecorView(), v -> v instanceof android.widget.Button
                && "复制链接".contentEquals(((android.widget.Button) v).getText())).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Copying a link puts the page's address into the system clipboard as its first item.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/static/h5/poetry-festival.html"));

        // Asks ARouter for whatever is registered at the scene-page path; navigation returns the
        // built object, so the type check shows the path is registered.
        Object scene = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(com.zenbefen.evterio.base.arouter.AroutePath.SCENE_WEBVIEW_FRAGMENT).navigation();
        assertTrue(scene instanceof com.evterio.news.page.scenewebview.SceneWebViewFragment);
    }
}
