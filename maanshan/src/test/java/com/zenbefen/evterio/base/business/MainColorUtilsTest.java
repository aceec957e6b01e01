/*
 * Checks how the selected-tab colour is chosen: with nothing stored it is the base module's main
 * colour, and a stored colour string can replace it. The preference store is set up before each
 * test, and each case writes the key with a synchronous commit, then reads the colour back through
 * MainColorUtils.
 */
package com.zenbefen.evterio.base.business;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.manager.sp.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tab colour rule: the colour the splash stored from the server's config, else the app's main colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainColorUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SpManager must be set up with the application before getInstance() is used in the test.
        SpManager.init(app);
    }

    @Test
    public void selectedTabColourComesFromTheStoredConfigElseTheMainColour() {
        int mainColor = app.getResources().getColor(R.color.maincolor);
        assertEquals(mainColor, MainColorUtils.getTabSelectedColor(app));

        // A stored "#00FF00" is used as the tab colour.
        SpManager.getInstance().setCommit("APP_TAB_SELECTED_COLOR_KEY", "#00FF00");
        assertEquals(Color.GREEN, MainColorUtils.getTabSelectedColor(app));

        // The stored values "#1687af" and "red" both give the main colour again, per the two
        // assertions that follow.
        SpManager.getInstance().setCommit("APP_TAB_SELECTED_COLOR_KEY", "#1687af");
        assertEquals(mainColor, MainColorUtils.getTabSelectedColor(app));

        SpManager.getInstance().setCommit("APP_TAB_SELECTED_COLOR_KEY", "red");
        assertEquals(mainColor, MainColorUtils.getTabSelectedColor(app));
    }
}
