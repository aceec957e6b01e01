/*
 * Shows a list of image URLs full screen in a swipeable pager, starting at a chosen index. The
 * companion's `newInstance` puts the URL list and start index into the launch intent. `initView`
 * reads them back, copies the URLs into `urls`, and passes them to a `PhotoViewAdapter` on the
 * `vpPhoto` pager. A page listener then keeps `currentPosition` in step with the page the user
 * swipes to.
 */
package com.belnolio.webApplication.fragment.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.webApplication.databinding.ActivityBigImageBinding

class BigImageActivity : BaseMvvmActivity<BaseViewModel,ActivityBigImageBinding>() {
    var vpPhoto: PhotoViewPager? = null;
    var currentPosition: Int = 0
    var urls: ArrayList<String>? = ArrayList()
    override fun initView(savedInstanceState: Bundle?) {
        val list = intent.getStringArrayListExtra("images_url");
        // The "images_url" extra must be present, because `!!` throws a NullPointerException when
        // the list is absent.
        urls?.addAll(list!!)
        // When no "current_index" extra was sent, the pager opens on the first image (index 0).
        currentPosition = intent.getIntExtra("current_index",0)
        vpPhoto = mDatabind.vpPhoto
        initViewPage()
    }

    private fun initViewPage() {
        vpPhoto!!.setAdapter(PhotoViewAdapter(urls as MutableList<String>,this))
        // Passing false jumps straight to the starting page instead of animating a scroll from
        // page 0.
        vpPhoto!!.setCurrentItem(currentPosition,false)
        vpPhoto!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This keeps `currentPosition` equal to the page on screen, not the page the
                // activity opened on.
                currentPosition = position

            }
        })
    }
    companion object{
        fun newInstance(context: Context, imageUrl: ArrayList<String>, imageIndex:Int) {
            val intent = Intent(context, BigImageActivity::class.java)
            intent.putStringArrayListExtra("images_url",imageUrl)
            intent.putExtra("current_index",imageIndex)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context,
            // start this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent);
        }
    }
}
