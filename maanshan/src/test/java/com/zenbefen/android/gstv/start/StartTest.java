package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evterio.medianumber.focus.FocusFragment;
import com.evterio.news.page.list.LiveListFragment;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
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
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("新闻", "政务", "融媒号", "视听", "爆料")));
    }

    /** The home tabs reach their pages through ARouter; nothing carries @Route, the app hands ARouter the table. */
    @Test
    public void tabPagesAreRouted() {
        assertTrue(ARouter.getInstance().build(AroutePath.LIVE_LIST_FRAGMENT).navigation() instanceof LiveListFragment);
        assertTrue(ARouter.getInstance().build(AroutePath.FOCUS_FRAGMENT).navigation() instanceof FocusFragment);
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.leftButton);
        assertTrue(splash.isFinishing());
    }
}
