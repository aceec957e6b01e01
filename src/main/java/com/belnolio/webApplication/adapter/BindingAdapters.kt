/*
 * Data-binding attributes: setText writes a string or clears the view, setVisibility passes a View
 * visibility constant straight through, and setImage loads a URL with GlideUtil.
 */
package com.belnolio.webApplication.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.ValidateUtils

@BindingAdapter("setText")
fun setText(txt: TextView, item: String?) {
    if (ValidateUtils.isNotEmptyString(item)) {
        txt.text = item
    } else {
        // Clearing on empty input keeps a reused view from showing earlier text.
        txt.text = ""
    }
}

@BindingAdapter("setVisibility")
fun setVisibility(view: View, visible: Int) {
    view.visibility = visible
}

@BindingAdapter("setImage")
fun setImage(img: ImageView, item: String?) {
    // Empty input skips the load and leaves the ImageView as it was.
    if (ValidateUtils.isNotEmptyString(item)) {
        GlideUtil.load(img.context, item!!, img)
    }
}
