/*
 * Exercises the live and audio-visual features end to end under Robolectric against the shared
 * test server. It covers the home's 视听 tab with its TV channels, replays and cast button,
 * push-opened rooms and events, the live list, and the anchor's create–preview–start–end flow.
 * Helpers drive the app as a user would: `startAgreed` accepts consent, `liveTab` taps the bottom
 * menu item tagged index 3, `push` hands the receiver a liveRoom message, and `click` finds a
 * visible text and climbs to the nearest parent with a click listener. Lists here get no height of
 * their own, so `shown` and `textsIn` lay out every `RecyclerView` at 320×4000 before reading
 * texts. Server state is checked through plain HTTP GETs.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.evterio.live.CreateLiveRoomActivity;
import com.evterio.live.LiveCameraPreviewActivity;
import com.evterio.live.LiveListActivity;
import com.evterio.live.MyLiveManagerActivity;
import com.evterio.live.VerticalAudientRoomActivity;
import com.evterio.live.VerticalDeviceLiveActivity;
import com.evterio.mediaplayer.EmptyControlVideoPlayer;
import com.evterio.push.receiver.AppPushReceiver;

import cn.jpush.android.api.NotificationMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;
import com.google.android.material.tabs.TabLayout;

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
        // Starts the shared server once, before any activity is built.
        StartDriver.startServer();
    }

    /** The 视听 tab lists the server's TV channels and plays the first inline; a tap on another plays that one. */
    @Test
    public void tvTabPlaysTheChannelsOfTheServer() {
        HomeActivity home = liveTab();
        // The tab's pager is found by id in the whole window; `shown(home, tab)` then lays out
        // only the lists under it, though it reads texts from the whole screen.
        View tab = NewsDriver.find(home.getWindow().getDecorView(), v -> v.getId() == com.evterio.frequencyroom.R.id.live_pager);
        // The wait ends once the channel list has loaded; the tab names and other channels are
        // then asserted together.
        StartDriver.await(() -> shown(home, tab).contains("马鞍山公共频道"));
        List<String> shown = shown(home, tab);
        assertTrue(shown.toString(), shown.containsAll(List.of("电视", "广播", "换台", "马鞍山新闻综合", "马鞍山科教生活")));
        // `playing` reads the first inline player that has a data source, and its URL must be the
        // tv-1 playlist with an auth_key query.
        assertTrue(playing(home), playing(home).contains("/static/live/tv-1.m3u8?auth_key="));
        // The player signs the channel's stream for the CDN; the stream itself is the server's playlist.
        assertTrue(get("static/live/tv-1.m3u8").startsWith("#EXTM3U"));
        // Tapping another channel switches the inline player, which the wait sees as tv-2 in its
        // URL.
        click(home, "马鞍山科教生活");
        StartDriver.await(() -> playing(home).contains("tv-2.m3u8"));
        assertTrue(playing(home), playing(home).contains("/static/live/tv-2.m3u8?auth_key="));
    }

    /** The channel's topics and columns list their replays; a chosen one lists its own; a replay opens its article page. */
    @Test
    public void topicsAndColumnsListTheirReplays() {
        HomeActivity home = liveTab();
        View tab = NewsDriver.find(home.getWindow().getDecorView(), v -> v.getId() == com.evterio.frequencyroom.R.id.live_pager);
        // Waits for both a topic replay and a column replay, then checks the topic and column
        // names and another replay that come with them.
        StartDriver.await(() -> shown(home, tab).containsAll(List.of("江东大地：采石古镇", "马鞍山新闻 12月15日")));
        assertTrue(shown(home, tab).toString(), shown(home, tab).containsAll(List.of("诗城记忆", "百姓热线", "马鞍山新闻 12月14日")));
        // Each chosen topic or column replaces the list with its own replays, which the waits
        // below look for.
        click(home, "诗城记忆");
        StartDriver.await(() -> shown(home, tab).contains("诗城记忆：李白与采石矶"));
        click(home, "百姓热线");
        StartDriver.await(() -> shown(home, tab).contains("百姓热线：老旧小区加装电梯"));
        click(home, "百姓热线：老旧小区加装电梯");
        // A replay tap starts the common detail screen with the replay's id as `DOC_ID`, here
        // replay-3.
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.evterio.news.page.newsdetail.CommonNewsDetailActivity", next.getComponent().getClassName());
        assertEquals("replay-3", next.getStringExtra("DOC_ID"));
        android.app.Activity page = NewsDriver.started(next);
        // The opened page must show the replay's title together with its channel name.
        StartDriver.await(() -> shown(page).contains("马鞍山新闻综合"));
        assertTrue(shown(page).toString(), shown(page).containsAll(List.of("百姓热线：老旧小区加装电梯", "马鞍山新闻综合")));
    }

    /** A push for a vertical room opens it: the room, its stream, visits and chat; a guest's message leads to login. */
    @Test
    public void pushOpensTheVerticalRoomWithItsChat() {
        // `startAgreed` gives a splash with consent accepted, and `followToHome` goes on to the
        // home screen the push is opened from.
        HomeActivity home = StartDriver.followToHome(startAgreed());
        // `push` returns the intent the receiver started for room-anchor.
        Intent next = push(home, "room-anchor");
        assertEquals(VerticalAudientRoomActivity.class.getName(), next.getComponent().getClassName());
        VerticalAudientRoomActivity room = Robolectric.buildActivity(VerticalAudientRoomActivity.class, next).setup().get();
        // Waits for a chat message, then checks the title, visit count, welcome text, a sender and
        // the goods card together.
        StartDriver.await(() -> shown(room).contains("螃蟹看着真肥"));
        assertTrue(shown(room).toString(), shown(room).containsAll(List.of("当涂螃蟹节带货直播", "1.2万", "欢迎来到当涂螃蟹节！", "雨山湖畔：", "当涂螃蟹礼盒 ¥ 188")));
        EmptyControlVideoPlayer player = room.findViewById(com.evterio.live.R.id.mVideoPlayer);
        // The room's stream is the server's playlist for this room id.
        assertTrue(player.getUrl(), player.getUrl().endsWith("/static/live/room-anchor.m3u8"));
        // The player fills the room, behind its texts.
        assertTrue(player.getHeight() > 0 && player.getHeight() == ((View) player.getParent()).getHeight());
        // The goods card opens a popup window rather than a dialog, so it is read from the
        // application's latest popup.
        click(room, "当涂螃蟹礼盒 ¥ 188");
        View good = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(textsIn(good).containsAll(List.of("当涂螃蟹礼盒", "¥ 188")));
        room.findViewById(com.evterio.live.R.id.hotGoods).performClick();
        // Idling the main looper lets the hot-goods dialog show before `getLatestDialog` reads it.
        ShadowLooper.idleMainLooper();
        View hotSale = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartDriver.await(() -> textsIn(hotSale).containsAll(List.of("当涂螃蟹礼盒", "直播间专享")));
        ((EditText) room.findViewById(com.evterio.live.R.id.chatInput)).setText("好肥");
        // No one is signed in, so sending leads to the login screen instead of posting the
        // message.
        click(room, "发送");
        assertEquals("com.evterio.usercenter.login.LoginActivity", shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** The live list (manifest entry) lists the rooms; a room that has not started counts down to its start. */
    @Test
    public void liveListOpensARoomThatCountsDown() throws Exception {
        // Home is reached first, and then the list screen is built directly, as its manifest entry
        // allows.
        StartDriver.followToHome(startAgreed());
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        StartDriver.await(() -> shown(list).contains("马鞍山新年音乐会"));
        // The two tab names and the status labels of the rooms on the first tab.
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("机构直播", "主播直播", "未开始", "政务公开日直播", "已结束", "直播中")));
        // The second tab lists the anchor rooms, among them the vertical room the push tests open.
        click(list, "主播直播");
        StartDriver.await(() -> shown(list).contains("当涂螃蟹节带货直播"));
        click(list, "马鞍山新年音乐会");
        // The room that has not started is room-wait, and the room screen is built from the intent
        // the list started.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("room-wait", next.getStringExtra("roomId"));
        VerticalAudientRoomActivity room = Robolectric.buildActivity(VerticalAudientRoomActivity.class, next).setup().get();
        View countdown = room.findViewById(com.evterio.live.R.id.countdownLayout);
        TextView countDownView = room.findViewById(com.evterio.live.R.id.countDownView);
        // The countdown layout shows and its text is filled only after the room details arrive, so
        // both are awaited.
        StartDriver.await(() -> countdown.getVisibility() == View.VISIBLE && countDownView.getText().length() > 0);
        String left = countDownView.getText().toString();
        // At least two hour digits and not all zeros, such as 03:12:45 or 120:00:05, so any start
        // still ahead passes however far off it is.
        assertTrue(left, left.matches("\\d{2,}:\\d{2}:\\d{2}") && !left.equals("00:00:00"));
        // While the room waits, its thumbnail is shown.
        assertEquals(View.VISIBLE, room.findViewById(com.evterio.live.R.id.videoThumb).getVisibility());
    }

    /**
     * The anchor (manager screen, manifest entry) creates a room, sets up the preview (beauty,
     * filter, goods, assistant push), starts the live, and the device room ends it on the server.
     */
    @Test
    public void anchorCreatesStartsAndEndsALive() throws Exception {
        StartDriver.followToHome(startAgreed());
        NewsDriver.signIn("13805550006", "97b920699c5543e1a599493218323cca");
        // The controller is kept, not just the activity, because the manager is later handed a new
        // intent through it.
        org.robolectric.android.controller.ActivityController<MyLiveManagerActivity> managerController = Robolectric.buildActivity(MyLiveManagerActivity.class).setup();
        MyLiveManagerActivity manager = managerController.get();
        StartDriver.await(() -> shown(manager).contains("当涂螃蟹礼盒"));
        // The manager's sections and the anchor's goods must all be shown once loaded.
        assertTrue(shown(manager).containsAll(List.of("数据中心", "收益中心", "商品库", "历史直播")));
        // The goods of the anchor's own rooms only.
        assertTrue(shown(manager).toString(), !shown(manager).contains("马拉松纪念T恤"));
        StartDriver.tapShown(manager.findViewById(com.evterio.live.R.id.startLiveBtn));
        // The create screen is built from the intent the manager started.
        CreateLiveRoomActivity create = Robolectric.buildActivity(CreateLiveRoomActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        // With no name, the create button shows a toast asking for one.
        click(create, "创建直播间");
        assertEquals("请输入直播间名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(com.evterio.live.R.id.roomNameInput)).setText("雨山湖夜景");
        click(create, "创建直播间");
        StartDriver.await(() -> shadowOf(create).peekNextStartedActivity() != null);
        // The preview intent carries the chosen name and the roomId that `room` later uses to look
        // the room up on the server.
        Intent previewIntent = shadowOf(create).getNextStartedActivity();
        assertEquals("雨山湖夜景", previewIntent.getStringExtra("roomName"));
        String roomId = previewIntent.getStringExtra("roomId");
        // Camera and audio permissions are granted before the preview is built.
        shadowOf(create.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        LiveCameraPreviewActivity preview = Robolectric.buildActivity(LiveCameraPreviewActivity.class, previewIntent).setup().get();

        preview.findViewById(com.evterio.live.R.id.beautyLayout).performClick();
        Dialog beauty = ShadowDialog.getLatestDialog();
        CheckBox beautySwitch = beauty.findViewById(com.evterio.live.R.id.beautySwitch);
        // Switching beauty on enables the smoothing bar, whose shown value starts at 30.
        beautySwitch.performClick();
        assertTrue(beauty.findViewById(com.evterio.live.R.id.dermabrasionBar).isEnabled());
        assertEquals("30", ((TextView) beauty.findViewById(com.evterio.live.R.id.dermabrasionValue)).getText().toString());
        beauty.dismiss();
        preview.findViewById(com.evterio.live.R.id.filterLayout).performClick();
        Dialog filters = ShadowDialog.getLatestDialog();
        // Choosing a filter closes the filter dialog.
        clickIn(filters.getWindow().getDecorView(), "复古");
        assertTrue(!filters.isShowing());
        preview.findViewById(com.evterio.live.R.id.goodsList).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        TextView count = goods.findViewById(com.evterio.live.R.id.selectedGoodsCount);
        // The count text is empty until the goods load; the anchor's selection holds one item
        // here.
        StartDriver.await(() -> count.getText().length() > 0);
        assertEquals("共1件商品", count.getText().toString());
        goods.dismiss();
        // The device push choice is made before start, and it leads the start through the manager
        // to the device room below.
        preview.findViewById(com.evterio.live.R.id.devicePushFlow).performClick();
        preview.findViewById(com.evterio.live.R.id.startLive).performClick();
        StartDriver.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        // Once started, the server holds the room as live.
        assertEquals("live", room(roomId).get("liveStatus").getAsString());
        // The manager is a single-task screen: the start reaches it again and it opens the room for the device.
        managerController.newIntent(shadowOf(preview).getNextStartedActivity());
        // The manager, given the start's intent, must next start the device room.
        Intent roomIntent = shadowOf(manager).getNextStartedActivity();
        assertEquals(VerticalDeviceLiveActivity.class.getName(), roomIntent.getComponent().getClassName());
        VerticalDeviceLiveActivity device = Robolectric.buildActivity(VerticalDeviceLiveActivity.class, roomIntent).setup().get();
        assertTrue(shown(device).contains("雨山湖夜景"));
        // The 禁言 tap opens the muted-viewers dialog, whose empty view is awaited below.
        click(device, "禁言");
        // A new room has no muted viewers.
        View muted = ShadowDialog.getLatestDialog().findViewById(com.evterio.live.R.id.emptyView);
        StartDriver.await(() -> muted.getVisibility() == View.VISIBLE);
        ShadowDialog.getLatestDialog().dismiss();
        // Back asks for confirmation; choosing 结束直播 finishes the screen, and the server then holds
        // the room as ended.
        device.onBackPressed();
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束直播");
        StartDriver.await(device::isFinishing);
        assertEquals("end", room(roomId).get("liveStatus").getAsString());
    }

    /** With 微信 ticked, the started live is shared there (the share is cancelled here) and the anchor's room opens after it, with the camera chosen. */
    @Test
    public void anchorWithAShareTickedSharesThenOpensTheRoom() throws Exception {
        StartDriver.followToHome(startAgreed());
        // No sign-in here; the manager and create screens are reached without one.
        MyLiveManagerActivity manager = Robolectric.buildActivity(MyLiveManagerActivity.class).setup().get();
        StartDriver.tapShown(manager.findViewById(com.evterio.live.R.id.startLiveBtn));
        CreateLiveRoomActivity create = Robolectric.buildActivity(CreateLiveRoomActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(com.evterio.live.R.id.roomNameInput)).setText("采石矶日出");
        click(create, "创建直播间");
        StartDriver.await(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent previewIntent = shadowOf(create).getNextStartedActivity();
        shadowOf(create.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        LiveCameraPreviewActivity preview = Robolectric.buildActivity(LiveCameraPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(com.evterio.live.R.id.shareWechat).performClick();
        // The anchor turns to the back camera, which the room is to open with.
        preview.findViewById(com.evterio.live.R.id.cameraLayout).performClick();
        preview.findViewById(com.evterio.live.R.id.startLive).performClick();
        StartDriver.await(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals("live", room(previewIntent.getStringExtra("roomId")).get("liveStatus").getAsString());
        // After the share, the preview starts the manager rather than a room, passing the room
        // name and the `LiveConfig`.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(MyLiveManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("采石矶日出", next.getStringExtra("roomName"));
        // The passed config's `isBack` records the back camera chosen in the preview.
        assertTrue(((com.evterio.live.model.LiveConfig) next.getParcelableExtra("LIVE_CONFIG")).isBack());
    }

    /** The live room's web page (manifest entry, extra webUrl) loads the address; back leaves it. */
    @Test
    public void liveWebPageLoadsTheAddress() {
        // The onair.host property is joined directly to the path, so it must hold the server's
        // base address ending in a slash.
        String url = System.getProperty("onair.host") + "static/live/room-h5.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.evterio.live.WebViewActivity.class).putExtra("webUrl", url);
        com.evterio.live.WebViewActivity web = Robolectric.buildActivity(com.evterio.live.WebViewActivity.class, intent).setup().get();
        android.webkit.WebView view = web.findViewById(com.evterio.live.R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // JavaScript must be on for the page.
        assertTrue(view.getSettings().getJavaScriptEnabled());
        StartDriver.tapShown(web.findViewById(com.evterio.live.R.id.back));
        // The back view's tap finishes the screen.
        assertTrue(web.isFinishing());
    }

    /** A push for a landscape stream opens the live event: its channels, tabs and feed; following as a guest leads to login. */
    @Test
    public void pushOpensTheLiveEventWithItsTabs() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        Intent next = push(home, "event-marathon");
        // A landscape event opens `LiveDetailActivity`, which the test builds from the push
        // intent.
        assertEquals("com.evterio.news.page.livedetail.LiveDetailActivity", next.getComponent().getClassName());
        android.app.Activity detail = Robolectric.buildActivity(com.evterio.news.page.livedetail.LiveDetailActivity.class, next).setup().get();
        // Joining the texts with | lets one contains check find a part such as 人参与, even when it
        // sits inside a longer text.
        StartDriver.await(() -> String.join("|", shown(detail)).contains("鸣枪开跑") && String.join("|", shown(detail)).contains("人参与"));
        String shown = String.join("|", shown(detail));
        // Title, tab names, feed text and the participants line are all expected on the loaded
        // event.
        for (String part : List.of("2026马鞍山马拉松直播", "看现场", "热门评论", "热卖", "精彩回顾", "公告", "人参与", "领跑集团已通过雨山湖公园")) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // Unselected tabs are grey.
        assertEquals(detail.getColor(com.evterio.news.R.color.color_666666), ((TabLayout) detail.findViewById(com.evterio.news.R.id.tab)).getTabTextColors().getDefaultColor());
        // Index 0 of the player's data sources must be the event's start stream.
        String stream = String.valueOf(JZUtils.getCurrentFromDataSource(((PlayerStandardShowBack) detail.findViewById(com.evterio.news.R.id.jz_video)).dataSourceObjects, 0));
        assertTrue(stream, stream.endsWith("/static/live/event-marathon-start.m3u8"));
        // Its cast button asks for the device search too.
        ((PlayerStandardShowBack) detail.findViewById(com.evterio.news.R.id.jz_video)).mMiracastIv.performClick();
        // The cast button starts an intent whose data scheme is searchdevices.
        assertEquals("searchdevices", shadowOf(detail).getNextStartedActivity().getData().getScheme());
        // save_pic is the follow button, and for a guest it leads to login.
        StartDriver.tapShown(detail.findViewById(com.evterio.news.R.id.save_pic));
        assertEquals("com.evterio.usercenter.login.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A push for a picture-and-text live opens it: the finished live's posts, oldest first. */
    @Test
    public void pushOpensThePictureAndTextLive() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        Intent next = push(home, "event-lantern");
        assertEquals("com.evterio.news.page.livedetail.LiveImageDetailActivity", next.getComponent().getClassName());
        android.app.Activity detail = Robolectric.buildActivity(com.evterio.news.page.livedetail.LiveImageDetailActivity.class, next).setup().get();
        // Waits for the later post, then checks the earlier one comes before it in the joined
        // text, which shows posts run oldest first.
        StartDriver.await(() -> String.join("|", shown(detail)).contains("游园人数已超三万"));
        String shown = String.join("|", shown(detail));
        assertTrue(shown, shown.contains("采石矶元宵灯会图文直播"));
        assertTrue(shown, shown.indexOf("灯会开幕") < shown.indexOf("游园人数已超三万"));
        // Unselected tab text uses color_666666 here as well.
        assertEquals(detail.getColor(com.evterio.news.R.color.color_666666), ((TabLayout) detail.findViewById(com.evterio.news.R.id.tab)).getTabTextColors().getDefaultColor());
    }

    /** The TV tab's cast button opens the device search; with no TV on the network the list stays empty. */
    @Test
    public void castButtonSearchesDevices() throws Exception {
        HomeActivity home = liveTab();
        StartDriver.await(() -> playing(home).contains("tv-1"));
        // Every inline player's cast button is clicked, and the first started intent is taken as
        // the search.
        for (View v : all(home.getWindow().getDecorView(), v -> v instanceof PlayerStandardShowBack)) {
            ((PlayerStandardShowBack) v).mMiracastIv.performClick();
        }
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("searchdevices", search.getData().getScheme());
        // The intent is resolved through the package manager, so the manifest must route the
        // searchdevices scheme to the device search screen.
        android.content.pm.ResolveInfo target = home.getPackageManager().resolveActivity(search, 0);
        assertEquals("com.evterio.news.page.videodetail.SearchMiracastDevicesActivity", target.activityInfo.name);
        android.app.Activity devices = Robolectric.buildActivity(com.evterio.news.page.videodetail.SearchMiracastDevicesActivity.class, search).setup().get();
        assertTrue(shown(devices).contains("选择投屏设备"));
        RecyclerView list = devices.findViewById(com.evterio.news.R.id.devices);
        // Zero items: no device is found in this run.
        assertEquals(0, list.getAdapter().getItemCount());
        // Its help page is the app's own asset.
        assertEquals("file:///android_asset/cling.html", shadowOf((android.webkit.WebView) devices.findViewById(com.evterio.news.R.id.descWeb)).getLastLoadedUrl());
        // The asset is also read directly, so the file must exist and mention 投屏.
        try (java.io.InputStream help = devices.getAssets().open("cling.html")) {
            assertTrue(new String(help.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("投屏"));
        }
    }

    /** A signed-in viewer follows the live event (the follow holds when it is opened again; unfollowing undoes it) and comments on it. */
    @Test
    public void signedInViewerFollowsAndCommentsOnTheLiveEvent() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        NewsDriver.signIn("13805550001", "e9a5b934db6905019371cfe0d9a9ede8");
        android.app.Activity detail = Robolectric.buildActivity(com.evterio.news.page.livedetail.LiveDetailActivity.class, push(home, "event-marathon")).setup().get();
        ImageView follow = detail.findViewById(com.evterio.news.R.id.save_pic);
        StartDriver.await(() -> String.join("|", shown(detail)).contains("人参与"));
        // Before following, the button shows base_icon_save; `getCreatedFromResId` tells which
        // resource the drawable came from.
        assertEquals(com.evterio.news.R.drawable.base_icon_save, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        StartDriver.await(() -> drawnFrom(follow) == com.evterio.news.R.drawable.news_icon_collection_s);
        // A second screen for the same event gets its follow state anew, so it must show the
        // followed icon.
        android.app.Activity again = Robolectric.buildActivity(com.evterio.news.page.livedetail.LiveDetailActivity.class, push(home, "event-marathon")).setup().get();
        ImageView followAgain = again.findViewById(com.evterio.news.R.id.save_pic);
        StartDriver.await(() -> drawnFrom(followAgain) == com.evterio.news.R.drawable.news_icon_collection_s);
        // Unfollowing returns the icon to base_icon_save.
        followAgain.performClick();
        StartDriver.await(() -> drawnFrom(followAgain) == com.evterio.news.R.drawable.base_icon_save);
        // ... and comments on it: the comment joins the event's comments tab.
        again.findViewById(com.evterio.news.R.id.editview).performClick();
        // Idling lets the comment dialog show before it is read.
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) NewsDriver.find(dialog, v -> v instanceof EditText)).setText("加油！冲过终点");
        clickIn(dialog, "发送");
        StartDriver.await(() -> shown(again).contains("加油！冲过终点"));
        // A live the server doesn't hold opens no comment box: its owner isn't known.
        Intent gone = push(home, "event-marathon").putExtra("LIVE_ID", "event-gone");
        android.app.Activity missing = Robolectric.buildActivity(com.evterio.news.page.livedetail.LiveDetailActivity.class, gone).setup().get();
        // The server's not-found answer appears as a toast whose text starts with "not found".
        StartDriver.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("not found"));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        missing.findViewById(com.evterio.news.R.id.editview).performClick();
        ShadowLooper.idleMainLooper();
        // No new dialog: the latest dialog is still the one from before the tap.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /** A signed-in viewer's message joins the room's chat. */
    @Test
    public void signedInViewerChats() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        NewsDriver.signIn("13805550001", "e9a5b934db6905019371cfe0d9a9ede8");
        VerticalAudientRoomActivity room = Robolectric.buildActivity(VerticalAudientRoomActivity.class, push(home, "room-anchor")).setup().get();
        View chat = room.findViewById(com.evterio.live.R.id.chatList);
        StartDriver.await(() -> textsIn(chat).contains("螃蟹看着真肥"));
        ((EditText) room.findViewById(com.evterio.live.R.id.chatInput)).setText("还有货吗");
        click(room, "发送");
        StartDriver.await(() -> textsIn(chat).contains("还有货吗"));
        // A posted message clears the input.
        assertEquals("", ((EditText) room.findViewById(com.evterio.live.R.id.chatInput)).getText().toString());
    }

    /** A muted viewer's message is refused with the server's reason and stays in the input. */
    @Test
    public void mutedViewerCannotChat() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        NewsDriver.signIn("13805550003", "391f4f9a50108156ad649654125ce958");
        VerticalAudientRoomActivity room = Robolectric.buildActivity(VerticalAudientRoomActivity.class, push(home, "room-anchor")).setup().get();
        View chat = room.findViewById(com.evterio.live.R.id.chatList);
        StartDriver.await(() -> textsIn(chat).contains("螃蟹看着真肥"));
        ((EditText) room.findViewById(com.evterio.live.R.id.chatInput)).setText("能便宜点吗");
        click(room, "发送");
        StartDriver.await(() -> "您已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!textsIn(chat).contains("能便宜点吗"));
        // The refused text stays in the input, so the viewer can change or resend it.
        assertEquals("能便宜点吗", ((EditText) room.findViewById(com.evterio.live.R.id.chatInput)).getText().toString());
    }

    /** Opens the push message for this live room as the push service does and returns the screen it starts. */
    static Intent push(HomeActivity home, String roomId) {
        NotificationMessage message = new NotificationMessage();
        // Only type and docid are set; the receiver picks the screen from them.
        message.notificationExtras = "{\"type\":\"liveRoom\",\"docid\":\"" + roomId + "\"}";
        new AppPushReceiver().onNotifyMessageOpened(home.getApplication(), message);
        // The receiver starts the screen through the application, so the wait and the read use the
        // application's shadow, not home's.
        StartDriver.await(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(home.getApplication()).getNextStartedActivity();
    }

    /** The room as the server now holds it. */
    private static com.google.gson.JsonObject room(String roomId) {
        // Returns the `data` object of the server's room details; the tests read `liveStatus` from
        // it, for example "live" or "end".
        return com.google.gson.JsonParser.parseString(get("api/xy/app/v1/getRoomDetails?roomId=" + roomId)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The server's answer to a GET of this path. */
    private static String get(String path) {
        // Any I/O failure becomes an `AssertionError`, so the test fails at the request.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("onair.host") + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static HomeActivity liveTab() {
        HomeActivity home = StartDriver.followToHome(startAgreed());
        // The bottom menu item tagged index 3 opens the 视听 tab; idling the looper lets its content
        // show.
        NewsDriver.find(home.getWindow().getDecorView(), v -> Integer.valueOf(3).equals(v.getTag(R.id.home_bottom_menu_index))).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    static com.zenbefen.android.gstv.ui.activity.SplashActivity startAgreed() {
        com.zenbefen.android.gstv.ui.activity.SplashActivity splash = StartDriver.splash();
        // Consent is answered without checking that it was asked, unlike `openPush` in the
        // host-entry test.
        StartDriver.answerConsent(R.id.rightButton);
        return splash;
    }

    /** The drawable resource the image shows (0 while it shows none yet). */
    private static int drawnFrom(ImageView image) {
        // Gives 0 while no drawable is set, so the waits can poll before an icon loads.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The stream the TV tab's inline player is set up with ("" when none). */
    private static String playing(HomeActivity home) {
        for (View v : all(home.getWindow().getDecorView(), v -> v instanceof PlayerStandardShowBack)) {
            PlayerStandardShowBack player = (PlayerStandardShowBack) v;
            // Players not yet set up are skipped; the first with a data source decides, and with
            // none the result is empty.
            if (player.dataSourceObjects != null) {
                // `currentUrlMapIndex` picks the URL that player is currently set to.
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
        // Each `RecyclerView` under root is measured and laid out at 320×4000 so its rows are laid
        // out; texts are then read from the whole activity, not only from root.
        for (View v : all(root, v -> v instanceof RecyclerView)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 320, 4000);
        }
        return StartDriver.texts(activity);
    }

    /** The texts under root, with its lists laid out in full first. */
    static List<String> textsIn(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root, v -> v instanceof RecyclerView)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 320, 4000);
        }
        // Only shown `TextView`s count, so hidden views are left out.
        for (View v : all(root, v -> v instanceof TextView && v.isShown())) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Taps the clickable view that shows this text. */
    static void click(android.app.Activity activity, String text) {
        clickIn(activity.getWindow().getDecorView(), text);
    }

    static void clickIn(View root, String text) {
        // Takes a shown `TextView` whose text equals this exactly.
        View v = NewsDriver.find(root, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()) && t.isShown());
        assertNotNull(text, v);
        // Climbs from the text to the nearest ancestor with a click listener, since the listener
        // may sit on a containing row; if none has one, the topmost view reached is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling the main looper runs the click's posted work before the caller reads the screen.
        ShadowLooper.idleMainLooper();
    }

    static List<View> all(View view, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        collect(view, match, out);
        return out;
    }

    /**
     * Depth-first with each parent before its children, so results come in tree order and a
     * matching group is still searched inside.
     */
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
