/*
 * Hosts one fragment, named by class in the launching intent, as a full activity. It uses the same
 * extras, restore-or-create logic and back and result routing as the dialog variant, but has no
 * full-screen option. getIntent packs the class name, the translucency flag and an optional data
 * string. initView reads them, then either makes the status bar translucent or switches it to
 * light mode. The whole extras bundle is passed on as the fragment's arguments.
 */
package com.belnolio.comon.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.umeng.socialize.UMShareAPI
import com.belnolio.common.R
import com.belnolio.common.databinding.FragmentActivityBinding
import com.belnolio.comon.base.fragment.BaseVmFragment
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * 描述　: Activity Deal with Fragment
 */
class BaseMvvmFragmentActivity : BaseMvvmActivity<BaseViewModel, FragmentActivityBinding>() {

    companion object {
        const val KEY_FRAGMENT = "key_fragment"
        const val KEY_NEED_TRANSLUCENT = "KEY_need_translucent"
        const val KEY_DATA = "key_data"
        fun getIntent(
            context: Context?, fragment: Class<out BaseVmFragment<*>>,
            needTranslucent: Boolean, keyData: String = ""
        ): Intent {
            return Intent(context, BaseMvvmFragmentActivity::class.java).apply {
                putExtra(KEY_FRAGMENT, fragment.name)
                putExtra(KEY_NEED_TRANSLUCENT, needTranslucent)
                putExtra(KEY_DATA, keyData)
            }
        }
    }

    /**
     * Null until initView finds or creates the fragment, and it stays null if creation throws.
     */
    private var fragment: BaseMvvmFragment<BaseViewModel, FragmentActivityBinding>? = null

    private var needTranslucent = true

    override fun onBackPressed() {
        // Only a true from the hosted fragment stops the default back handling below.
        if (fragment?.onBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun needTranslucentStatusBar() = needTranslucent

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent, so the light status bar branch runs.
        needTranslucent = intent.getBooleanExtra(KEY_NEED_TRANSLUCENT, false)
        if (needTranslucent) {
            StatusBarUtils.translucent(this)
        } else {
            StatusBarUtils.setStatusBarLightMode(this)
        }
        val fragmentName = intent.getStringExtra(KEY_FRAGMENT)
        try {
            // After recreation the fragment manager has restored the fragment already.
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_activity_container)
                    as? BaseMvvmFragment<BaseViewModel, FragmentActivityBinding>
            // Returning here keeps a second copy from being stacked in the same container.
            if (fragment != null) return
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Requires a public no-argument constructor; creation failures are printed and leave
            // no fragment shown.
            fragment = Class.forName(fragmentName).newInstance()
                    as BaseMvvmFragment<BaseViewModel, FragmentActivityBinding>
            // Hands over every extra, including key_data and the class name, as fragment
            // arguments.
            fragment?.arguments = intent.extras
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
        // Forwards results to the Umeng share SDK so its callbacks receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
