/*
 * Shows the user's channel tabs in one draggable list and saves their order. On start the
 * subscribed tabs load first, then the unsubscribed ones are appended after a "未订阅" divider row,
 * so the list reads subscribed, divider, unsubscribed. A long-press drag reorders rows, and locked
 * rows (defaultSubscribeFlag 1) can neither move nor be passed. When a drag with at least one
 * accepted move ends, the ids above the divider go to the view model, and a successful save posts
 * REFRESH_MAIN_FRAGMENT on the event bus.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.webApplication.databinding.ActivityAllChannelBinding
import com.belnolio.webApplication.databinding.ItemChannelBinding
import com.belnolio.webApplication.net.bean.MainTabResponse

class AllChannelActivity : BaseMvvmActivity<AllChannelViewModel,ActivityAllChannelBinding>(){

    /**
     * One adapter holds both sections and the divider, and after each swap it forwards the
     * positions to the two handlers below.
     */
    private val subscribedAdapter = ChannelAdapter(
        onItemMove = { from, to -> onSubscribedMove(from, to) },
        onItemDismiss = { pos -> onSubscribedDismiss(pos) }
    )

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.rv.layoutManager = LinearLayoutManager(this)
        mDatabind.rv.adapter = subscribedAdapter
        setupDrag(mDatabind.rv)
    }
    /**
     * Called from clearView when a drag ends. Example: rows [A, B, 未订阅, C] give index 2, so only
     * the ids of A and B are sent, in their on-screen order.
     */
    fun  doCommitOrder(){

        val list=subscribedAdapter.list
        // Only the items above the "未订阅" divider are submitted; without a divider the whole list is
        val index = list.indexOfFirst { it.navigationName=="未订阅" }
        val subscribed = if (index == -1) list else list.subList(0,index)

        mViewModel.changeMainTab(ArrayList(subscribed.map {
            it.id
        }))

    }

    override fun createObserver() {
        mViewModel.changeMainTabLiveData.observe(this){
            // Only a true result posts the refresh event, while false or null does nothing.
            if (it==true){

                EventMassage.sendEvent(EventBusBean(EventCode.REFRESH_MAIN_FRAGMENT,true))

            }

        }
        mViewModel.getMainTabLiveData.observe(this){
            // A null value is skipped, which covers the reset below.
            if (it == null) return@observe
            subscribedAdapter.submitList(it)
            // The unsubscribed query starts only after the subscribed rows are in the list, so the
            // divider and the unsubscribed rows always land after them.
            mViewModel.queryUnsubscribedTabs()
        }
        mViewModel.getUnsubscribedTabLiveData.observe(this){
            if (it == null) return@observe
            // The divider is added without a notify, and the submitList call right after it
            // notifies for both.
            subscribedAdapter.addItem(MainTabResponse(navigationName = "未订阅"))

            subscribedAdapter.submitList(it)
        }
        // A recreated screen loads both lists again instead of appending the kept ones.
        mViewModel.getMainTabLiveData.value = null
        mViewModel.getUnsubscribedTabLiveData.value = null
        // Starts the chain that fills the subscribed rows first and then the rest.
        mViewModel.queryTab()
    }


    private fun setupDrag(recyclerView: RecyclerView) {
        val callback = object : ItemTouchHelper.Callback() {
            // Set by any accepted move and cleared in clearView, so a long press that is released
            // without moving saves nothing.
            private var hasMoved = false

            // Scans from the end for the highest index of a locked row and returns -1 when no row
            // is locked.
            private fun getLastLockedPosition(): Int {
                val adapter = recyclerView.adapter as ChannelAdapter
                for (i in adapter.list.indices.reversed()) {
                    if (adapter.list[i].defaultSubscribeFlag ==1) {
                        return i
                    }
                }
                return -1
            }

            override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
                // The tag holds the locked flag written in VH.bind.
                val isLocked = vh.itemView.tag as Boolean
                if (isLocked) return makeMovementFlags(0, 0)
                // Rows can be dragged in any direction, and the swipe flags are 0, so rows are
                // never swiped away.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
            }
            override fun onMove(
                rv: RecyclerView,
                src: RecyclerView.ViewHolder,
                tgt: RecyclerView.ViewHolder
            ): Boolean {
                val from = src.bindingAdapterPosition
                val to = tgt.bindingAdapterPosition
                val adapter = rv.adapter as ChannelAdapter

                // 获取"未订阅"的位置
                val unsubscribedPos = adapter.list.indexOfFirst { it.navigationName == "未订阅" }

                // 获取最后一个 locked item 的位置
                val lastLockedPos = getLastLockedPosition()

                // Example: locked rows at 0 and 1 give lastLockedPos 1, so a target of 1 is
                // refused and a target of 2 is accepted.
                Log.d("DragDebug", "from=$from, to=$to, unsubscribedPos=$unsubscribedPos, lastLockedPos=$lastLockedPos")

                // 禁止拖动到 locked item 之前（不能和 locked item 交换位置）
                if (lastLockedPos != -1 && to <= lastLockedPos) {
                    Log.d("DragDebug", "禁止移动：未订阅 item 不能放到 locked item 之前")
                    return false
                }

                // Returning true tells ItemTouchHelper that the step happened, so it keeps
                // tracking the drag from the new slot.
                adapter.onMove(from, to)
                hasMoved = true
                return true
            }
            override fun onSwiped(vh: RecyclerView.ViewHolder, dir: Int) {}
            override fun isLongPressDragEnabled(): Boolean = true
            // Runs when the drag is released, so the order is saved once per drag instead of once
            // per step.
            override fun clearView(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(rv, viewHolder)
                if (hasMoved) {
                    hasMoved = false
                    doCommitOrder()
                }
            }
        }
        ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
    }

    fun onSubscribedMove(from: Int, to: Int) {

    }

    fun onSubscribedDismiss(pos: Int) {

    }

    /**
     * Keeps its own ArrayList and exposes it read-only through list, which the activity and the
     * drag callback read to find positions.
     */
    class ChannelAdapter(
        private val onItemMove: (Int, Int) -> Unit,
        private val onItemDismiss: (Int) -> Unit
    ) : RecyclerView.Adapter<ChannelAdapter.VH>() {

        private val items =ArrayList<MainTabResponse>()

        val list: List<MainTabResponse>
            get() = items

        fun addItem(item: MainTabResponse) {
            items.add(item)
        }
        fun submitList(newList: List<MainTabResponse>) {
            this.items.addAll(newList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * ItemTouchHelper calls this for neighbouring slots one step at a time, so a swap gives
         * the same result as a move. Equal positions return early and fire no callback.
         */
        fun onMove(from: Int, to: Int) {
            if (from == to) return
            java.util.Collections.swap(items, from, to)
            notifyItemMoved(from, to)
            onItemMove(from, to)
        }

        fun onSwiped(pos: Int) {
            onItemDismiss(pos)
        }

        inner class VH(private val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(channel: MainTabResponse) {
                // The divider row shows only its label, and normal rows show the content block
                // with the tab name.
                if (channel.navigationName == "未订阅"){
                    binding.tvNoOpen.visibility =View.VISIBLE
                    binding.tvNoOpen.text =channel.navigationName
                    binding.cl.visibility =View.GONE
                }else{
                    binding.tvNoOpen.visibility =View.GONE
                    binding.cl.visibility =View.VISIBLE
                    binding.tv.text= channel.navigationName
                }
                // Locked rows get a disabled icon, and the tag set below is read by
                // getMovementFlags to block their drag.
                binding.iv.isEnabled =  channel.defaultSubscribeFlag !=1

                itemView.tag = channel.defaultSubscribeFlag == 1
            }
        }
    }
}
