/*
 * Maps server componentType values to RecyclerView view types, and view types to card views.
 * getViewType keeps 1 to 4 and turns every other value into 5. getCardView builds MainCardView1 to
 * MainCardView4 for those four types and MainCardView5 for anything else. The two functions
 * therefore agree on every input, and an unknown type still gets a card.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Context
import android.view.ViewGroup
import com.belnolio.webApplication.fragment.main.card.MainCardView1
import com.belnolio.webApplication.fragment.main.card.MainCardView2
import com.belnolio.webApplication.fragment.main.card.MainCardView3
import com.belnolio.webApplication.fragment.main.card.MainCardView4
import com.belnolio.webApplication.fragment.main.card.MainCardView5
import com.belnolio.webApplication.fragment.main.card.MainSonBaseCardView
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 描述：子类对应类型
 *
 */
object MainSonCardType {

    private const val TYPE_1 = 1
    private const val TYPE_2 = 2
    private const val TYPE_3 = 3
    private const val TYPE_4 = 4
    private const val TYPE_5 = 5

    /***
     * 根据类型匹配视图
     */
    fun getCardView(ctx: Context?, parent: ViewGroup?, cardType: Int,onTripAction: OnClickListener): MainSonBaseCardView<*> {
        return when (cardType) {
            TYPE_1 -> MainCardView1(ctx, parent,onTripAction)
            TYPE_2 -> MainCardView2(ctx, parent,onTripAction)
            TYPE_3 -> MainCardView3(ctx, parent,onTripAction)
            TYPE_4 -> MainCardView4(ctx, parent,onTripAction)
            else -> {
                MainCardView5(ctx, parent,onTripAction)
            }
        }
    }

    /***
     * 接口返回类型匹配
     */
    fun getViewType(data: Int): Int {
        // Worked example: componentType 0 or 7 falls to else, returns 5 and is drawn by
        // MainCardView5, while 3 returns 3 and gives MainCardView3.
        var type = TYPE_5
        when (data) {
            TYPE_1 -> type = TYPE_1
            TYPE_2 -> type = TYPE_2
            TYPE_3 -> type = TYPE_3
            TYPE_4 -> type = TYPE_4
            else -> {
                type = TYPE_5
            }
        }
        return type
    }

}
