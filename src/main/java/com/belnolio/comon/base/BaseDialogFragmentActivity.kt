/*
 * Hosts one fragment, named by class in the launching intent, so the activity behaves like a
 * dialog. getIntent writes the class name and corner size as extras, and initView reads them back.
 * initView then either reuses the fragment restored after recreation or creates one by reflection,
 * and applies the corner size. Back presses go to that fragment first.
 */
package com.belnolio.comon.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.umeng.socialize.UMShareAPI
import com.belnolio.common.R
import com.belnolio.common.databinding.DialogBaseActivityBinding
import com.belnolio.comon.base.fragment.BaseVmFragment
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.xuexiang.xui.utils.StatusBarUtils

class BaseDialogFragmentActivity : BaseMvvmActivity<BaseViewModel, DialogBaseActivityBinding>() {

    companion object {
        const val KEY_FRAGMENT = "key_fragment"
        /**
         * topCorner defaults to 15 here but is read back with 0 as the fallback, so an intent
         * built without this helper gets a corner size of 0.
         */
        fun getIntent(
            context: Context?,
            fragment: Class<out BaseVmFragment<*>>,
            topCorner: Int = 15
        ): Intent {
            val intent =
                Intent(context, BaseDialogFragmentActivity::class.java)
            intent.putExtra(KEY_FRAGMENT, fragment.name)
            intent.putExtra("topCorner", topCorner)
            return intent
        }
    }

    /**
     * Null until initView assigns it, and stays null if the class cannot be loaded or
     * instantiated.
     */
    private var fragment: BaseMvvmFragment<BaseViewModel, DialogBaseActivityBinding>? = null

    override fun onBackPressed() {
        // A true result means the fragment handled back itself, so the activity stays open.
        if (fragment != null && fragment!!.onBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.translucent(this)
        mDatabind.rootContainer.setOnClickListener {
            finish()
        }
        val fragmentName = intent.getStringExtra(KEY_FRAGMENT);
        val topCorner = intent.getIntExtra("topCorner", 0)
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // After recreation the fragment manager has already put the fragment back in the
            // container, so reusing it avoids adding a second copy. On a fresh start
            // savedInstanceState is null, which makes restored null.
            val restored = savedInstanceState?.let {
                supportFragmentManager.findFragmentById(R.id.fragment_activity_container)
            } as? BaseMvvmFragment<BaseViewModel, DialogBaseActivityBinding>
            fragment = restored ?:
                Class.forName(fragmentName).newInstance() as BaseMvvmFragment<BaseViewModel, DialogBaseActivityBinding>
            if (restored == null) {
                // The whole intent extras become the fragment's arguments, so it can read
                // topCorner and any extra the caller added.
                fragment!!.arguments = intent.extras
                transaction.add(R.id.fragment_activity_container, fragment!!)
                transaction.commit()
            }
        } catch (e: java.lang.InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        mDatabind.roundGroup.setCornerSize(topCorner)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share API so its flows receive the outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
