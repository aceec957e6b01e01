/*
 * Shows a list of account-recovery options in a RecyclerView, one row per item with the option's
 * string-resource title. A tap on a row passes that option to the lambda the caller supplies. The
 * adapter never calls notify, so it treats the list as fixed.
 */
package com.belnolio.webApplication.activity.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R

class AccountBackOptionAdapter(
    private val items: List<AccountBackOption>,
    private val onItemClick: (AccountBackOption) -> Unit
) : RecyclerView.Adapter<AccountBackOptionAdapter.OptionViewHolder>() {

    data class AccountBackOption(
        val titleRes: Int,
        val actionType: ActionType
    ) {
        /**
         * PHONE_VERIFY is the only action type.
         */
        enum class ActionType { PHONE_VERIFY }
    }

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_option_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_back_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.setText(item.titleRes)
        // Set on every bind, which replaces the listener left from the previous item when a holder
        // is reused.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
