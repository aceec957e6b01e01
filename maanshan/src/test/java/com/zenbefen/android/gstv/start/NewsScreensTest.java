package com.zenbefen.android.gstv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.page.comment.CommonTabFragment;
import com.evterio.news.page.service.ServiceFragment;
import com.zenbefen.android.gstv.ui.activity.HomeActivity;
import com.zenbefen.evterio.base.manager.sp.SpManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import android.support.v4.view.NoPreloadViewPager;

/** More screens of the news pages: the district's service places, video news, person topics, the full-screen player, the channel button. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        StartDriver.startServer();
    }

    /** The bottom tab at that index, tapped; answers its page. */
    private static Fragment bottomTab(HomeActivity home, int index) {
        NewsDriver.view(home, v -> Integer.valueOf(index).equals(v.getTag(com.zenbefen.android.gstv.R.id.home_bottom_menu_index))).performClick();
        StartDriver.await(() -> false);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonTabFragment && index == 1) return f;
        }
        throw new AssertionError("no page of tab " + index);
    }

    @Test
    public void theDistrictChannelListsItsServicePlacesAndAChoiceSwitchesThePlace() {
        HomeActivity home = NewsDriver.home();
        Fragment gov = bottomTab(home, 1);
        NoPreloadViewPager pager = (NoPreloadViewPager) NewsDriver.find(gov.getView(), v -> v instanceof NoPreloadViewPager);
        StartDriver.await(() -> pager.getAdapter().getCount() > 2);
        Fragment page = NewsDriver.channel(pager, "城关区");
        assertTrue(page instanceof ServiceFragment);
        StartDriver.await(() -> StartDriver.textsOf(page.getView()).contains("东门街道"));
        RecyclerView places = NewsDriver.list(page.getView());
        assertTrue(NewsDriver.texts(places).toString(), StartDriver.textsOf(places).containsAll(Arrays.asList("城关街道", "东门街道")));
        assertFalse(StartDriver.textsOf(places).contains("当涂县"));

        NewsDriver.row(places, "东门街道").performClick();
        assertEquals("dongmen-jd", SpManager.getInstance().get("COMPANDID"));
        assertEquals("dongmen_jd_app", SpManager.getInstance().get("PRODUCTID"));
        TextView place = (TextView) NewsDriver.view(home, v -> v.getId() == com.evterio.news.R.id.home_now_location);
        StartDriver.await(() -> "东门街道".contentEquals(place.getText()));
        assertEquals("东门街道", place.getText().toString());
    }
}
