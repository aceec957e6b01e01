package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertTrue;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.R;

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

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.leftButton);
        assertTrue(splash.isFinishing());
    }
}
