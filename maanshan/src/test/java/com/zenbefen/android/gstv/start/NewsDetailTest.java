/*
 * Walks a signed-in reader through one article opened from the home list: its texts and related
 * reading, the comment panel, sending and deleting a comment, and the page's script bridge. Each
 * step waits on what the screen shows and then checks the server's stored state. The helper
 * commented reads that state for comments on doc-1003, the article this row opens. The test server
 * is started once for the class, before any test builds the app.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterio.news.R;
import com.evterio.news.page.newsdetail.CommonNewsDetailActivity;
import com.evterio.news.page.newsdetail.JavaScriptBridge;
import com.google.gson.JsonElement;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Content details reached from the news lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server must be up before any test runs, since the splash, the lists and sign-in all
        // call it.
        StartDriver.startServer();
    }

    @Test
    public void anArticleShowsItsContentRelatedReadingAndCommentsTheUserSendsAndDeletes() {
        HomeActivity home = NewsDriver.home();
        // Commenting goes out as the stored user, so sign-in comes before the article is opened.
        NewsDriver.signIn();
        NewsDriver.row(NewsDriver.list(home), "我市新增三条公交线路 覆盖郑蒲港新区").performClick();
        CommonNewsDetailActivity detail = NewsDriver.next(home);
        // The article's texts load after the screen is built, so the test waits on one related
        // title before checking all four at once.
        StartDriver.await(() -> StartDriver.texts(detail).contains("马钢股份发布年度绿色低碳报告"));
        assertTrue(StartDriver.texts(detail).toString(), StartDriver.texts(detail).containsAll(java.util.Arrays.asList(
                "我市新增三条公交线路 覆盖郑蒲港新区", "消息", "采石矶景区冬季开放时间调整", "马钢股份发布年度绿色低碳报告")));

        // The comment panel lists the server's comments.
        NewsDriver.byId(detail, R.id.comment_layout).performClick();
        StartDriver.await(() -> StartDriver.texts(detail).contains("希望周末能加密班次"));
        assertTrue(StartDriver.texts(detail).contains("家门口终于通公交了，点赞！"));

        // A comment sent shows in the list; the user deletes it again.
        NewsDriver.byId(detail, R.id.editview1).performClick();
        // The condition never holds, so this await works as a pause that lets the comment dialog
        // open before the page's fragments are read.
        StartDriver.await(() -> false);
        // The first fragment is taken as the article page; NewsDriver.comment looks up the
        // "COMMENT" dialog among that page's child fragments.
        Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
        NewsDriver.comment(page, "公交开到家门口，太方便了");
        StartDriver.await(() -> StartDriver.texts(detail).contains("公交开到家门口，太方便了"));
        // The comment must show on screen and also be stored on the server against doc-1003.
        assertTrue(commented("公交开到家门口，太方便了"));
        View mine = NewsDriver.view(detail, v -> v instanceof TextView && v.isShown()
                && "公交开到家门口，太方便了".contentEquals(((TextView) v).getText()));
        View row = mine;
        while (row.findViewById(com.evterio.add_comment.R.id.delete) == null) row = (View) row.getParent();
        row.findViewById(com.evterio.add_comment.R.id.delete).performClick();
        // Deleting asks for confirmation first; the latest dialog is that prompt, and its 确定
        // button confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        NewsDriver.find(confirm.getWindow().getDecorView(), v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).performClick();
        // Deletion is checked in the server's store, not only on screen.
        StartDriver.await(() -> !commented("公交开到家门口，太方便了"));
        assertFalse(commented("公交开到家门口，太方便了"));

        // The page's script: its height sizes the web view; another content opens its page.
        android.webkit.WebView web = (android.webkit.WebView) NewsDriver.find(NewsDriver.byId(detail, R.id.webViewContainer),
                v -> v instanceof android.webkit.WebView);
        // The page is the server's template; the app hands it the article's body.
        assertTrue(NewsDriver.fetch(shadowOf(web).getLastLoadedUrl()).contains("function getDetailsSuccess"));
        // The body is handed to the template by evaluating script in it, so it shows in the last
        // evaluated script and not in the loaded URL.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("我市新增三条公交线路，覆盖郑蒲港新区。"));
        // The object the app registers under the name android is what the page's script calls; the
        // test calls its methods directly, as the script would.
        JavaScriptBridge bridge = (JavaScriptBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.getWebviewHeight("{\"index\":600}");
        // Another pause, so the height that the bridge reported is applied to the view before it
        // is read.
        StartDriver.await(() -> false);
        View x5 = ((android.view.ViewGroup) NewsDriver.byId(detail, R.id.webViewContainer)).getChildAt(0);
        // The page reports 600 in its own units, and the view's height is that value times the
        // display density, cast to int; at a density of 2.0 it would be 1200.
        assertEquals((int) (600 * detail.getResources().getDisplayMetrics().density), x5.getLayoutParams().height);
        // The separator before docid is percent-encoded as %26, and the assertion below expects
        // doc-1401 to be read from it all the same.
        bridge.openNewContentDetail("https://h5.example/pages/details/details.html?companyId=maanshan%26docid=doc-1401");
        CommonNewsDetailActivity other = NewsDriver.next(detail);
        assertEquals("doc-1401", other.getIntent().getStringExtra("DOC_ID"));
    }

    private static boolean commented(String text) {
        // A comment counts only when both its text and its sid match, so the same text on another
        // article does not count.
        for (JsonElement c : StartDriver.server().state("comments")) {
            if (text.equals(c.getAsJsonObject().get("content").getAsString())
                    && "doc-1003".equals(c.getAsJsonObject().get("sid").getAsString())) {
                return true;
            }
        }
        // Also false when the server holds no comments at all.
        return false;
    }
}
