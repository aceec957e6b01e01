/*
 * Shows sign-in entries as item_user_sign rows. Each row gets its title and its score as text. The
 * signed flag chooses both the status icon and the score colour. This class adds no tap handler,
 * since bindAfterExecute only calls the base adapter.
 */
package com.belnolio.webApplication.adapter

import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemUserSignBinding
import com.belnolio.webApplication.net.bean.SignInfoResponse
import com.belnolio.webApplication.ui.OnClickListener

class MainUserAdapter(dataList: ArrayList<SignInfoResponse>,
                      val onTripAction: OnClickListener)
    : BaseDataBindingAdapter<SignInfoResponse, ItemUserSignBinding>(dataList,
    R.layout.item_user_sign
) {
    override fun bindItem(
        binding: ItemUserSignBinding,
        item: SignInfoResponse,
        position: Int
    ) {
        binding.tv.text = item.title
        binding.tvScore.text = item.score.toString()

        // Both branches set the icon and the colour, so a recycled row that was signed turns back
        // to the disabled icon and grey score when it is bound to an unsigned item.
        if (item.signed) {
            binding.iv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.rootView.resources, R.drawable.icon_sign_enable, null
                )
            )
            binding.tvScore.setTextColor(Color.parseColor("#D59D1A"))
        } else {
            binding.iv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.rootView.resources, R.drawable.icon_sign_disable, null
                )
            )
            binding.tvScore.setTextColor(Color.parseColor("#A3A3B2"))
        }
    }

    override fun bindAfterExecute(
        binding: ItemUserSignBinding,
        item: SignInfoResponse,
        position: Int
    ) {
        super.bindAfterExecute(binding, item, position)
    }

}
