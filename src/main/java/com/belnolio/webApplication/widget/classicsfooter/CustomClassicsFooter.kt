/*
 * A SmartRefresh classic footer that shows the same line drawable on both sides of its title text.
 */
package com.belnolio.webApplication.widget.classicsfooter

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.belnolio.webApplication.R

//自定义
class CustomClassicsFooter : ClassicsFooter {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Both constructors call this after the superclass has built its views, so the title view
     * found by ID_TEXT_TITLE already exists. The drawable goes on the left and right, with none on
     * the top or bottom.
     */
    fun init() {
        var titleView = findViewById<TextView>(ClassicsFooter.ID_TEXT_TITLE)
        titleView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, R.drawable.footer_title_line),
            null,
            ContextCompat.getDrawable(context, R.drawable.footer_title_line),
            null
        )

    }

}
