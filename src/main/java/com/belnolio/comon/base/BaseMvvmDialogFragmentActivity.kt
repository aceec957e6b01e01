/*
 * Hosts one fragment, named by class in the launching intent, inside a dialog-style activity, and
 * routes back presses and activity results through it. getIntent packs the fragment class name,
 * the translucency flag, an optional data string and a full-screen flag into extras. initView
 * reads them back, adjusts the status bar and container, then restores or creates the fragment.
 * The whole extras bundle becomes the fragment's arguments, so the fragment can read key_data and
 * the other keys itself. onBackPressed can only defer to the fragment once initView has stored it
 * in the field.
 */
package com.belnolio.comon.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.umeng.socialize.UMShareAPI
import com.belnolio.common.R
import com.belnolio.common.databinding.DialogActivityBinding
import com.belnolio.comon.base.fragment.BaseVmFragment
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * 描述　: Activity Deal with Fragment
 */
class BaseMvvmDialogFragmentActivity : BaseMvvmActivity<BaseViewModel, DialogActivityBinding>() {

    companion object {
        const val KEY_FRAGMENT = "key_fragment"
        const val KEY_NEED_TRANSLUCENT = "KEY_need_translucent"
        const val KEY_DATA = "key_data"
        const val KEY_FullScreen = "KEY_FullScreen"

        fun getIntent(
            context: Context?,
            fragment: Class<out BaseVmFragment<*>>,
            needTranslucent: Boolean,
            keyData: String = "",
            isFullScreen : Boolean = true
        ): Intent {
            return Intent(context, BaseMvvmDialogFragmentActivity::class.java).apply {
                putExtra(KEY_FRAGMENT, fragment.name)
                putExtra(KEY_NEED_TRANSLUCENT, needTranslucent)
                putExtra(KEY_DATA, keyData)
                putExtra(KEY_FullScreen,isFullScreen)
            }
        }
    }

    /**
     * Stays null if the named class could not be created, and back presses then go straight to the
     * default handling.
     */
    private var fragment: BaseMvvmFragment<BaseViewModel, DialogActivityBinding>? = null

    private var needTranslucent = true

    private var isFullScreen = true

    override fun onBackPressed() {
        // A true from the fragment consumes the press; a false or a null fragment falls through to
        // the activity's default back handling.
        if (fragment?.onBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun needTranslucentStatusBar() = needTranslucent

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra reads as false here, overriding the field's initial true.
        needTranslucent = intent.getBooleanExtra(KEY_NEED_TRANSLUCENT, false)
        isFullScreen = intent.getBooleanExtra(KEY_FullScreen,true)
        if (needTranslucent) {
            StatusBarUtils.translucent(this)
        }
        if(isFullScreen){
            val container = findViewById<FrameLayout>(R.id.fragment_activity_container)
            // The cast assumes the container's parent is a LinearLayout; the margins are changed
            // on this existing params object in place.
            val layoutParams = container.layoutParams as LinearLayout.LayoutParams
            container.setPadding(0,0,0,0)
            layoutParams.setMargins(0,0,0,0)
        }
        val fragmentName = intent.getStringExtra(KEY_FRAGMENT)
        try {
            // After recreation the fragment manager has restored the fragment already.
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_activity_container)
                    as? BaseMvvmFragment<BaseViewModel, DialogActivityBinding>
            if (fragment != null) return
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Needs a public no-argument constructor, and the cast is unchecked against the
            // generic types.
            fragment = Class.forName(fragmentName).newInstance()
                    as BaseMvvmFragment<BaseViewModel, DialogActivityBinding>
            fragment?.arguments = intent.extras
            // The early return above keeps this add from stacking a second copy in the same
            // container after recreation.
            fragmentTransaction.add(R.id.fragment_activity_container, fragment!!)
            fragmentTransaction.commit()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the Umeng share SDK as well, so its callbacks receive results
        // for activities launched from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
