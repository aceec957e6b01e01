/*
 * Lists scheduled live sessions with a cover, a name, a booking label and a start time shown
 * relative to today, and forwards taps to the listener. A tap on the booking label sends type 1
 * and a tap elsewhere on the item sends type 2, each with the record and its position. Once the
 * caller has handled a booking, updateBookStatus writes the new flag into the list and redraws
 * only that item.
 */
package com.belnolio.webApplication.fragment.live

import android.text.TextUtils
import android.view.View
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemLiveBookBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.ui.OnClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class LiveBookAdapter(val dataList: ArrayList<LiveCommonResponse.Record>,val onTripAction: OnClickListener) :
    BaseDataBindingAdapter<LiveCommonResponse.Record, ItemLiveBookBinding>(dataList, R.layout.item_live_book) {

    override fun bindItem(binding: ItemLiveBookBinding, item: LiveCommonResponse.Record, position: Int) {
        binding.iv.setImageWithBlurBackground(item.listCoverImageUrl())
        // Only the value 1 counts as booked; any other value shows the plain booking label.
        if (item.isReservation == 1){
            binding.tvBook.text="已预约"
        }else{
            binding.tvBook.text="预约"
        }
        binding.tv.text=item.name

        // Without a start time, the date text and its container are hidden with INVISIBLE, so they
        // keep their space and every card keeps the same layout.
        if (TextUtils.isEmpty(item.scheduledStartTime)) {
            binding.tvDate.visibility = View.INVISIBLE
            binding.fl.visibility = View.INVISIBLE
        } else {
            val startTime = item.scheduledStartTime
            // Precondition: the start time is a date, one space, then a clock time in the form
            // yyyy-MM-dd HH:mm; index 0 is compared as the date, and index 1 is the clock part
            // used below.
            val startDate = startTime.split(" ")[0]
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // This is a plain string comparison, which only works because today is formatted with
            // the same yyyy-MM-dd pattern. Today, tomorrow and the day after get a word prefix
            // plus the clock part, and any other date shows the raw string.
            if (startDate == currentDate) {
                binding.tvDate.text = "今天 ${startTime.split(" ")[1]}"
            } else {
                if (startDate == getNextDate(currentDate, 1)) {
                    binding.tvDate.text = "明天 ${startTime.split(" ")[1]}"
                } else if (startDate == getNextDate(currentDate, 2)) {
                    binding.tvDate.text = "后天 ${startTime.split(" ")[1]}"
                } else {
                    binding.tvDate.text = item.scheduledStartTime
                }
            }
            binding.tvDate.visibility = View.VISIBLE
            binding.fl.visibility = View.VISIBLE
        }
    }
    // 获取下一天或下两天日期的辅助方法
    private fun getNextDate(date: String, addDays: Int): String {
        // Parsing and re-formatting with the same pattern makes the result directly comparable
        // with the date part of the start time, and Calendar handles rollover at the end of a
        // month or year.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = format.parse(date)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        calendar.add(Calendar.DAY_OF_YEAR, addDays) // 增加天数
        return format.format(calendar.time)
    }

    override fun bindAfterExecute(binding: ItemLiveBookBinding,
                                  item: LiveCommonResponse.Record, position: Int) {
        super.bindAfterExecute(binding, item, position)
        // The booking label has its own listener, so a tap on it sends type 1 and does not fall
        // through to the item's type 2.
        binding.tvBook.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 1
            onTripAction.onClick(it,map)
        }
        binding.root.setOnClickListener {
            val map = mutableMapOf<String, Any>()
            map["data"] = item
            map["position"] = position
            map["type"] = 2
            onTripAction.onClick(it,map)
        }
    }

    /**
     * 记录本地状态，刷新对应Item
     */
    fun updateBookStatus(position: Int, isReservation: Int) {
        // This changes the list instance this adapter was built with, so the new status survives
        // later rebinds; the position must still point at the same record.
        dataList[position].isReservation = isReservation
        notifyItemChanged(position)
    }
}
