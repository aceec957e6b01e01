/*
 * Drives the user-centre screens under Robolectric against a local test server, from login and
 * registration through profile edits, uploads, feedback, points, settings, account deletion and
 * background polling. Every test starts with mine(), which walks splash, consent and home to the
 * mine page. From there, views are clicked and open() builds the screen each click started from
 * its recorded intent. Outcomes are checked three ways: the screen's texts, the user held by
 * IService's IUserData, and the server's stored JSON read through StartDriver.server().state.
 * Network answers arrive asynchronously, so each expected change is polled with StartDriver.await
 * before it is asserted.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import com.evterio.usercenter.myintegral.subpage.integraldesc.IntegralDescActivity;
import com.evterio.usercenter.userInfoPersonal.UserInfoPersonalActivity;
import java.io.File;
import java.nio.file.Files;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import com.evterio.usercenter.aboutUs.AboutUsActivity;
import com.evterio.usercenter.aboutUs.UserAgreementActivity;
import com.evterio.usercenter.bindcode.BindCodeActivity;
import com.evterio.usercenter.collection.CollectionActivity;
import com.evterio.usercenter.feedback.FeedBackActivity;
import com.evterio.usercenter.logoff.LogOffActivity;
import com.evterio.usercenter.modify.ModifyUserInfoActivity;
import com.evterio.usercenter.myfans.MyFansActivity;
import com.evterio.usercenter.myintegral.MyIntegralActivity;
import com.evterio.usercenter.myintegral.subpage.integraldetails.IntegralDetailsActivity;
import com.evterio.usercenter.myintegral.subpage.rankinglist.RankingListActivity;
import com.evterio.usercenter.mynotices.MyNoticesActivity;
import com.evterio.usercenter.recommend.RecommendActivity;
import com.evterio.usercenter.settings.SettingsActivity;
import com.evterio.usercenter.userinfo.UserInfoActivity;
import com.evterio.usercenter.version.VersionUpdateActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.loop.LoopService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.login.LoginActivity;
import com.evterio.usercenter.mine.MineActivity;
import com.evterio.usercenter.regist.RegistActivity;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account and the user centre, from the home screen's avatar (the mine page). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Runs once, before any test of the class, so every screen and every serverUser or
     * filedFeedback lookup works against the server StartDriver holds.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartDriver.startServer();
    }

    /** Start, consent, home, then the avatar at the top of the news tab opens the mine page. */
    static ActivityController<MineActivity> mine() {
        SplashActivity splash = StartDriver.splash();
        // The consent prompt is answered by its right button, whose id lives in the base module's
        // resources rather than the user-centre R imported above.
        StartDriver.answerConsent(com.zenbefen.evterio.base.R.id.rightButton);
        HomeActivity home = StartDriver.followToHome(splash);
        // The click only records a start request on the home activity; open() then turns that
        // request into a running MineActivity.
        home.findViewById(com.evterio.news.R.id.home_top_head).performClick();
        return open(home, MineActivity.class);
    }

    /** The screen the activity started last, built from its intent as Android would. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // The start can be posted asynchronously, so this polls with a peek, which leaves the
        // intent queued; the get on the next line consumes it, so a later open() on the same
        // screen sees the following start.
        StartDriver.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here, naming the expected class, if the click led somewhere else, instead of at a
        // later cast or view lookup.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent itself, so its extras reach it; setup()
        // takes it through create, start and resume.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Logs in with the password from the mine page's login entry; back on the mine page. */
    static void logIn(ActivityController<MineActivity> mine, String phone, String password) {
        LoginActivity login = loginPage(mine.get());
        type(login, R.id.user_name, phone);
        type(login, R.id.user_password, password);
        login.findViewById(R.id.login).performClick();
        // The login screen finishing is the sign of a successful login; a refused password leaves
        // it open and this wait does not end.
        StartDriver.await(login::isFinishing);
        // Pausing and resuming makes the mine page run its resume path again, which redraws it for
        // the now signed-in user.
        mine.pause().resume();
    }

    /**
     * Opens the login screen from the mine page's login label and ticks its agreement box, so the
     * login, register and WeChat buttons are pressed with the terms accepted.
     */
    static LoginActivity loginPage(Activity mine) {
        mine.findViewById(R.id.logintxt).performClick();
        LoginActivity login = open(mine, LoginActivity.class).get();
        login.findViewById(R.id.agree).performClick();
        return login;
    }

    /**
     * Sets the text directly, with no key events; the cast fails if the id is not an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads any TextView subclass (labels, buttons, inputs) as a plain String.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Until the phone has its code and the screen has the server's answer (its codeKey). */
    static void awaitCode(String phone) {
        // First waits until the server has recorded a code for this phone.
        StartDriver.await(() -> StartDriver.sentCode(phone) != null);
        assertTrue(phone, StartDriver.sentCode(phone) != null);
        // The predicate bumps the counter on each check and is true on the sixth (1, 2, 3, 4, 5
        // fail, 6 passes), giving the screen several more rounds to take in the server's answer
        // before a code is typed; an array holds the counter because the lambda can only capture
        // an effectively final variable.
        int[] rounds = {0};
        StartDriver.await(() -> ++rounds[0] > 5);
    }

    static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast shown earlier with the same text does not
        // satisfy a later wait.
        StartDriver.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginFromTheMinePage() {
        ActivityController<MineActivity> mine = mine();
        // Signed out, the login label shows its prompt text.
        assertEquals("请登录", text(mine.get(), R.id.logintxt));
        LoginActivity login = loginPage(mine.get());
        type(login, R.id.user_name, "13805550001");
        type(login, R.id.user_password, "wrong-pw");
        login.findViewById(R.id.login).performClick();
        // A wrong password is answered with an error toast, and the user stays signed out.
        awaitToast("账号或密码错误");
        assertFalse(IService.getService(IUserData.class).isLogined());

        // The same login screen is reused: a failed attempt leaves it open, so the right password
        // is simply typed over the wrong one.
        type(login, R.id.user_password, "abc123");
        login.findViewById(R.id.login).performClick();
        StartDriver.await(login::isFinishing);
        assertEquals("u-1001", IService.getService(IUserData.class).getUserId());
        // Back on the mine page, its calls carry the user: the server's counts for u-1001.
        mine.pause().resume();
        // The mine page's counts come in asynchronously after the resume; the fans count is
        // awaited first, and then the name and likes are checked from the same answer.
        StartDriver.await(() -> text(mine.get(), R.id.fansCount).equals("粉丝：2"));
        assertEquals("江东小李", text(mine.get(), R.id.logintxt));
        assertEquals("获赞：128", text(mine.get(), R.id.likeCount));
        StartDriver.await(() -> text(mine.get(), R.id.noticeCount).equals("1"));
        assertEquals("1", text(mine.get(), R.id.noticeCount));
        // The circle-manager row only appears once the server reports managed circles for u-1001;
        // its count is awaited after the row is shown.
        StartDriver.await(() -> mine.get().findViewById(R.id.circleManagerLayout).getVisibility() == View.VISIBLE);
        StartDriver.await(() -> text(mine.get(), R.id.managersCount).equals("3"));
        assertEquals("3", text(mine.get(), R.id.managersCount));
    }

    @Test
    public void weChatLoginIsReportedCancelled() {
        LoginActivity login = loginPage(mine().get());
        // WeChat login in this environment ends with the cancellation toast, and no user is
        // stored.
        login.findViewById(R.id.wechat).performClick();
        awaitToast("用户取消");
        assertFalse(IService.getService(IUserData.class).isLogined());
    }

    @Test
    public void registerWithTheTextedCodeThenResetThePasswordAndLogIn() throws Exception {
        ActivityController<MineActivity> mine = mine();
        LoginActivity login = loginPage(mine.get());
        login.findViewById(R.id.regist).performClick();
        RegistActivity regist = open(login, RegistActivity.class).get();
        String phone = "13905551234";
        type(regist, R.id.phone, phone);
        regist.findViewById(R.id.get_yzm).performClick();
        awaitCode(phone);
        // Types a code that is sure to differ from the one sent: if the server sent "000000" then
        // "111111" is typed, otherwise "000000", so the register step has to be refused.
        type(regist, R.id.yzm, "000000".equals(StartDriver.sentCode(phone)) ? "111111" : "000000");
        type(regist, R.id.password, "first1");
        type(regist, R.id.password_again, "first1");
        regist.findViewById(R.id.agree).performClick();
        regist.findViewById(R.id.regist).performClick();
        // A wrong code gives the error toast and leaves the register screen open for the retry
        // below.
        awaitToast("验证码错误");

        type(regist, R.id.yzm, StartDriver.sentCode(phone));
        regist.findViewById(R.id.regist).performClick();
        // A successful registration finishes the screen and signs the new user in, with the
        // registered phone as the user's number.
        StartDriver.await(regist::isFinishing);
        assertTrue(IService.getService(IUserData.class).isLogined());
        assertEquals(phone, IService.getService(IUserData.class).getPhoneNum());
        // Signs out so the password reset and the login that follows start from no user.
        IService.getService(IUserData.class).loginOut();

        // Forgot password: a new code, a new password, then the login takes it.
        login.findViewById(R.id.switch_type).performClick();
        // The login screen's switch button opens the same RegistActivity, this time for a password
        // reset.
        RegistActivity reset = open(login, RegistActivity.class).get();
        type(reset, R.id.phone, phone);
        reset.findViewById(R.id.get_yzm).performClick();
        awaitCode(phone);
        type(reset, R.id.yzm, StartDriver.sentCode(phone));
        type(reset, R.id.password, "second2");
        type(reset, R.id.password_again, "second2");
        reset.findViewById(R.id.regist).performClick();
        StartDriver.await(reset::isFinishing);
        // The reset screen finishes before its success toast is checked, so the toast is awaited
        // only after the finish.
        awaitToast("修改成功");

        // The login screen is still open underneath, so the new password is typed into it
        // directly.
        type(login, R.id.user_name, phone);
        type(login, R.id.user_password, "second2");
        login.findViewById(R.id.login).performClick();
        StartDriver.await(login::isFinishing);
        assertEquals(phone, IService.getService(IUserData.class).getPhoneNum());
    }

    /** A view of the screen whose text is the one given (a list row, a menu entry, a button). */
    static View withText(View root, String text) {
        // Depth-first, in child order, returning the first match; buttons and inputs count because
        // they are TextViews, and null comes back when no view has the text, so a caller's
        // performClick then fails with a NullPointerException.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void awaitText(Activity activity, String text) {
        // texts() is called again on each poll, so views drawn after the call are found; the
        // failure message lists every text the screen had.
        StartDriver.await(() -> StartDriver.texts(activity).contains(text));
        assertTrue(StartDriver.texts(activity).toString(), StartDriver.texts(activity).contains(text));
    }

    static JsonObject serverUser(String id) {
        // Scans the server's "users" array for the entry whose "_id" matches; an unknown id gives
        // null.
        for (JsonElement e : StartDriver.server().state("users")) {
            if (id.equals(e.getAsJsonObject().get("_id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void editTheNicknameThenLogOut() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550004", "pass1004");
        mine.get().findViewById(R.id.headpic1).performClick();
        ActivityController<UserInfoActivity> info = open(mine.get(), UserInfoActivity.class);
        info.get().findViewById(R.id.nickname_layout).performClick();
        ActivityController<ModifyUserInfoActivity> modify = open(info.get(), ModifyUserInfoActivity.class);
        View form = modify.get().findViewById(R.id.content);
        // The editor's first child holds the text input as its own first child; the same path is
        // used by edit() and by the phone-row check.
        EditText input = (EditText) ((ViewGroup) ((ViewGroup) form).getChildAt(0)).getChildAt(0);
        input.setText("慈湖钓客");
        withText(form, "保存").performClick();
        // Pressing save finishes the editor at once, without waiting on the server.
        assertTrue(modify.get().isFinishing());
        // Robolectric does not carry the editor's result back by itself, so it is handed to the
        // profile as the answer to the intent that opened the editor.
        shadowOf(info.get()).receiveResult(modify.getIntent(), shadowOf(modify.get()).getResultCode(), shadowOf(modify.get()).getResultIntent());
        assertEquals("慈湖钓客", text(info.get(), R.id.nickname));
        // The profile's save button sends the new nickname to the server; the local user data and
        // the server copy are both checked afterwards.
        info.get().findViewById(R.id.save).performClick();
        StartDriver.await(() -> "慈湖钓客".equals(IService.getService(IUserData.class).getNickName()));
        assertEquals("慈湖钓客", serverUser("u-1004").get("nickName").getAsString());

        // The profile's log-out entry signs out at once, with no wait, and the mine page shows its
        // login prompt again after a resume.
        info.get().findViewById(R.id.loginoff).performClick();
        assertFalse(IService.getService(IUserData.class).isLogined());
        mine.pause().resume();
        assertEquals("请登录", text(mine.get(), R.id.logintxt));
    }

    @Test
    public void aNewGenderAndEmailAreSavedAndShownOnTheProfile() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550004", "pass1004");
        mine.get().findViewById(R.id.headpic1).performClick();
        ActivityController<UserInfoActivity> info = open(mine.get(), UserInfoActivity.class);
        // The page asks the server for the profile as it opens and redraws from the answer: the user waits for it.
        StartDriver.await(() -> DefaultHttpManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        assertEquals("男", text(info.get(), R.id.sex));
        edit(info, R.id.sex_layout, "女");
        assertEquals("女", text(info.get(), R.id.sex));
        // Here no save press follows: the server already holds the new value once the editor's
        // answer has been handed back.
        assertEquals("女", serverUser("u-1004").get("sex").getAsString());

        // An email is kept the same way, and the profile shows the new one.
        edit(info, R.id.email_layout, "cihu@maanshan.example");
        assertEquals("cihu@maanshan.example", text(info.get(), R.id.email));
        assertEquals("cihu@maanshan.example", serverUser("u-1004").get("email").getAsString());

        // The phone row opens the same editor, holding the number shown.
        info.get().findViewById(R.id.phone_layout).performClick();
        View phoneForm = open(info.get(), ModifyUserInfoActivity.class).get().findViewById(R.id.content);
        // The phone editor opens filled with the number the profile shows.
        assertEquals("13805550004", ((EditText) ((ViewGroup) ((ViewGroup) phoneForm).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** Opens the profile row's editor, enters the value and saves it; the profile gets the editor's answer. */
    private static void edit(ActivityController<UserInfoActivity> info, int row, String value) {
        info.get().findViewById(row).performClick();
        ActivityController<ModifyUserInfoActivity> modify = open(info.get(), ModifyUserInfoActivity.class);
        View form = modify.get().findViewById(R.id.content);
        ((EditText) ((ViewGroup) ((ViewGroup) form).getChildAt(0)).getChildAt(0)).setText(value);
        withText(form, "保存").performClick();
        // Unlike the nickname test, the editor's finish is awaited before its result is handed
        // back.
        StartDriver.await(modify.get()::isFinishing);
        shadowOf(info.get()).receiveResult(modify.getIntent(), shadowOf(modify.get()).getResultCode(), shadowOf(modify.get()).getResultIntent());
    }

    /** The address of the picture the screen last asked Glide to draw in the view. */
    static String shownUrl(View view) {
        // Glide keeps its current request on the view under this tag; a view it never loaded
        // returns "".
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request == null) return "";
        try {
            // The request keeps the loaded model in a private field named "model", read here by
            // reflection; a missing field fails the test with an AssertionError, and a null model
            // comes back as "null".
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picker the screen opened with a picture file, as the user's pick. */
    static void pickPicture(Activity screen) throws Exception {
        // Takes the pending start-for-result intent, that is, the picker the screen opened; if
        // nothing was started for a result, the access to intent throws.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The file's bytes are never decoded here; they only give the pick a real, non-empty file
        // whose path is returned.
        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});
        // The path is parsed without a scheme and returned with RESULT_OK against the picker's own
        // intent, as if the user had chosen it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getAbsolutePath())));
    }

    @Test
    public void aNewAvatarIsUploadedThenSavedToTheProfile() throws Exception {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550004", "pass1004");
        mine.get().findViewById(R.id.headpic1).performClick();
        UserInfoActivity info = open(mine.get(), UserInfoActivity.class).get();
        // The camera and storage permissions are granted before the avatar is pressed, so the
        // screen goes straight to its picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.head).performClick();
        pickPicture(info);
        // The picture goes up through IUpload; the screen previews the server's copy.
        View head = info.findViewById(R.id.head);
        // The preview switches to the server's uploaded copy once the upload answers; the address
        // must sit under the test server's base URL.
        StartDriver.await(() -> shownUrl(head).contains("/uploads/"));
        String url = shownUrl(head);
        assertTrue(url, url.startsWith(StartDriver.server().getBaseUrl()));
        // Until save is pressed, the server profile keeps its old thumbnail.
        assertFalse(url.equals(serverUser("u-1004").get("thumbnail").getAsString()));

        info.findViewById(R.id.save).performClick();
        // Saving stores the uploaded address both in the local user's head and in the server's
        // thumbnail field, and the mine page's avatar loads it after a resume.
        StartDriver.await(() -> url.equals(IService.getService(IUserData.class).getUserHead()));
        assertEquals(url, serverUser("u-1004").get("thumbnail").getAsString());
        mine.pause().resume();
        assertEquals(url, shownUrl(mine.get().findViewById(R.id.headpic1)));
        // The personal page (no screen opens it; the manifest's entry does) shows the server's profile.
        UserInfoPersonalActivity personal = Robolectric.buildActivity(UserInfoPersonalActivity.class,
                new Intent(info, UserInfoPersonalActivity.class)).setup().get();
        StartDriver.await(() -> url.equals(shownUrl(personal.findViewById(R.id.head))));
        assertEquals(url, shownUrl(personal.findViewById(R.id.head)));
        assertEquals("13805550004", text(personal, R.id.phone));
        // Its profile answer stores the user again: let it come in here, not in the next test.
        okhttp3.Dispatcher calls = DefaultHttpManager.getInstance().getClient().dispatcher();
        // Drains the in-flight calls and the main looper so the personal page's late answer is
        // handled within this test.
        StartDriver.await(() -> calls.runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndFiled() throws Exception {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550002", "pass1002");
        mine.get().findViewById(R.id.setting_layout).performClick();
        SettingsActivity settings = open(mine.get(), SettingsActivity.class).get();
        settings.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = open(settings, FeedBackActivity.class).get();
        // The category label is found by its text in the whole window; it leads to the tag
        // "problem" asserted on the filed record.
        withText(feedback.getWindow().getDecorView(), "问题反馈").performClick();
        type(feedback, R.id.et_feed, "夜里看直播时字幕太小");
        type(feedback, R.id.et_feed_phone, "1380555");
        feedback.findViewById(R.id.tv_submit).performClick();
        // A seven-digit number is refused with a toast before anything is sent.
        awaitToast("请输入正确的手机号");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup pictures = feedback.findViewById(R.id.image_recyclerView);
        // The picture grid fills after layout; its first cell opens the source dialog, and the
        // chosen option starts the picker that pickPicture answers.
        StartDriver.await(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片").performClick();
        pickPicture(feedback);
        type(feedback, R.id.et_feed_phone, "13805550002");
        feedback.findViewById(R.id.tv_submit).performClick();
        // With a valid phone the screen finishes at once, and the upload and filing carry on after
        // it, so the filed record is polled for on the server.
        assertTrue(feedback.isFinishing());
        // IPublish uploads the picture, then files the feedback with its address.
        StartDriver.await(() -> filedFeedback("夜里看直播时字幕太小") != null);
        JsonObject filed = filedFeedback("夜里看直播时字幕太小");
        assertEquals("problem", filed.get("feedbackTag").getAsString());
        assertEquals("13805550002", filed.get("feedbackPhone").getAsString());
        // The first image entry's "iurl" points at the server's uploads, showing that the picture
        // went up before the feedback was filed.
        assertTrue(filed.getAsJsonArray("images").get(0).getAsJsonObject().get("iurl").getAsString().contains("/uploads/"));
    }

    static JsonObject filedFeedback(String content) {
        // Finds the filed feedback by its content text, in the server's "feedbacks" array; null
        // while nothing matches.
        for (JsonElement e : StartDriver.server().state("feedbacks")) {
            if (content.equals(e.getAsJsonObject().get("content").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void collectionsShowWhatTheUserCollected() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550001", "abc123");
        mine.get().findViewById(R.id.mycollection_layout).performClick();
        // The collection list loads asynchronously, so the collected article's title is awaited
        // rather than read at once.
        awaitText(open(mine.get(), CollectionActivity.class).get(), "李白诗歌节系列活动在采石矶开幕");
    }

    @Test
    public void aNoticeAcceptedMakesTheUserTheCirclesManager() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550002", "pass1002");
        // The server holds one unread notice for u-1002; the badge count is awaited after login.
        StartDriver.await(() -> text(mine.get(), R.id.noticeCount).equals("1"));
        mine.get().findViewById(R.id.messageManagerLayout).performClick();
        MyNoticesActivity notices = open(mine.get(), MyNoticesActivity.class).get();
        awaitText(notices, "江东小李邀请您加入采石矶摄影圈");
        notices.findViewById(R.id.agreeBtn).performClick();
        // Accepting removes the invitation from the list, and after a resume the badge hides while
        // the circle-manager row shows.
        StartDriver.await(() -> !StartDriver.texts(notices).contains("江东小李邀请您加入采石矶摄影圈"));
        mine.pause().resume();
        StartDriver.await(() -> mine.get().findViewById(R.id.noticeCount).getVisibility() == View.GONE
                && mine.get().findViewById(R.id.circleManagerLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.get().findViewById(R.id.circleManagerLayout).getVisibility());
    }

    @Test
    public void theInviteCodeIsShownAndAWrongCodeIsRefused() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550002", "pass1002");
        mine.get().findViewById(R.id.recommendLayout).performClick();
        RecommendActivity recommend = open(mine.get(), RecommendActivity.class).get();
        // The recommend page shows the user's own invite code from the server.
        StartDriver.await(() -> text(recommend, R.id.recommendCode).equals("381002"));

        mine.get().findViewById(R.id.inviteCodeLayout).performClick();
        BindCodeActivity bind = open(mine.get(), BindCodeActivity.class).get();
        type(bind, R.id.codeContent, "999999");
        bind.findViewById(R.id.makeSure).performClick();
        // An unknown code is refused with a toast; a code the server knows switches the page to
        // its bound state, showing that code.
        awaitToast("邀请码不存在");
        type(bind, R.id.codeContent, "381001");
        bind.findViewById(R.id.makeSure).performClick();
        StartDriver.await(() -> bind.findViewById(R.id.bindedLayout).getVisibility() == View.VISIBLE);
        assertEquals("381001", text(bind, R.id.bindedCode));
    }

    @Test
    public void pointsTasksDetailsAndRanking() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550001", "abc123");
        mine.get().findViewById(R.id.myIntegralLayout).performClick();
        MyIntegralActivity points = open(mine.get(), MyIntegralActivity.class).get();
        // The day's first login earned the daily-login task's points.
        StartDriver.await(() -> text(points, R.id.totalIntegral).equals("10"));
        assertEquals("5积分", text(points, R.id.todayTotalIntegral));
        awaitText(points, "已完成");
        points.findViewById(R.id.totalIntegral).performClick();
        IntegralDetailsActivity details = open(points, IntegralDetailsActivity.class).get();
        assertEquals("10", text(details, R.id.totalIntegral));
        // The details page repeats the total and lists the individual entries, one of them worth 2
        // points.
        awaitText(details, "2积分");
        points.findViewById(R.id.integralRanking).performClick();
        awaitText(open(points, RankingListActivity.class).get(), "雨山湖畔");
        // The points rules: the server's caption drawn in the page's web view.
        points.findViewById(R.id.integralDesc).performClick();
        IntegralDescActivity desc = open(points, IntegralDescActivity.class).get();
        // Searches the page's web view container for the first WebView inside it.
        WebView web = (WebView) NewsDriver.find(desc.findViewById(R.id.x5WebView), v -> v instanceof WebView);
        // The rules arrive as HTML loaded with loadDataWithBaseURL; the caption text is checked in
        // the loaded data.
        StartDriver.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到得5分"));

        // A second login the same day earns nothing more.
        mine.get().findViewById(R.id.headpic1).performClick();
        // Signs out from the profile page, then logs the same user in again on the same mine page.
        open(mine.get(), UserInfoActivity.class).get().findViewById(R.id.loginoff).performClick();
        mine.pause().resume();
        logIn(mine, "13805550001", "abc123");
        mine.get().findViewById(R.id.myIntegralLayout).performClick();
        MyIntegralActivity again = open(mine.get(), MyIntegralActivity.class).get();
        // Waits until the total is drawn, then expects it unchanged at 10.
        StartDriver.await(() -> !text(again, R.id.totalIntegral).isEmpty());
        assertEquals("10", text(again, R.id.totalIntegral));
    }

    @Test
    public void settingsFontSizeCacheVersionFeedbackAndAbout() {
        ActivityController<MineActivity> mine = mine();
        mine.get().findViewById(R.id.setting_layout).performClick();
        SettingsActivity settings = open(mine.get(), SettingsActivity.class).get();
        settings.findViewById(R.id.fontLayout).performClick();
        // Picks the font option by its label in the latest dialog; the settings row then shows the
        // chosen size.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大").performClick();
        assertEquals("大", text(settings, R.id.fontSize));

        settings.findViewById(R.id.clearLayout).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming the clear leaves the cache size label empty.
        assertEquals("", text(settings, R.id.cacheSize));

        // The server offers a newer release: the version row opens the update page with its download.
        int[] rounds = {0};
        // The same six-check wait as awaitCode, giving the version check's answer time to arrive
        // before the row is pressed.
        StartDriver.await(() -> ++rounds[0] > 5);
        settings.findViewById(R.id.versionLayout).performClick();
        Intent update = open(settings, VersionUpdateActivity.class).getIntent();
        // The update page gets the server's download address as the "downUrl" extra.
        assertTrue(update.getStringExtra("downUrl").endsWith("static/apk/maanshan-1.1.0.apk"));

        settings.findViewById(R.id.aboutusLayout).performClick();
        // The about and feedback rows are checked only for the screen they open.
        open(settings, AboutUsActivity.class);
        settings.findViewById(R.id.feedback).performClick();
        open(settings, FeedBackActivity.class);
    }

    @Test
    public void deletingTheAccountNeedsTheTextedCode() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550005", "pass1005");
        mine.get().findViewById(R.id.headpic1).performClick();
        UserInfoActivity info = open(mine.get(), UserInfoActivity.class).get();
        // The delete entry first shows an agreement page, whose apply button leads to the screen
        // that asks for the texted code.
        info.findViewById(R.id.tv_logout).performClick();
        UserAgreementActivity notice = open(info, UserAgreementActivity.class).get();
        withText(notice.getWindow().getDecorView(), "申请注销").performClick();
        LogOffActivity logOff = open(notice, LogOffActivity.class).get();
        logOff.findViewById(R.id.get_yzm).performClick();
        awaitCode("13805550005");
        type(logOff, R.id.code, StartDriver.sentCode("13805550005"));
        logOff.findViewById(R.id.btn_logoff).performClick();
        awaitToast("注销成功");
        assertFalse(IService.getService(IUserData.class).isLogined());
        // After the success toast the user is signed out, and the server keeps the account with
        // its "isDel" field set to "1".
        assertEquals("1", serverUser("u-1005").get("isDel").getAsString());
    }

    @Test
    public void myFansListsWhoFollowsTheUser() {
        ActivityController<MineActivity> mine = mine();
        logIn(mine, "13805550001", "abc123");
        // No screen of the app opens it; the manifest's entry does.
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
                new Intent(mine.get(), MyFansActivity.class)).setup().get();
        awaitText(fans, "雨山湖畔");
        assertTrue(StartDriver.texts(fans).contains("博望老张"));
    }

    @Test
    public void pollingRunsOnlyForASignedInUser() {
        ActivityController<MineActivity> mine = mine();
        // Signed out, the service is started and then driven by hand: its start intent is taken
        // from the application and given one start command.
        LoopService.startLoopService(mine.get());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        LoopService service = Robolectric.buildService(LoopService.class, started).create().startCommand(0, 1).get();
        // Signed out, the service must end, either by stopping itself or through a stop request
        // recorded by the application.
        assertTrue(shadowOf(service).isStoppedBySelf() || shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);

        logIn(mine, "13805550001", "abc123");
        LoopService.startLoopService(mine.get());
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Signed in, a second start command leaves the service running, which its static
        // isServiceRuning flag shows.
        Robolectric.buildService(LoopService.class, again).create().startCommand(0, 2);
        StartDriver.await(() -> LoopService.isServiceRuning);
        assertTrue(LoopService.isServiceRuning);
        // Stops the service so its running flag does not carry into later tests.
        LoopService.quitLoopService(mine.get());
    }
}
