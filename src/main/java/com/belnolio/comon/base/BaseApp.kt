/*
 * Application base that is its own ViewModelStoreOwner. View models obtained through
 * getAppViewModelProvider therefore share one store for the whole process. It also sets Ktx.app in
 * onCreate.
 */
package com.belnolio.comon.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Application 基类：持有与应用同生命周期的 ViewModel，并设置 Ktx.app
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val mAppViewModelStore = ViewModelStore()

    /**
     * Built on first use, when the Application already exists.
     */
    private val mFactory: ViewModelProvider.Factory by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(this)
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
    }

    /**
     * 获取一个全局的 ViewModelProvider
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, mFactory)
    }
}
