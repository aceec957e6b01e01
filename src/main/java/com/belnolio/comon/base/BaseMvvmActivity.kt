/*
 * Base activity that routes loading calls to the shared loading extensions, asks for a translucent
 * status bar and leaves initView to subclasses.
 */
package com.belnolio.comon.base

import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.belnolio.comon.base.activity.BaseVmDbActivity
import com.belnolio.comon.base.viewmodel.BaseViewModel
import com.belnolio.comon.ext.dismissLoadingExt
import com.belnolio.comon.ext.showLoadingExt
import me.jessyan.autosize.AutoSizeCompat

/**
 *
 * Mvvm Activity基类
 */
abstract class BaseMvvmActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

    override fun createObserver() {}

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 屏幕适配
     */
    override fun getResources(): Resources {
        // Each resource lookup reapplies AutoSize's global density conversion. runOnUiThread runs
        // it at once on the main thread and posts it from other threads, and either way the
        // returned Resources come from super.
        runOnUiThread {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }
}
