package com.belnolio.comon.base

import android.app.Application

/**
 * Resolved once, on first access, so Ktx.app must already be set by then.
 */
val appContext: Application by lazy { Ktx.app }

/**
 * 全局 Application，由 BaseApp 在 onCreate 时设置
 */
object Ktx {
    lateinit var app: Application
}
