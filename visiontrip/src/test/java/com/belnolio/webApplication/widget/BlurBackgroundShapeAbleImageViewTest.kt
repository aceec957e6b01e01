package com.belnolio.webApplication.widget

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home cards' cover: a row reused for a record with a picture shows the cover that an empty one hid. */
@RunWith(RobolectricTestRunner::class)
class BlurBackgroundShapeAbleImageViewTest {

    @Test
    fun aCoverHiddenForAnEmptyAddressShowsForTheNextPicture() {
        val cover = BlurBackgroundShapeAbleImageView(RuntimeEnvironment.getApplication())
        cover.setImageWithBlurBackground("", true)
        assertEquals(View.GONE, cover.visibility)
        cover.setImageWithBlurBackground("file:///sdcard/cover.png", true)
        assertEquals(View.VISIBLE, cover.visibility)
    }
}
