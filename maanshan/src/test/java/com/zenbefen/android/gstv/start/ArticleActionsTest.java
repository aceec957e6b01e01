/*
 * Runs the app under Robolectric against the shared test server, opens articles from the home
 * list, and checks each reader action both on screen and in the server's stored state. Every test
 * starts from `NewsDriver.home()`, and most sign in first, since likes, collections, history and
 * reports belong to a user. The article helper taps the row titled `TITLE` and waits for a known
 * text of the loaded page, so values read after it come from a loaded page. Server state is read
 * back through `StartDriver.server().state`, whose named lists (follows, reports) are JSON arrays
 * that the assertions search.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.page.newsdetail.CommonNewsDetailActivity;
import com.evterio.usercenter.collection.CollectionActivity;
import com.evterio.usercenter.collection.CollectionApi;
import com.evterio.usercenter.mine.MineActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.evterio.base.ui.image.NumImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What a signed-in reader does on an article: like it, collect it, share it, report it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    /**
     * Title of the home-list row that the article helper opens; the collection, share and report
     * checks take its article to be doc-1003 on the server.
     */
    private static final String TITLE = "我市新增三条公交线路 覆盖郑蒲港新区";

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared server once for the class, before any activity is built.
        StartDriver.startServer();
    }

    /**
     * Taps the row and takes the detail activity that tap started, then blocks until its content
     * is shown. Called twice in one test, it yields a fresh activity whose values come from a new
     * server fetch.
     */
    private static CommonNewsDetailActivity article(HomeActivity home) {
        NewsDriver.row(NewsDriver.list(home), TITLE).performClick();
        CommonNewsDetailActivity detail = NewsDriver.next(home);
        StartDriver.await(() -> StartDriver.texts(detail).contains("马钢股份发布年度绿色低碳报告"));
        return detail;
    }

    /** The number the like icon draws. */
    private static String likes(CommonNewsDetailActivity detail) {
        try {
            // The count is only drawn, not held in a `TextView`, so it is read from
            // `NumImageView`'s private `number` field by reflection; a renamed field turns into an
            // `AssertionError`.
            java.lang.reflect.Field number = NumImageView.class.getDeclaredField("number");
            number.setAccessible(true);
            return (String) number.get(NewsDriver.byId(detail, R.id.likePic));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Looks only in the newest dialog's window, for a `Button` whose text equals this one exactly.
     */
    private static Button button(String text) {
        return (Button) NewsDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
    }

    @Test
    public void aLikeChangesTheCountTheArticleShowsNext() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        CommonNewsDetailActivity detail = article(home);
        View like = NewsDriver.byId(detail, R.id.like_layout);
        // Waiting until the like view is enabled keeps the click from landing before the article
        // is ready.
        StartDriver.await(like::isEnabled);
        like.performClick();
        // Expects exactly 1, so the test relies on doc-1003 starting with no likes in the seed.
        StartDriver.await(() -> "1".equals(likes(detail)));
        assertEquals("1", likes(detail));
        // Opened again, the article asks the server: the count it keeps.
        CommonNewsDetailActivity again = article(home);
        StartDriver.await(() -> "1".equals(likes(again)));
        assertEquals("1", likes(again));
    }

    /** The read count the article shows. */
    private static String reads(CommonNewsDetailActivity detail) {
        return ((android.widget.TextView) NewsDriver.byId(detail, R.id.viewCount)).getText().toString();
    }

    @Test
    public void aViewIsCountedInTheReadCountTheArticleShowsNext() {
        HomeActivity home = NewsDriver.home();
        CommonNewsDetailActivity detail = article(home);
        // The read-count text stays empty until the page has loaded, and `parseInt` would throw on
        // it.
        StartDriver.await(() -> !reads(detail).isEmpty());
        int shown = Integer.parseInt(reads(detail));
        // Opened again, the article shows the view the server kept.
        CommonNewsDetailActivity again = article(home);
        StartDriver.await(() -> !reads(again).isEmpty());
        // The second opening must show one more than the first; for example, 12 then 13, because
        // the first view was counted before the page was reopened.
        assertEquals(shown + 1, Integer.parseInt(reads(again)));
    }

    @Test
    public void aFirstViewShowsTheSeededViewsAndItself() {
        HomeActivity home = NewsDriver.home();
        // Opens a different article than `TITLE`, and its count is asserted as an exact number, so
        // opening it a second time in one run would move it past 46.
        NewsDriver.row(NewsDriver.list(home), "采石矶景区冬季开放时间调整").performClick();
        CommonNewsDetailActivity detail = NewsDriver.next(home);
        StartDriver.await(() -> !reads(detail).isEmpty());
        // The seed's 45 views of doc-1004 and this one.
        assertEquals("46", reads(detail));
    }

    @Test
    public void aCollectedArticleIsListedInTheCollections() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        CommonNewsDetailActivity detail = article(home);
        // The collect icon is tapped; the wait below polls the server's follows list until a
        // collection entry for doc-1003 appears.
        StartDriver.tapShown(NewsDriver.byId(detail, R.id.focusPic));
        StartDriver.await(() -> collected("doc-1003"));
        assertTrue(collected("doc-1003"));
        // The collections are reached the way a reader goes: home header, then the mine screen,
        // then its collections entry.
        home.findViewById(R.id.home_top_head).performClick();
        MineActivity mine = NewsDriver.next(home);
        mine.findViewById(com.evterio.usercenter.R.id.mycollection_layout).performClick();
        CollectionActivity collections = NewsDriver.next(mine);
        StartDriver.await(() -> StartDriver.texts(collections).contains(TITLE));
        assertTrue(StartDriver.texts(collections).toString(), StartDriver.texts(collections).contains(TITLE));
    }

    @Test
    public void aViewedArticleComesFirstInTheBrowseHistory() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        article(home);
        // No screen of the app opens the history list; the list's own opener with its type does.
        CollectionActivity.launch(home, "浏览历史", CollectionApi.TYPE_BROWSE);
        CollectionActivity history = NewsDriver.next(home);
        // The history screen's list is taken as the first `RecyclerView` found in its view tree.
        RecyclerView rows = (RecyclerView) NewsDriver.view(history, v -> v instanceof RecyclerView);
        StartDriver.await(() -> NewsDriver.layout(rows).getChildCount() > 0);
        // Only the first row is checked, so the article viewed just now must sit at the top.
        assertTrue(NewsDriver.texts(rows).toString(), StartDriver.textsOf(rows.getChildAt(0)).contains(TITLE));
    }

    @Test
    public void theShareSheetSharesAndReports() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.signIn();
        CommonNewsDetailActivity detail = article(home);
        // The copied link names the article's own place and product, also for a reader who chose another place.
        com.zenbefen.evterio.base.manager.sp.SpManager places = com.zenbefen.evterio.base.manager.sp.SpManager.getInstance();
        // The stored place and product are switched before the copy and cleared after it, so the
        // assertion shows the link ignores them. Clearing them also keeps later tests from
        // starting in this place.
        places.setCommit("COMPANDID", "dangtu");
        places.setCommit("PRODUCTID", "dangtu_app");
        StartDriver.tapShown(NewsDriver.byId(detail, R.id.sharePic));
        button("复制链接").performClick();
        places.setCommit("COMPANDID", "");
        places.setCommit("PRODUCTID", "");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("companyId=maanshan&productId=maanshan_app&docid=doc-1003"));
        StartDriver.tapShown(NewsDriver.byId(detail, R.id.sharePic));
        // In this run the share ends with the app's cancel toast, which `awaitToast` waits for.
        button("微信").performClick();
        UserCentreTest.awaitToast("取消分享！");

        NewsDriver.byId(detail, R.id.sharePic).performClick();
        button("举报").performClick();
        // The report reasons are buttons; the first one found is chosen, whatever its text.
        button(firstReason()).performClick();
        UserCentreTest.awaitToast("举报成功");
        boolean found = false;
        // Every stored report is scanned, so earlier reports of other content don't matter; any
        // one with contentId doc-1003 passes.
        for (JsonElement e : StartDriver.server().state("reports")) {
            found |= "doc-1003".equals(e.getAsJsonObject().get("contentId").getAsString());
        }
        assertTrue(found);
    }

    private static String firstReason() {
        // After the report tap, the newest dialog is the reason list.
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return ((Button) NewsDriver.find(list, v -> v instanceof Button)).getText().toString();
    }

    /**
     * True when the server's follows hold an entry for this document of type collection; a follow
     * of the same id with another type does not count.
     */
    private static boolean collected(String docId) {
        for (JsonElement e : StartDriver.server().state("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (docId.equals(f.get("beFollowedId").getAsString()) && "collection".equals(f.get("beFollowedType").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
