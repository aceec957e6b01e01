/*
 * A FrameLayout that inflates a shared status layout and shows a tip text, an image, an optional
 * retry button and a background. init reads the XML attributes and recycles the array before
 * inflating, then looks up the child views and applies text, theme, image, background and retry
 * visibility in that order. The public setters change the same child views afterwards.
 */
package com.belnolio.comon.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.belnolio.common.R

class BelnolioPageStatus: FrameLayout {
    /**
     * Each constructor passes its attributes, or null, to init.
     */
    constructor(context: Context): super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)

    }

    /**
     * These stay null until init finds them; the setters use safe calls, so a missing view makes
     * them do nothing.
     */
    private var root: View? = null
    private var txtTip: TextView ?= null
    private var img: ImageView ?= null
    private var retry: TextView ?= null

    private fun init(attrs: AttributeSet?) {
        // With null attrs every read returns its default.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BelnolioPageStatus)
        val isBlackTheme = ta.getBoolean(R.styleable.BelnolioPageStatus_isBlackTheme,
            false)
        val showRetry = ta.getBoolean(R.styleable.BelnolioPageStatus_showRetry, false)
        val tipTxt = ta.getString(R.styleable.BelnolioPageStatus_tipTxt)
        // Without imgSrc the default empty icon is shown.
        val imgSrc = ta.getResourceId(R.styleable.BelnolioPageStatus_imgSrc, R.drawable.icon_empty_dsp)
        // bgColor has format="color": a literal or a @color reference, read as a color value.
        val bgColor = if (ta.hasValue(R.styleable.BelnolioPageStatus_bgColor))
            ta.getColor(R.styleable.BelnolioPageStatus_bgColor, 0) else null
        ta.recycle()


        // Passing this as root adds the inflated children straight into this frame.
        inflate(context, R.layout.layout_common_empty_dsp, this)

        root = findViewById(R.id.root)
        txtTip = findViewById(R.id.txt_tip)
        img = findViewById(R.id.img_empty)
        retry = findViewById(R.id.txt_retry)

        tipTxt?.run {
            setTxt(this)
        }
        // The black theme is applied first, so a bgColor attribute, when set, overrides it.
        setBlackTheme(isBlackTheme)
        setImageRrc(imgSrc)
        // With no bgColor and no black theme the background is white; with the black theme alone
        // the dark color stays.
        if (bgColor != null) root?.setBackgroundColor(bgColor)
        else if (!isBlackTheme) setBgColor(R.color.common_white)
        // Retry is hidden unless showRetry is true.
        showRetry(showRetry)
    }

    /**
     * 是否显示重试
     */
    fun showRetry(showRetry: Boolean) {
        retry?.run {
            visibility = if (showRetry) View.VISIBLE else View.GONE
        }
    }

    fun showRetryListener(l: OnClickListener) {
        // Setting a listener replaces any earlier one on the retry view.
        retry?.setOnClickListener {
            l.onClick(it)
        }
    }



    /**
     * 设置背景颜色
     */
    fun setBgColor(i: Int) {
        // The argument is a color resource id, not a color value, and 0 is ignored, keeping the
        // current background.
        if (i == 0) return
        root?.setBackgroundColor(ResourcesCompat.getColor(resources, i, null))
    }

    fun setImageRrc(imgSrcId: Int) {
        // A resource id of 0 is ignored, so the current image stays.
        if (imgSrcId == 0) return
        img?.setImageResource(imgSrcId)
    }


    fun setTxt(txt: String) {
        txtTip?.text = txt
    }

    /**
     * 设置黑色主题
     */
    private fun setBlackTheme(isBlack: Boolean) {
        // false changes nothing and does not reset a background set earlier.
        if (isBlack) {
            root?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.common_1a1a1a, null))
        }
    }

}
