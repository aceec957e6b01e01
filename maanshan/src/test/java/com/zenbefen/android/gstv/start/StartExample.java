package com.zenbefen.android.gstv.start;

import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.android.gstv.ui.activity.SplashActivity;
import com.zenbefen.evterio.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example for app B: starts the server stand-in, agrees in the consent dialog
 * and prints what the home screen holds. Run it with
 * {@code mvn -B -pl maanshan -am test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StartDriver.startServer();
        SplashActivity splash = StartDriver.splash();
        StartDriver.answerConsent(R.id.rightButton);
        HomeActivity home = StartDriver.followToHome(splash);
        StartDriver.await(() -> StartDriver.texts(home).contains("推荐"));
        System.out.println("HomeActivity is showing; the screen holds: " + StartDriver.texts(home));
    }
}
