/*
 * Checks the rule that adds a resize and quality query to picture URLs, and that string resources
 * resolve from the app's own generated R.
 */
package com.zenbefen.evterio.base.business;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zenbefen.android.gstv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The image size rule that the news lists load their pictures through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageSizeUtilsTest {

    @Test
    public void addsResizeOnlyToPlainUrlsOfKnownWidths() {
        // A plain URL with a known size type gets the resize query appended, for example width 640
        // at quality 80 for TYPE_MIDDLE.
        assertEquals("a.jpg?x-image-process=image/resize,w_640/quality,q_80",
                ImageSizeUtils.getLoadedImageSize("a.jpg", ImageSizeUtils.TYPE_MIDDLE));
        // A URL that already has a query, a width that is not one of the known types, and an empty
        // string all come back unchanged.
        assertEquals("a.jpg?w=1", ImageSizeUtils.getLoadedImageSize("a.jpg?w=1", ImageSizeUtils.TYPE_MAX));
        assertEquals("a.jpg", ImageSizeUtils.getLoadedImageSize("a.jpg", 500));
        assertEquals("", ImageSizeUtils.getLoadedImageSize("", ImageSizeUtils.TYPE_MIN));
    }

    @Test
    public void resourcesComeFromTheAppsOwnApk() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the app name through the app module's R, with the stock Application configured in
        // place of the app's own.
        assertEquals("MaAnShan", app.getString(R.string.app_name));
    }
}
