package com.belnolio.comon.base

import android.app.Application

/**
 * Resolved once, on first access, so Ktx.app must already be set by then.
 */
val appContext: Application by lazy { Ktx.app }
