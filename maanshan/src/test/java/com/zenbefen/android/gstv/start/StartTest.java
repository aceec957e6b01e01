/*
 * Checks the app's start path: the splash with its consent dialog, the move to the home screen
 * after agreeing, the ARouter routes behind the home tabs, the consent dialog's agreement links,
 * and closing on disagreement. Each test begins a fresh splash through StartDriver.splash, against
 * a server reset to its seed data once per class.
 */
package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.medianumber.focus.FocusFragment;
import com.evterio.news.page.list.LiveListFragment;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.android.gstv.ui.widget.NoScrollViewPager;
import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.arouter.AroutePath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The start: the manifest's Application, the splash with its consent dialog, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void agreeingLeadsToHomeWithTheServersTabs() {
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.rightButton);
        HomeActivity home = StartDriver.followToHome(splash);
        List<String> shown = StartDriver.texts(home);
        // The home screen has to show the tab titles the server gave, 爆料 among them.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新闻", "政务", "融媒号", "视听", "爆料")));
        // A tap on the fourth tab (视听) turns the pager to its page.
        NewsDriver.find(home.getWindow().getDecorView(), v -> Integer.valueOf(3).equals(v.getTag(R.id.home_bottom_menu_index))).performClick();
        // Runs the pending looper work so that the pager's turn takes effect before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        NoScrollViewPager pager = (NoScrollViewPager) NewsDriver.find(home.getWindow().getDecorView(), v -> v instanceof NoScrollViewPager);
        // Index 3 is the fourth page; the tab and pager indexes match.
        assertEquals(3, pager.getCurrentItem());
    }

    /** The home tabs reach their pages through ARouter; nothing carries @Route, the app hands ARouter the table. */
    @Test
    public void tabPagesAreRouted() {
        // navigation() has to return a fragment of the expected class for each path.
        assertTrue(ARouter.getInstance().build(AroutePath.LIVE_LIST_FRAGMENT).navigation() instanceof LiveListFragment);
        assertTrue(ARouter.getInstance().build(AroutePath.FOCUS_FRAGMENT).navigation() instanceof FocusFragment);
    }

    /** The consent dialog's links open the agreements: the server's pages. */
    @Test
    public void theConsentDialogsLinksOpenTheAgreementPages() {
        StartDriver.splash();
        // The consent dialog appears after the splash starts, so it is waited for before its links
        // are read.
        StartDriver.await(() -> StartDriver.consent() != null);
        android.widget.TextView links = (android.widget.TextView) NewsDriver.find(StartDriver.consent().getWindow().getDecorView(),
                v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith("前往查看"));
        android.text.Spanned text = (android.text.Spanned) links.getText();
        String[] titles = {"用户协议", "隐私政策"};
        for (String title : titles) {
            // Takes the offset just inside the 《, on the title's first character, which the link's
            // span covers. For example, if 《 sat at index 4, at would be 5.
            int at = text.toString().indexOf("《" + title + "》") + 1;
            // Calls the first span at that offset as a tap would, passing the link's TextView.
            text.getSpans(at, at, android.text.style.ClickableSpan.class)[0].onClick(links);
            android.content.Intent opened = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            android.app.Activity page = NewsDriver.started(opened);
            android.webkit.WebView web = (android.webkit.WebView) NewsDriver.view(page, v -> v instanceof android.webkit.WebView);
            // Fetches the URL the web view last loaded and expects the server's page to name the
            // agreement.
            assertTrue(NewsDriver.fetch(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).contains(title));
        }
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = StartDriver.splash();
        // leftButton is the disagree answer.
        StartDriver.answerConsent(R.id.leftButton);
        assertTrue(splash.isFinishing());
    }
}
