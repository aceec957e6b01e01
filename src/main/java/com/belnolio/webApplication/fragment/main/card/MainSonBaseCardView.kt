package com.belnolio.webApplication.fragment.main.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belnolio.webview.net.bean.HomeLongResponse

/**
 * Home card that inflates its data-binding layout when it is made. Subclasses supply the layout id
 * and bind a HomeLongResponse in initData. The view is not attached to parent; the holder takes
 * getView().
 */
abstract class MainSonBaseCardView<DB : ViewDataBinding>(context: Context?, parent: ViewGroup?) {

    /**
     * Inflated while the base constructor runs, so obtainLayoutResourceId must not read subclass
     * fields.
     */
    val binding: DB = DataBindingUtil.inflate(LayoutInflater.from(context), obtainLayoutResourceId(), parent, false)

    /** Adapter position of the bound item; set before initData. */
    var position: Int = 0

    /**
     *  布局id
     */
    abstract fun obtainLayoutResourceId(): Int

    abstract fun initData(dataBean: HomeLongResponse, position: Int)

    fun getView(): View = binding.root
}
