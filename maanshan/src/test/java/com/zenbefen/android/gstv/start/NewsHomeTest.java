/*
 * Drives the news tab from a fresh start against the test server. The checks cover the settings
 * the splash stores, the advert a later start shows, the channel pager and the page kind each
 * channel opens, the live and picture lists, switching the place, and search. Every test begins
 * with NewsDriver.home(), which answers consent and waits for the home list. It then checks either
 * the screen's texts, the intent extras of the screen a tap starts, or the server's state. The
 * helper logged scans the server's action logs, and the other test classes also use it.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.medianumber.focus.FocusFragment;
import com.evterio.news.R;
import com.evterio.news.page.htmlcontent.WebViewActivity;
import com.evterio.news.page.htmlcontent.WebViewFragment;
import com.evterio.news.page.lianbo.YunnanFragment;
import com.evterio.news.page.list.CommonListFragment;
import com.evterio.news.page.location.ChangeLocationActivity;
import com.evterio.news.page.newsdetail.CommonNewsDetailActivity;
import com.evterio.news.page.piccollection.PicturesCollectionActivity;
import com.evterio.news.page.search.SearchActivity;
import com.evterio.news.page.videodetail.VideoDetailActivity;
import com.google.gson.JsonElement;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.manager.sp.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news tab from the start: splash settings and advert, channels, lists, places, search. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; every test then shares the same server and whatever state
        // earlier tests left in it.
        StartDriver.startServer();
    }

    @Test
    public void splashStoresTheServersSettingsAndItsAdvertOpensItsPageAndIsLogged() {
        HomeActivity home = NewsDriver.home();
        // These values are written during the first start, from the server's settings, before the
        // home screen is reached.
        assertEquals("#D81E06", SpManager.getInstance().get("APP_TAB_SELECTED_COLOR_KEY"));
        assertFalse(SpManager.getInstance().get("APP_PUT_GRAY_KEY", true));
        assertTrue(SpManager.getInstance().get("BOTTOM_MENU_DATA").contains("融媒号"));
        // The tabs' icons are the server's pictures.
        java.util.regex.Matcher icon = java.util.regex.Pattern.compile("http[^\"]+\\.png").matcher(SpManager.getInstance().get("BOTTOM_MENU_DATA"));
        // fetch returns the Content-Type header, then a line break, then the body, so startsWith
        // checks the header: the first .png link in the menu data must come back as a PNG picture.
        assertTrue(icon.find() && NewsDriver.fetch(icon.group()).startsWith("image/png"));
        // The place is changed here, before the next start, so that the check after the advert can
        // show whether a start keeps or overwrites it.
        SpManager.getInstance().setCommit("COMPANDID", "dangtu");
        SpManager.getInstance().setCommit("PRODUCTID", "dangtu_app");

        // The next start shows the server's advert; a tap opens its page and logs the view.
        SplashActivity splash = StartDriver.splash();
        View advert = splash.findViewById(com.zenbefen.android.gstv.R.id.iv_splashadv);
        // The advert is shown only after the server answers, so the tap waits until its view is
        // visible.
        StartDriver.await(() -> advert.getVisibility() == View.VISIBLE);
        advert.performClick();
        WebViewActivity page = NewsDriver.next(splash);
        assertTrue(page.getIntent().getStringExtra("WEB_URL").endsWith("/static/h5/poetry-festival.html"));
        assertTrue(NewsDriver.fetch(page.getIntent().getStringExtra("WEB_URL")).contains("2026马鞍山国际吟诗节"));
        // The view is logged after the advert's page opens, so the log is awaited before it is
        // asserted.
        StartDriver.await(() -> logged("adv", "putId", "put-start-2026"));
        assertTrue(logged("adv", "putId", "put-start-2026"));
        // The place chosen before is kept.
        assertEquals("dangtu", SpManager.getInstance().get("COMPANDID"));
        // A start left by back during its advert opens no home screen when the advert's time is up.
        org.robolectric.android.controller.ActivityController<SplashActivity> left = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        // A second splash, built directly, so that back can be pressed while its advert is
        // showing.
        View leftAdvert = left.get().findViewById(com.zenbefen.android.gstv.R.id.iv_splashadv);
        StartDriver.await(() -> leftAdvert.getVisibility() == View.VISIBLE);
        left.get().getOnBackPressedDispatcher().onBackPressed();
        // Pausing, stopping and destroying the splash after back mirrors a user leaving it.
        left.pause().stop().destroy();
        // Runs the main looper 30 seconds ahead, so any delayed step the splash scheduled to open
        // home would fire now.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        // No started activity means the left splash opened no home screen once its advert time had
        // passed.
        assertEquals(null, org.robolectric.Shadows.shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void eachChannelKindOpensItsPageAndALeftChannelIsReported() {
        HomeActivity home = NewsDriver.home();
        List<String> names = new ArrayList<>();
        // The titles are read from the pager's adapter, not the screen, so channels not yet shown
        // are included too.
        for (int i = 0; i < NewsDriver.channels(home).getAdapter().getCount(); i++) {
            names.add(NewsDriver.channels(home).getAdapter().getPageTitle(i).toString());
        }
        // Only the first eight titles are compared; subList throws if the pager lists fewer than
        // eight.
        assertEquals(Arrays.asList("推荐", "马鞍山", "时政", "民生", "联播", "文旅", "文明网", "视频"), names.subList(0, 8));
        // A channel left is reported with its time on it.
        assertTrue(NewsDriver.channel(home, "马鞍山") instanceof CommonListFragment);
        // Turning from 马鞍山 to 时政 leaves 马鞍山, which should post a pv log for the channel just left.
        NewsDriver.channel(home, "时政");
        StartDriver.await(() -> logged("pv", "docId", "page-local"));
        // The whole action log goes in the message, so a failure shows what was logged instead.
        assertTrue(StartDriver.server().state("actionLogs").toString(), logged("pv", "title", "马鞍山"));
        assertTrue(NewsDriver.channel(home, "关注") instanceof FocusFragment);
        assertTrue(NewsDriver.channel(home, "联播") instanceof YunnanFragment);
        Fragment site = NewsDriver.channel(home, "文明网");
        assertTrue(site instanceof WebViewFragment);
        // The channel's page takes its address from its arguments; the fetch below checks that the
        // server serves that page.
        assertTrue(site.getArguments().getString("loadUrl").endsWith("/static/h5/wenming.html"));
        assertTrue(NewsDriver.fetch(site.getArguments().getString("loadUrl")).contains("文明网"));
    }

    @Test
    public void theLiveChannelListsThePlacesRoomsAndAWebRoomOpensItsPage() {
        HomeActivity home = NewsDriver.home();
        // The live channel's list is searched within that channel's own view, not the whole
        // screen.
        RecyclerView rooms = NewsDriver.list(NewsDriver.channel(home, "在现场").getView());
        // Each poll lays the list out again, because rows appear as children only after a layout.
        StartDriver.await(() -> NewsDriver.layout(rooms).getChildCount() > 0);
        assertTrue(NewsDriver.texts(rooms).toString(), StartDriver.textsOf(rooms.getChildAt(0)).contains("当涂螃蟹节带货直播"));
        // Scrolls to the last item so that the web room's row, near the end, is laid out and row
        // can find it among the children.
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        // The room opens from its picture, not from the row itself.
        NewsDriver.row(rooms, "两会网上直播间").findViewById(R.id.bigPicImage).performClick();
        WebViewActivity page = NewsDriver.next(home);
        assertTrue(NewsDriver.fetch(page.getIntent().getStringExtra("WEB_URL")).contains("两会网上直播间"));
    }

    @Test
    public void aChannelListsTheServersItemsAndEachKindOpensItsScreen() {
        HomeActivity home = NewsDriver.home();
        RecyclerView list = NewsDriver.list(home);
        NewsDriver.row(list, "我市新增三条公交线路 覆盖郑蒲港新区").performClick();
        CommonNewsDetailActivity detail = NewsDriver.next(home);
        // The article row opens the detail screen with doc-1003 in its DOC_ID extra.
        assertEquals("doc-1003", detail.getIntent().getStringExtra("DOC_ID"));

        // The first laid-out card of the 图集 channel is the one opened.
        View pics = NewsDriver.list(NewsDriver.channel(home, "图集").getView()).getChildAt(0);
        pics.findViewById(R.id.bigPicImage).performClick();
        PicturesCollectionActivity gallery = NewsDriver.next(home);
        assertTrue(StartDriver.texts(gallery).toString(), StartDriver.texts(gallery).toString().contains("江畔步道"));

        View video = NewsDriver.row(NewsDriver.list(NewsDriver.channel(home, "视频").getView()), "航拍雨山湖冬景");
        // A video card opens from its video frame.
        video.findViewById(R.id.fl_video).performClick();
        VideoDetailActivity videoDetail = NewsDriver.next(home);
        assertEquals("doc-1801", videoDetail.getIntent().getStringExtra("DOC_ID"));
    }

    @Test
    public void choosingAPlaceSwitchesTheStoredPlaceAndTheHomeChannels() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.byId(home, R.id.home_now_location).performClick();
        ChangeLocationActivity places = NewsDriver.next(home);
        assertTrue(StartDriver.texts(places).containsAll(Arrays.asList("市级", "马鞍山市", "县区", "当涂县", "含山县")));
        ((View) NewsDriver.view(places, v -> v.getId() == R.id.location_name
                && "当涂县".equals(((android.widget.TextView) v).getText().toString())).getParent()).performClick();
        // Choosing 当涂县 stores both the company and the product value at once.
        assertEquals("dangtu", SpManager.getInstance().get("COMPANDID"));
        assertEquals("dangtu_app", SpManager.getInstance().get("PRODUCTID"));
        // The channels reload from the server for the new place, so the test waits for one of its
        // titles.
        StartDriver.await(() -> StartDriver.texts(home).contains("当涂新闻"));
        assertTrue(StartDriver.texts(home).toString(), StartDriver.texts(home).containsAll(Arrays.asList("当涂县", "当涂新闻")));
    }

    @Test
    public void searchListsTheArticlesHoldingTheKeywordAndAResultOpensIt() {
        HomeActivity home = NewsDriver.home();
        NewsDriver.byId(home, R.id.home_top_search).performClick();
        SearchActivity search = NewsDriver.next(home);
        EditText input = (EditText) NewsDriver.byId(search, R.id.editText);
        // Searching with an empty box is refused with a toast and sends no request.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        input.setText("采石矶");
        NewsDriver.byId(search, R.id.searchText).performClick();
        StartDriver.await(() -> StartDriver.texts(search).contains("采石矶景区冬季开放时间调整"));
        // The results list is laid out before reading, so every result row exists as a child.
        RecyclerView results = NewsDriver.layout((RecyclerView) NewsDriver.byId(search, R.id.recyclerView));
        List<String> shown = StartDriver.textsOf(results);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("采石矶景区冬季开放时间调整", "李白诗歌节系列活动在采石矶开幕")));
        // An article without the keyword must be left out, not just pushed down the list.
        assertFalse(shown.contains("我市新增三条公交线路 覆盖郑蒲港新区"));
        NewsDriver.row(results, "采石矶景区冬季开放时间调整").performClick();
        CommonNewsDetailActivity detail = NewsDriver.next(search);
        assertEquals("doc-1004", detail.getIntent().getStringExtra("DOC_ID"));
    }

    /** Whether the app has posted an action log of that kind whose field has that value. */
    static boolean logged(String action, String field, String value) {
        // Each log is a JSON object whose action names its kind.
        for (JsonElement e : StartDriver.server().state("actionLogs")) {
            // The field is checked with has first, so logs without that field are skipped instead
            // of failing on a missing value.
            if (action.equals(e.getAsJsonObject().get("action").getAsString()) && e.getAsJsonObject().has(field)
                    && value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return true;
            }
        }
        // Also false while the server holds no logs.
        return false;
    }
}
