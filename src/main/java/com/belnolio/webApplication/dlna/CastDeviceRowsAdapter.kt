/*
 * Shows discovered cast targets as rows in a RecyclerView and passes a tapped row's device to the
 * callback given at construction. submit swaps in a new list and redraws every row. Each Holder
 * fills in the device name and a type label chosen by the device's subtype.
 */
package com.belnolio.webApplication.dlna

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R

internal class CastDeviceRowsAdapter(
    private val onPick: (CastDiscoveredDevice) -> Unit,
) : RecyclerView.Adapter<CastDeviceRowsAdapter.Holder>() {
    private var items: List<CastDiscoveredDevice> = emptyList()

    /**
     * The list is kept by reference, not copied, and every row is rebound because no diff is
     * computed.
     */
    fun submit(list: List<CastDiscoveredDevice>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dlna_device, parent, false)
        return Holder(view, onPick)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class Holder(
        itemView: View,
        private val onPick: (CastDiscoveredDevice) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.tv_device_name)
        private val status: TextView = itemView.findViewById(R.id.tv_device_status)

        fun bind(item: CastDiscoveredDevice) {
            name.text = item.displayName
            // The label is chosen by subtype, so each CastDiscoveredDevice kind needs its own
            // branch here.
            when (item) {
                is CastDiscoveredDevice.DlnaRenderer -> {
                    status.visibility = View.VISIBLE
                    status.text = itemView.context.getString(R.string.dlna_device_type)
                }
                is CastDiscoveredDevice.AirPlayReceiver -> {
                    status.visibility = View.VISIBLE
                    status.text = itemView.context.getString(R.string.dlna_device_airplay)
                }
            }
            // The listener is set again on every bind so that a recycled row reports the item it
            // shows now, not an earlier one.
            itemView.setOnClickListener { onPick(item) }
        }
    }
}
