/*
 * Robolectric tests that start the app at its splash screen, answer the consent dialog and reach
 * the home screen, then check tip-off posting, media-account following, circles, the
 * civilisation-practice centre and the masters list. Each test checks both what the screens show
 * and what the test server's state records. Each test calls home() for a fresh home screen, then
 * moves on by tapping shown text (clickText) and by building the activity the current one started
 * (next). Server answers arrive asynchronously, so every check that needs loaded data first goes
 * through StartDriver.await. Server state lists such as "ugcPosts", "dynamics" and "follows" are
 * read back through StartDriver.server().state to prove that a request reached the server.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.medianumber.UserMediaNumberDetailActivity;
import com.evterio.news.page.videodetail.VideoDetailActivity;
import com.evterio.seedingmaster.page.allmaster.AllMasterListActivity;
import com.evterio.seedingmaster.page.circlehome.CircleHomeFragment;
import com.evterio.seedingmaster.page.circlehome.newhotdynamic.CircleDetailsDynamicsActivity;
import com.evterio.ugc.UgcCommonActivity;
import com.evterio.ugc.createugc.UgcCreateActivity;
import com.evterio.usercenter.circlemanager.CircleManagerActivity;
import com.evterio.usercenter.focus.MyMediaNumFocusActivity;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/** App B's media accounts, tip-offs, circles and the civilisation-practice centre, reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void tipOffTabListsTheServersPosts() {
        HomeActivity home = home();
        // Tab 4 is found through the R.id.home_bottom_menu_index tag on the bottom menu views, not
        // through the views' order on screen.
        tab(home, 4);
        StartDriver.await(() -> StartDriver.texts(home).contains("湖东路公交站台的灯坏了好几天，晚上很暗"));
        List<String> shown = StartDriver.texts(home);
        // The newest tip-off of the type comes first, with its author.
        assertTrue(shown.toString(), shown.indexOf("湖东路公交站台的灯坏了好几天，晚上很暗") < shown.indexOf("热心市民"));
        // This post is the one the culture-photo page shows, so its absence here shows that the
        // tab shows only one kind of post.
        assertFalse(shown.contains("社区志愿者清扫雨山湖步道"));
    }

    @Test
    public void aNewTipOffWithAPictureIsUploadedAndShowsInMyPosts() throws Exception {
        // Posting needs a signed-in user, and posts() later keeps only posts whose ugc_userId is
        // u-1001.
        NewsDriver.signIn();
        HomeActivity home = home();
        tab(home, 4);
        // The create button arrives with the tab's content, so the test waits for it and then
        // looks it up again to click it.
        StartDriver.await(() -> NewsDriver.view(home, v -> v.getId() == com.evterio.ugc.R.id.ugcCreateImage) != null);
        NewsDriver.view(home, v -> v.getId() == com.evterio.ugc.R.id.ugcCreateImage).performClick();
        UgcCreateActivity create = (UgcCreateActivity) next(home);
        ((EditText) create.findViewById(com.evterio.ugc.R.id.contentEdit)).setText("雨山路口积水严重");
        // Camera and storage access are granted before the add tile is tapped, so the pick flow
        // runs without a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = create.findViewById(com.evterio.ugc.R.id.recyclerView);
        // Two pictures, one pick each: the second joins the first (the add button follows the pictures).
        for (int i = 0; i < 2; i++) {
            // The loop counter is copied into an effectively final local for the lambda. Waiting
            // for more than add children means the add tile at that position is bound: the first
            // pass waits for 1 child (the add tile alone), the second for 2 (the first picture and
            // then the add tile).
            int add = i;
            StartDriver.await(() -> pictures.getChildCount() > add);
            pictures.getChildAt(add).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            NewsDriver.find(menu.getWindow().getDecorView(), v -> v instanceof TextView && "图片".contentEquals(((TextView) v).getText())).performClick();
            // The pick request the activity started is taken from its shadow and answered with
            // RESULT_OK and a URI parsed from a plain path to a temp file.
            Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
            File picture = File.createTempFile("puddle", ".jpg");
            // These four bytes are checked at the end against the length of the stored upload.
            Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
            shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getAbsolutePath())));
        }
        // A .mov video is refused, and the pictures picked before stay in the post.
        StartDriver.await(() -> pictures.getChildCount() > 2);
        pictures.getChildAt(2).performClick();
        Dialog videoMenu = ShadowDialog.getLatestDialog();
        NewsDriver.find(videoMenu.getWindow().getDecorView(), v -> v instanceof TextView && "短视频".contentEquals(((TextView) v).getText())).performClick();
        Intent video = shadowOf(create).getNextStartedActivityForResult().intent;
        // The clip is an empty temp file whose name ends in .mov, and the expected toast names
        // that format.
        shadowOf(create).receiveResult(video, Activity.RESULT_OK, new Intent().setData(Uri.parse(File.createTempFile("clip", ".mov").getAbsolutePath())));
        assertEquals("暂不支持.mov格式视频", ShadowToast.getTextOfLatestToast());
        StartDriver.tapShown(create.findViewById(com.evterio.ugc.R.id.iv_publish));
        // The create screen closes at publish, before the server has recorded the post, which is
        // why the next step waits on server state.
        assertTrue(create.isFinishing());
        // The wait also requires two images, so an older post by the same user in the shared
        // server cannot satisfy it.
        StartDriver.await(() -> !posts().isEmpty() && JSON.parseObject(posts().get(0)).getJSONArray("images").size() == 2);
        assertEquals(2, JSON.parseObject(posts().get(0)).getJSONArray("images").size());

        // Opens the signed-in user's own post list, which is started from home and built by next.
        Router.launchMyUgcActivity(home);
        Activity mine = next(home);
        assertTrue(mine instanceof UgcCommonActivity);
        StartDriver.await(() -> StartDriver.texts(mine).contains("雨山路口积水严重"));
        assertTrue(StartDriver.texts(mine).toString(), StartDriver.texts(mine).contains("雨山路口积水严重"));
        // The first image's iurl is fetched with the app's own HTTP client. A body of 4 bytes
        // matches what was written, which proves the upload stored the file's contents. The
        // try-with-resources block closes the response.
        String url = JSON.parseObject(posts().get(0)).getJSONArray("images").getJSONObject(0).getString("iurl");
        try (Response stored = DefaultHttpManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(4, stored.body().bytes().length);
        }
    }

    @Test
    public void aTipOffWithoutTextIsRefusedAndNothingIsSent() {
        NewsDriver.signIn();
        HomeActivity home = home();
        tab(home, 4);
        StartDriver.await(() -> NewsDriver.view(home, v -> v.getId() == com.evterio.ugc.R.id.ugcCreateImage) != null);
        NewsDriver.view(home, v -> v.getId() == com.evterio.ugc.R.id.ugcCreateImage).performClick();
        UgcCreateActivity create = (UgcCreateActivity) next(home);
        // The count is read before the tap, so the equality below shows the refused post added
        // nothing, even though the shared server may already hold posts from other tests.
        int before = StartDriver.server().state("ugcPosts").size();
        ((EditText) create.findViewById(com.evterio.ugc.R.id.contentEdit)).setText("   ");
        StartDriver.tapShown(create.findViewById(com.evterio.ugc.R.id.iv_publish));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the text can still be corrected.
        assertFalse(create.isFinishing());
        assertEquals(before, StartDriver.server().state("ugcPosts").size());
    }

    @Test
    public void followedChannelShowsTheFollowedAccountsAndTheirPosts() {
        // There is no sign-in yet, so the channel first renders its signed-out prompt.
        HomeActivity home = home();
        clickText(home, "关注");
        // Signed out, the page asks to follow and a pull ends at once; signed in, the next pull lists the posts.
        StartDriver.await(() -> StartDriver.texts(home).contains("关注的媒体号更新动态会出现在这里"));
        // The lookup takes the fl_base_view whose subtree holds the prompt, which ties it to the
        // followed channel's page.
        View page = NewsDriver.view(home, v -> v.getId() == R.id.fl_base_view
                && NewsDriver.find(v, t -> t instanceof TextView && "关注的媒体号更新动态会出现在这里".contentEquals(((TextView) t).getText())) != null);
        com.zenbefen.evterio.base.ui.smartrefreshlayout.SmartRefreshLayout pull = page.findViewById(R.id.list_root);
        // idleMainLooper runs the queued main-thread work. If isRefreshing is false right after
        // that, the signed-out pull ended without waiting on the network.
        pull.autoRefresh();
        ShadowLooper.idleMainLooper();
        assertFalse(pull.isRefreshing());
        NewsDriver.signIn();
        // The same pull view is refreshed again, now with a signed-in user, and this time it loads
        // the followed posts.
        pull.autoRefresh();
        StartDriver.await(() -> StartDriver.texts(home).contains("马鞍山发布：2026年民生实事项目公布"));
        List<String> shown = StartDriver.texts(home);
        assertTrue(shown.toString(), shown.contains("马鞍山发布"));
        // A post that must not appear in the followed list.
        assertFalse(shown.contains("雨山湖畔赏银杏"));
    }

    @Test
    public void profileFollowsAndUnfollowsOnTheServerAndPreviewsTheHead() {
        NewsDriver.signIn();
        HomeActivity home = home();
        clickText(home, "关注");
        StartDriver.await(() -> StartDriver.texts(home).contains("马鞍山发布"));
        clickText(home, "马鞍山发布");
        Activity profile = next(home);
        assertTrue(profile instanceof UserMediaNumberDetailActivity);
        // Both the follow label and a post are awaited together, so the assertions below read a
        // fully loaded page.
        StartDriver.await(() -> "已关注".contentEquals(text(profile, com.evterio.medianumber.R.id.focus))
                && StartDriver.texts(profile).contains("采石矶冬季开放时间调整"));
        assertEquals("2", text(profile, com.evterio.medianumber.R.id.fansCount));
        assertEquals("马鞍山发布", text(profile, com.evterio.medianumber.R.id.name));

        // Unfollowing lowers the shown fan count from 2 to 1, and followsMainAccount confirms that
        // the server's follows list no longer pairs the user with the account.
        profile.findViewById(com.evterio.medianumber.R.id.focus).performClick();
        StartDriver.await(() -> "关注".contentEquals(text(profile, com.evterio.medianumber.R.id.focus)));
        assertEquals("1", text(profile, com.evterio.medianumber.R.id.fansCount));
        assertFalse(followsMainAccount());
        // Following again puts the server back in the state that later tests, such as the followed
        // channel tests, expect.
        profile.findViewById(com.evterio.medianumber.R.id.focus).performClick();
        StartDriver.await(() -> "已关注".contentEquals(text(profile, com.evterio.medianumber.R.id.focus)));
        assertTrue(followsMainAccount());

        // The head thumbnail starts the image preview; only the class of the started intent is
        // checked, and no preview screen is built.
        profile.findViewById(com.evterio.medianumber.R.id.thumbnail).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedChannelShowsAnAccountsVideoAndPictureSetAndOpensEach() {
        NewsDriver.signIn();
        HomeActivity home = home();
        // The followed channel's list is passed to the shared check for the account's video and
        // picture-set rows.
        opensVideoAndPictureSet(home, NewsDriver.list(NewsDriver.channel(home, "关注").getView()));
    }

    @Test
    public void accountPageShowsItsVideoAndPictureSetAndOpensEach() {
        NewsDriver.signIn();
        HomeActivity home = home();
        clickText(home, "关注");
        clickText(home, "马鞍山发布");
        Activity profile = next(home);
        View page = profile.findViewById(com.evterio.medianumber.R.id.container);
        // The account page's list appears only after its data loads, so the test waits until one
        // can be found.
        StartDriver.await(() -> NewsDriver.list(page) != null);
        opensVideoAndPictureSet(profile, NewsDriver.list(page));
    }

    @Test
    public void myFollowedAccountsUnfollowFromTheListItem() {
        NewsDriver.signIn();
        HomeActivity home = home();
        Router.launchMyMediaNumActivity(home, null);
        Activity mine = next(home);
        assertTrue(mine instanceof MyMediaNumFocusActivity);
        StartDriver.await(() -> StartDriver.texts(mine).contains("马鞍山发布"));
        // The fan count 2 matches the profile test's starting value, because the follow is
        // restored wherever a test removes it.
        assertTrue(StartDriver.texts(mine).contains("粉丝量: 2"));
        TextView button = (TextView) NewsDriver.find(mine.getWindow().getDecorView(), v -> v.getId() == com.evterio.usercenter.R.id.focusBtn);
        button.performClick();
        StartDriver.await(() -> "关注".contentEquals(button.getText()));
        assertFalse(followsMainAccount());
        button.performClick();
        // Following again puts the shared server's follows back to where other tests expect them.
        StartDriver.await(() -> "已关注".contentEquals(button.getText()));
        assertTrue(followsMainAccount());
    }

    @Test
    public void circleManagerListsTheCirclesTheUserManages() {
        NewsDriver.signIn();
        HomeActivity home = home();
        CircleManagerActivity.launch(home);
        Activity manager = next(home);
        StartDriver.await(() -> StartDriver.texts(manager).contains("采石矶摄影圈"));
        // A circle the user does not manage must stay out of the manager list.
        assertFalse(StartDriver.texts(manager).contains("雨山湖跑团"));
        // The circle's row lists its joined members; an invited user is none yet.
        clickText(manager, "采石矶摄影圈");
        Activity members = next(manager);
        StartDriver.await(() -> StartDriver.texts(members).contains("博望老张"));
        assertTrue(StartDriver.texts(members).contains("江东小李（管理员）"));
        // An invited member who has not joined must not be listed.
        assertFalse(StartDriver.texts(members).contains("雨山湖畔"));
    }

    @Test
    public void civilisationCentreListsItsTeamsRecruitingActivitiesAndRanking() {
        HomeActivity home = home();
        clickText(home, "文明实践");
        clickText(home, "志愿团队");
        // The channel lives in the home screen, so the activity it starts is recorded on home and
        // is taken from there.
        Activity teams = next(home);
        StartDriver.await(() -> StartDriver.texts(teams).contains("采石矶文明劝导队"));
        assertTrue(StartDriver.texts(teams).contains("雨山湖志愿服务队"));
        clickText(teams, "采石矶文明劝导队");
        Activity team = next(teams);
        StartDriver.await(() -> StartDriver.texts(team).contains("成员：15人"));
        assertTrue(StartDriver.texts(team).containsAll(List.of("采石矶文明劝导队", "负责人：王主任、赵老师")));

        // Home still holds the channel page, so its next entry is tapped there without leaving the
        // teams screens first.
        clickText(home, "活动招募");
        Activity recruits = next(home);
        StartDriver.await(() -> StartDriver.texts(recruits).contains("雨山湖步道清洁志愿活动"));
        List<String> shown = StartDriver.texts(recruits);
        // Compares the positions of the two recruiting activities in the shown order.
        assertTrue(shown.toString(), shown.indexOf("社区老人反诈宣讲") < shown.indexOf("雨山湖步道清洁志愿活动"));
        assertTrue(shown.containsAll(List.of("时间：2026-12-20 09:00", "地点：雨山湖公园东门")));
        assertFalse(shown.contains("秋季植树活动"));

        clickText(home, "排行榜");
        Activity ranking = next(home);
        StartDriver.await(() -> StartDriver.texts(ranking).contains("含山小周"));
        List<String> ranks = StartDriver.texts(ranking);
        assertTrue(ranks.toString(), ranks.indexOf("江东小李") < ranks.indexOf("博望老张") && ranks.indexOf("博望老张") < ranks.indexOf("含山小周"));
        // Each ranking row's texts are collected in order, so the text right after a name is that
        // row's score.
        assertEquals("1280分", ranks.get(ranks.indexOf("江东小李") + 1));
    }

    @Test
    public void civilisationCentreChannelShowsItsEntriesTabsAndCulturePhotos() {
        HomeActivity home = home();
        clickText(home, "文明实践");
        StartDriver.await(() -> StartDriver.texts(home).contains("新时代文明实践站开展冬季送温暖活动"));
        assertTrue(StartDriver.texts(home).containsAll(List.of("志愿团队", "需求点单", "文明随拍", "实践动态")));
        clickText(home, "文明随拍");
        Activity photos = next(home);
        StartDriver.await(() -> StartDriver.texts(photos).contains("社区志愿者清扫雨山湖步道"));
        // The tip-off post from the tip-off tab is absent here, so the photo page and the tip-off
        // tab filter posts differently.
        assertFalse(StartDriver.texts(photos).contains("湖东路公交站台的灯坏了好几天，晚上很暗"));
    }

    @Test
    public void aServiceOrderShowsInMyOrdersAndAnEmptyFieldIsRefused() {
        NewsDriver.signIn();
        HomeActivity home = home();
        clickText(home, "文明实践");
        StartDriver.await(() -> StartDriver.texts(home).contains("需求点单"));
        clickText(home, "需求点单");
        Activity order = next(home);
        // Submitting the empty form gives the name-required toast, so the name is the field
        // validated first.
        StartDriver.tapShown(order.findViewById(com.evterio.newtimes_center.R.id.iv_submit_order));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        type(order, com.evterio.newtimes_center.R.id.et_dispatch_name, "李四");
        type(order, com.evterio.newtimes_center.R.id.et_dispatch_phone, "13805550001");
        type(order, com.evterio.newtimes_center.R.id.et_dispatch_address, "湖北路8号");
        type(order, com.evterio.newtimes_center.R.id.et_dispatch_needs, "为社区老人宣讲反诈知识");
        // The area picker is a chain of three dialogs (province, city, district); each pick opens
        // the next, and pickInLatestDialog idles the looper before it reads each one.
        order.findViewById(com.evterio.newtimes_center.R.id.tv_dispatch_area).performClick();
        for (String area : new String[]{"安徽", "马鞍山", "雨山区"}) {
            pickInLatestDialog(area);
        }
        order.findViewById(com.evterio.newtimes_center.R.id.tv_dispatch_type).performClick();
        // The type dialog may appear later, so the test waits until a shown dialog exists before
        // picking from it.
        StartDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickInLatestDialog("政策宣讲");
        order.findViewById(com.evterio.newtimes_center.R.id.iv_submit_order).performClick();
        StartDriver.await(order::isFinishing);
        assertTrue(order.isFinishing());

        // The personal centre is opened from home, and its entries are then tapped on the personal
        // screen.
        clickText(home, "个人中心");
        Activity personal = next(home);
        clickText(personal, "我的点单");
        Activity orders = next(personal);
        StartDriver.await(() -> StartDriver.texts(orders).contains("政策宣讲"));
        // The personal screen still holds its entries, so the organisation list is opened from it
        // as well.
        clickText(personal, "我的组织");
        Activity organisations = next(personal);
        StartDriver.await(() -> StartDriver.texts(organisations).contains("雨山湖志愿服务队"));
        clickText(organisations, "雨山湖志愿服务队");
        Activity team = next(organisations);
        StartDriver.await(() -> StartDriver.texts(team).contains("成员：28人"));
        assertTrue(StartDriver.texts(team).contains("负责人：李队长"));
    }

    @Test
    public void circleChannelShowsItsPostsAndAJoinedMemberPostsIntoACircle() {
        NewsDriver.signIn();
        HomeActivity home = home();
        clickText(home, "逗圈");
        StartDriver.await(() -> StartDriver.texts(home).contains("今天在采石矶拍到的日落"));
        assertTrue(StartDriver.texts(home).contains("今天在采石矶拍到的日落"));

        // The circle screen is launched directly with a name, the circle id and a third value,
        // without going through the circle home.
        CircleDetailsDynamicsActivity.launch(home, "雨山湖跑团", "circle-run", "maanshan");
        Activity circle = next(home);
        TextView apply = circle.findViewById(com.evterio.seedingmaster.R.id.tv_apply_circle);
        // The join label shows that the user is not a member yet, and the upload button is checked
        // only after joining.
        StartDriver.await(() -> "加入圈子".contentEquals(apply.getText()));
        apply.performClick();
        StartDriver.await(() -> "已加入".contentEquals(apply.getText()));
        View upload = circle.findViewById(com.evterio.seedingmaster.R.id.rightButton);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        UgcCreateActivity create = (UgcCreateActivity) next(circle);
        ((EditText) create.findViewById(com.evterio.ugc.R.id.contentEdit)).setText("周六早上七点雨山湖集合");
        StartDriver.tapShown(create.findViewById(com.evterio.ugc.R.id.iv_publish));
        // The post has to reach the server's "dynamics" list before the circle is opened again.
        StartDriver.await(() -> StartDriver.server().state("dynamics").toString().contains("周六早上七点雨山湖集合"));

        // A fresh circle screen has to load the new post from the server, not from the first
        // screen's state.
        CircleDetailsDynamicsActivity.launch(home, "雨山湖跑团", "circle-run", "maanshan");
        Activity again = next(home);
        StartDriver.await(() -> StartDriver.texts(again).contains("周六早上七点雨山湖集合"));
        assertTrue(StartDriver.texts(again).contains("周六早上七点雨山湖集合"));
    }

    @Test
    public void myPostOpensWithItsCommentsAndTheOwnerDeletesIt() {
        NewsDriver.signIn();
        HomeActivity home = home();
        Router.launchMyUgcActivity(home);
        Activity mine = next(home);
        StartDriver.await(() -> StartDriver.texts(mine).contains("采石矶景区东门停车场已扩建完成"));
        View item = NewsDriver.view(mine, v -> isText(v, "采石矶景区东门停车场已扩建完成"));
        // The matched text view is not the click target, so the walk climbs parents to the
        // UgcItemView row, whose click opens the post's detail.
        while (!(item instanceof com.evterio.ugc.list.UgcItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity detail = next(mine);
        StartDriver.await(() -> StartDriver.texts(detail).contains("终于不用绕路停车了"));
        assertTrue(StartDriver.texts(detail).contains("雨山湖畔"));

        clickText(detail, "删除");
        // Deleting asks for confirmation in a dialog, which is answered by its shown text.
        NewsDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> isText(v, "确定")).performClick();
        StartDriver.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        // The post's text is gone from the server's "ugcPosts", not only from the screen.
        assertFalse(StartDriver.server().state("ugcPosts").toString().contains("采石矶景区东门停车场已扩建完成"));
    }

    @Test
    public void allMastersOpenAMastersNotesPinnedFirst() {
        HomeActivity home = home();
        AllMasterListActivity.launch(home);
        Activity masters = next(home);
        StartDriver.await(() -> StartDriver.texts(masters).contains("江南美食家阿芳"));
        List<String> shown = StartDriver.texts(masters);
        // Compares the positions of the two masters in the list.
        assertTrue(shown.toString(), shown.indexOf("采石矶摄影师老周") < shown.indexOf("江南美食家阿芳"));
        clickText(masters, "采石矶摄影师老周");
        Activity master = next(masters);
        StartDriver.await(() -> StartDriver.texts(master).contains("清晨的采石矶，长江上起了薄雾"));
        List<String> notes = StartDriver.texts(master);
        // The pinned note is checked to come before a newer note.
        assertTrue(notes.toString(), notes.indexOf("拍日落的三个好位置") < notes.indexOf("清晨的采石矶，长江上起了薄雾"));
        // A note by another master must not be listed on this master's page.
        assertFalse(notes.contains("当涂大闸蟹上市了"));
    }

    /** The circle home has no screen that opens it: it is hosted as its module would host it. */
    @Test
    public void circleHomeShowsTheCirclesAndTheNewestPostsAndOpensACircle() {
        // The splash and consent flow still runs, so the app is in the same state the other tests
        // start from.
        home();
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CircleHomeFragment()).commitNow();
        StartDriver.await(() -> StartDriver.texts(host).containsAll(List.of("采石矶摄影圈", "雨山湖跑团", "今天在采石矶拍到的日落")));
        assertTrue(StartDriver.texts(host).toString(), StartDriver.texts(host).contains("今天在采石矶拍到的日落"));
        clickText(host, "雨山湖跑团");
        // The fragment starts the circle through its host, so the intent is recorded on the host
        // activity.
        Intent circle = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleDetailsDynamicsActivity.class.getName(), circle.getComponent().getClassName());
        // The extra carries the same circle id that other tests pass to the launch of the circle
        // screen.
        assertEquals("circle-run", circle.getStringExtra("CIRCLE_ID"));
    }

    // ---- helpers

    /** The list shows 马鞍山发布's video post and picture-set post; a tap on each opens its page. */
    private static void opensVideoAndPictureSet(Activity from, RecyclerView list) {
        // Waiting on the picture-set row's title makes sure the list is bound before rows are
        // looked up.
        StartDriver.await(() -> StartDriver.textsOf(NewsDriver.layout(list)).contains("组图：采石矶雪后初霁"));
        View video = NewsDriver.row(list, "雨山湖冬泳爱好者迎寒下水");
        assertTrue(StartDriver.textsOf(video).toString(), StartDriver.textsOf(video).containsAll(List.of("马鞍山发布", "86人看过")));
        // Tapping the video area opens the video detail, which is built through next from the
        // screen that owns the list.
        video.findViewById(com.evterio.medianumber.R.id.fl_video).performClick();
        Activity detail = next(from);
        assertTrue(detail instanceof VideoDetailActivity);
        StartDriver.await(() -> StartDriver.texts(detail).contains("雨山湖冬泳爱好者迎寒下水"));
        // The fan count of 2 matches the one the profile test reads for the same account.
        assertTrue(StartDriver.texts(detail).toString(), StartDriver.texts(detail).containsAll(List.of("雨山湖冬泳爱好者迎寒下水", "马鞍山发布", "2粉丝")));
        // The row counts the view in the words of its bind.
        StartDriver.await(() -> StartDriver.textsOf(video).contains("87人看过"));
        assertTrue(StartDriver.textsOf(video).toString(), StartDriver.textsOf(video).contains("87人看过"));

        View pictures = NewsDriver.row(list, "组图：采石矶雪后初霁");
        // The row shows the number of pictures in the set.
        assertTrue(StartDriver.textsOf(pictures).toString(), StartDriver.textsOf(pictures).contains("3图"));
        pictures.findViewById(com.evterio.medianumber.R.id.bigPicImage).performClick();
        Activity gallery = next(from);
        // The gallery opens on the first of three pictures, with its caption beside the position.
        assertTrue(StartDriver.texts(gallery).toString(), StartDriver.texts(gallery).contains("1/3  翠螺山雪景"));
    }

    private static HomeActivity home() {
        // A fresh process: no list position recorded by an earlier run's detail screens.
        ViewCountApi.getInstance().reset();
        // The splash is started fresh, its consent dialog is answered with the button whose id is
        // R.id.rightButton, and the flow is then followed to the home screen it opens.
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.rightButton);
        return StartDriver.followToHome(splash);
    }

    /** Taps the home screen's bottom tab of this index. */
    private static void tab(HomeActivity home, int index) {
        // The tag is compared to a boxed Integer, so a view without the tag gives null and does
        // not match.
        NewsDriver.find(home.getWindow().getDecorView(), v -> Integer.valueOf(index).equals(v.getTag(R.id.home_bottom_menu_index))).performClick();
        // Idling runs the tab switch before the caller looks at the new tab's views.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown text (or the clickable view that holds it). */
    private static void clickText(Activity activity, String text) {
        // The wait only proves the text exists; the view is looked up again to get a reference to
        // it.
        StartDriver.await(() -> NewsDriver.find(activity.getWindow().getDecorView(), v -> isText(v, text)) != null);
        View view = NewsDriver.find(activity.getWindow().getDecorView(), v -> isText(v, text));
        // The climb stops at the first clickable view, or at the root, whose parent is not a View;
        // if nothing is clickable, the root gets the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean isText(View v, String text) {
        // isShown excludes texts on hidden pages, and contentEquals compares the CharSequence
        // without converting it first.
        return v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText());
    }

    /** The screen the activity started last, built as Android would build it. */
    private static Activity next(Activity from) {
        // peek leaves the intent in place while the test waits; getNextStartedActivity then
        // consumes it, so a later call sees the next started activity.
        StartDriver.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent must name an explicit component; asSubclass rejects a class that is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent lets the new screen read its extras, and setup() takes it through
            // create, start, postCreate, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns the shown CharSequence into a String for equality checks.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pickInLatestDialog(String item) {
        ShadowLooper.idleMainLooper();
        // Only an AlertDialog's list can be read; the looper is idled first so a dialog opened by
        // the previous pick is the latest one.
        ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // The click goes to the item's position with a freshly made row view and uses the
                // position as its id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // The message names the item that was not offered, and the test fails here.
        throw new AssertionError(item + " not offered");
    }

    private static List<String> posts() {
        List<String> mine = new java.util.ArrayList<>();
        // Only posts by u-1001 are kept, and each is put at the front, so the result reverses the
        // server's order; server posts a then b give [b, a]. Each post is kept as its JSON text
        // for fastjson to parse.
        StartDriver.server().state("ugcPosts").forEach(p -> {
            if ("u-1001".equals(p.getAsJsonObject().get("ugc_userId").getAsString())) mine.add(0, p.toString());
        });
        return mine;
    }

    private static boolean followsMainAccount() {
        // Returns true as soon as any follow record pairs u-1001 with fans-mn-1, so duplicate
        // records do not change the answer.
        for (com.google.gson.JsonElement f : StartDriver.server().state("follows")) {
            if ("u-1001".equals(f.getAsJsonObject().get("userId").getAsString())
                    && "fans-mn-1".equals(f.getAsJsonObject().get("beFollowedId").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
