/*
 * Suspend extension on WebViewFragment whose only work is calling showLoading.
 */
package com.belnolio.webview.ui

internal suspend fun WebViewFragment.showLoadingForComments() {
    this.showLoading()
}
