/*
 * Starts the app the way the host system does and checks where it lands. `openPush` closes the
 * tracked activities and hands a notification's extras JSON to the push receiver. It then walks
 * splash, the consent if asked, and home, and returns the intent home starts for the message; the
 * test asserts the screen class and extras each message type yields. A second test writes a small
 * file and checks that both manifest `FileProvider` authorities turn it into content URIs the
 * resolver can describe.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.evterio.news.page.piccollection.PicturesCollectionActivity;
import com.evterio.push.receiver.AppPushReceiver;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.utils.ActivityCollector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.NotificationMessage;

/** What the host hands the app: an opened push notification, the manifest's file providers. */
@RunWith(RobolectricTestRunner.class)
public class HostEntryTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared server once, before any activity is built.
        StartDriver.startServer();
    }

    /** The app is not running; the notification is opened: splash (consent), home, then the screen the message names. */
    private static Intent openPush(String extras) {
        // Finishing every tracked activity lets each call start from the same point, even when it
        // is called several times in one test.
        ActivityCollector.finishActivity();
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        // The receiver is called directly, as on a tap of the notification, and must start the
        // splash screen first.
        new AppPushReceiver().onNotifyMessageOpened(app, message);
        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        // Built from the very intent the receiver sent, so the extras it carries reach the splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // A first start asks for consent and shows the guide pages; a tap on the last one goes on.
        if (StartDriver.consent() != null) {
            StartDriver.answerConsent(com.zenbefen.evterio.base.R.id.rightButton);
        }
        // The message's screen is started only once home is reached, hence the wait below for
        // home's next started activity.
        HomeActivity home = StartDriver.followToHome(splash);
        StartDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        // The extras JSON is the failure message, so a failure names the message type that
        // produced it.
        assertNotNull(extras, detail);
        return detail;
    }

    @Test
    public void aPushOpensTheScreenItNames() {
        // With articleType 1 the common detail screen opens, and the docid is passed on as
        // `DOC_ID`.
        Intent article = openPush("{\"type\":\"article\",\"docid\":\"doc-1003\",\"articleType\":\"1\",\"title\":\"我市新增三条公交线路\"}");
        assertEquals("com.evterio.news.page.newsdetail.CommonNewsDetailActivity", article.getComponent().getClassName());
        assertEquals("doc-1003", article.getStringExtra("DOC_ID"));
        // Without an article type, an article with no source link opens the push's own URL.
        Intent link = openPush("{\"type\":\"article\",\"docid\":\"doc-1003\",\"title\":\"我市新增三条公交线路\",\"url\":\"https://h5.maanshan.example/bus.html\"}");
        assertEquals("com.evterio.news.page.htmlcontent.WebViewActivity", link.getComponent().getClassName());
        assertEquals("https://h5.maanshan.example/bus.html", link.getStringExtra("WEB_URL"));

        // articleType 2 picks the picture gallery.
        Intent pictures = openPush("{\"type\":\"article\",\"docid\":\"doc-1901\",\"articleType\":\"2\",\"title\":\"组图：薛家洼生态园初雪\"}");
        assertEquals(PicturesCollectionActivity.class.getName(), pictures.getComponent().getClassName());
        // The push hands in the article only: the gallery loads its pictures.
        PicturesCollectionActivity gallery = Robolectric.buildActivity(PicturesCollectionActivity.class, pictures).setup().get();
        // The caption shows position, total and title, here 1 of 3; it appears once the gallery
        // has fetched the pictures for doc-1901.
        StartDriver.await(() -> StartDriver.texts(gallery).contains("1/3  江畔步道"));
        assertTrue(StartDriver.texts(gallery).toString(), StartDriver.texts(gallery).contains("1/3  江畔步道"));

        // This and the next special message differ only in docid, yet open different screens, so
        // the choice rests on what the id refers to.
        Intent topic = openPush("{\"type\":\"special\",\"docid\":\"topic-2026-poetry\"}");
        assertEquals("com.evterio.news.page.topic.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("topic-2026-poetry", topic.getStringExtra("TOPIC_ID"));

        Intent person = openPush("{\"type\":\"special\",\"docid\":\"topic-person-libai\"}");
        assertEquals("com.evterio.news.page.persontopic.PersonTopicDetailsActivity", person.getComponent().getClassName());
        assertEquals("李白", person.getStringExtra("TOPIC_USER_NAME"));

        // A liveRoom message passes its docid on as `roomId`.
        Intent room = openPush("{\"type\":\"liveRoom\",\"docid\":\"room-anchor\"}");
        assertEquals("com.evterio.live.VerticalAudientRoomActivity", room.getComponent().getClassName());
        assertEquals("room-anchor", room.getStringExtra("roomId"));

        // articleType 3 picks the video detail screen.
        Intent video = openPush("{\"type\":\"article\",\"docid\":\"doc-1005\",\"articleType\":\"3\",\"title\":\"马钢股份发布年度绿色低碳报告\"}");
        assertEquals("com.evterio.news.page.videodetail.VideoDetailActivity", video.getComponent().getClassName());
        assertEquals("doc-1005", video.getStringExtra("DOC_ID"));
    }

    /** The camera's and the avatar's providers give content URIs for the app's files, readable through the resolver. */
    @Test
    public void fileProvidersGiveContentUris() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the external cache dir when there is one, else the internal cache, so both
        // providers must map whichever is used.
        File photo = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes, the size the resolver must report below.
            out.write("jpeg".getBytes(StandardCharsets.UTF_8));
        }
        // Both authorities get the same checks: content scheme, their own authority, and a
        // readable name and size.
        for (String authority : new String[]{"com.zenbefen.android.gstv.fileprovider", "com.zenbefen.android.gstv.userhead.fileprovider"}) {
            Uri uri = FileProvider.getUriForFile(app, authority, photo);
            assertEquals("content", uri.getScheme());
            assertEquals(authority, uri.getAuthority());
            // The query goes through the resolver, so the provider must answer the display-name
            // and size columns for the file.
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                assertEquals("head.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
                assertEquals(4, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            }
        }
    }
}
