/*
 * Suspend extension on WebViewFragment that does nothing except call showLoading.
 */
package com.belnolio.webview.ui

internal suspend fun WebViewFragment.showLoadingForSendComment(){
    this.showLoading()
}
