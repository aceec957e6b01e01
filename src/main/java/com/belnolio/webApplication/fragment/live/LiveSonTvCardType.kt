/*
 * Turns an integer card type into one of three card views, passing along the context, parent and
 * click listener. The two methods agree, so any type other than 1 or 2 lands on the third view.
 */
package com.belnolio.webApplication.fragment.live

import android.content.Context
import android.view.ViewGroup

import com.belnolio.webApplication.ui.OnClickListener

object LiveSonTvCardType {

    /**
     * Null, 0 or 7 all return 3, so callers only ever get 1, 2 or 3.
     */
    fun getViewType(data: Int?): Int {
        if (data == TYPE_1) return TYPE_1
        if (data == TYPE_2) return TYPE_2
        return TYPE_3
    }


    fun getCardView(
        ctx: Context?,
        parent: ViewGroup?,
        cardType: Int,
        onTripAction: OnClickListener
    ): LiveSonTvBaseCardView<*> {
        return when (cardType) {
            TYPE_1 -> {
                TvFirstCardView(ctx, parent, onTripAction)
            }

            TYPE_2 -> {
                TvSecondCardView(ctx, parent, onTripAction)
            }

            else -> {
                TvThirdCardView(ctx, parent, onTripAction)
            }
        }
    }

    private const val TYPE_1 = 1
    private const val TYPE_2 = 2
    private const val TYPE_3 = 3
}
