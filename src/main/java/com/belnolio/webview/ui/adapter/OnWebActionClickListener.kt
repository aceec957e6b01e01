/*
 * Action callback taking a view and a parameter map; by default it does nothing.
 */
package com.belnolio.webview.ui.adapter

import android.view.View

interface OnWebActionClickListener {
  fun onClick(binding: View, params: Map<String, Any>) {

  }

}
