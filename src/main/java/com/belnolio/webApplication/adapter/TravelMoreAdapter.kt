/*
 * Binds each TravelerBean into an item_travel_more row, showing its month and day, a relative-day
 * tag and a 1-based row number. The delete icon removes the row's entry from dataList and redraws
 * the list. The start city, end city, swap and date views get empty click handlers. setDateDialog
 * builds a bottom-sheet calendar dialog, stores it in dateDialog and shows it on the given
 * activity.
 */
package com.belnolio.webApplication.adapter

import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.belnolio.calendarview.Calendar
import com.belnolio.calendarview.CalendarView
import com.belnolio.calendarview.VerticalCalendarView
import com.belnolio.comon.base.adapter.BaseDataBindingAdapter
import com.belnolio.comon.dialog.CommonDialog
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ItemTravelMoreBinding
import com.belnolio.webApplication.net.bean.TravelerBean
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Describe : 行程列表适配器
 */
class TravelMoreAdapter(var dataList: ArrayList<TravelerBean>) : BaseDataBindingAdapter<TravelerBean, ItemTravelMoreBinding>(dataList, R.layout.item_travel_more) {
    /**
     * Holds the dialog built by setDateDialog; each call replaces it with a new instance.
     */
    private var dateDialog: CommonDialog? = null

    /**
     * The date texts and tag are written only when both dateTimeMonth and dateTimeDay are
     * non-empty; the row number is written in every case.
     */
    override fun bindItem(binding: ItemTravelMoreBinding, item: TravelerBean, position: Int) {
        if (ValidateUtils.isNotEmptyObjectOrString(item.dateTimeMonth) && ValidateUtils.isNotEmptyObjectOrString(item.dateTimeDay)) {
            binding.tvDcMonth.text = item.dateTimeMonth.toString()
            binding.tvDcDay.text = item.dateTimeDay.toString()
            // Calendar.MONTH counts January as 0, so one is added before comparing with
            // dateTimeMonth; in March this gives 3.
            val month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1
            val day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)

            //判断是不是同一月，同一天
            binding.tvDcDes.text = ""
            // Only month and day are compared with today. tvDcDes was cleared just above, so a
            // reused row shows no tag from an earlier item when no branch matches.
            if (month == item.dateTimeMonth) {
                // The tag is set only inside the current month. A day difference of 0, 1 or 2
                // gives 今天, 明天 or 后天; for example, today 10 and item day 12 gives 后天. Any other
                // difference leaves tvDcDes empty.
                if (day == item.dateTimeDay) {
                    binding.tvDcDes.text = "今天"
                } else if (item.dateTimeDay!! - day == 1) {
                    binding.tvDcDes.text = "明天"
                } else if (item.dateTimeDay!! - day == 2) {
                    binding.tvDcDes.text = "后天"
                }
            }
        }
        // Numbers rows from 1: position 0 shows "1" and position 4 shows "5".
        binding.tvNum.text = String.format("%s", position + 1)
    }

    /**
     * Wires the row's click handlers after the base class has bound the row.
     */
    override fun bindAfterExecute(binding: ItemTravelMoreBinding, item: TravelerBean, position: Int) {
        super.bindAfterExecute(binding, item, position)
        //删除行程
        binding.ivDelete.setOnClickListener {
            // Removes the entry at the position captured when this row was bound.
            // notifyDataSetChanged then rebinds every row, so the numbers and the captured
            // positions are refreshed to the shortened list.
            dataList.removeAt(position)
            notifyDataSetChanged()
        }
        //选择城市
        binding.tvStartLocation.setOnClickListener {
        }
        //选择城市
        binding.tvEndLocation.setOnClickListener {
        }
        //位置互换
        binding.ivExchange.setOnClickListener {
        }
        //选择日期
        binding.tvDateTips.setOnClickListener {
        }
    }

    /**
     * 设置日历日期选择
     */
    private fun setDateDialog(activity: AppCompatActivity) {
        // Builds a dialog that is bottom-aligned, dimmed to 0.5 and cancelable by tapping outside.
        // Its calendar range runs from today to 31 July 2099, with today preselected as the start.
        // Today's year, month and day are each found by formatting the current date and parsing it
        // to Int, so "07" becomes 7.
        dateDialog = CommonDialog.newInstance()
            .setLayoutId(R.layout.dialog_chat_hotel_date)
            .setConvertListener { holder, dialog ->
                val myCalendarView = holder.getView(R.id.calendarView) as VerticalCalendarView
                // The confirm view only dismisses the dialog; picks made in the calendar are not
                // read here.
                val tvSure = (holder.getView(R.id.tv_sure) as AppCompatImageView)
                tvSure.setOnClickListener {
                    dialog.dismiss()
                }
                //设置日历数据范围
                myCalendarView.setRange(
                    SimpleDateFormat("yyyy").format(Date()).toInt(),
                    SimpleDateFormat("MM").format(Date()).toInt(),
                    SimpleDateFormat("dd").format(
                        Date()).toInt(),
                    2099,
                    7,
                    31
                )
                //设置日历默认选择的日期
                myCalendarView.setSelectStartCalendar(SimpleDateFormat("yyyy").format(
                    Date()).toInt(),
                    SimpleDateFormat("MM").format(Date()).toInt(),
                    SimpleDateFormat(
                        "dd"
                    ).format(Date()).toInt())
                myCalendarView.setOnCalendarRangeSelectListener(object :
                    CalendarView.OnCalendarRangeSelectListener {
                    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
                        //已经超出最大范围的日期
                    }

                    override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
                    }

                    // calendar is dereferenced with !!, so a null argument throws here.
                    override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
                        //选择后的回调
                        val str_start_month =
                            if (calendar!!.month > 9) (calendar.month.toString() + "") else (calendar.month.toString() + "")
                        val str_start_day =
                            if (calendar.day > 9) (calendar.day.toString() + "") else (calendar.day.toString() + "")
                    }
                })

                //回调监听，通知用户现在点击或者选择的时间
                myCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                    override fun onCalendarOutOfRange(calendar: Calendar?) {
                    }

                    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                        //选择的时间
                    }
                })
            }.setOutCancel(true) //外面是否可点击
            .setDimAmout(0.5f) //背景暗度
            .setGravity(Gravity.BOTTOM) //底部弹出
            .setSize(0, 697) //高度  dp
            .setAnimStyle(R.style.dialogWindowAnim) as CommonDialog   //底部弹出动画效果
        // Shows the dialog through the activity's supportFragmentManager; the safe call is needed
        // only because the field is nullable.
        dateDialog?.show(activity.supportFragmentManager)
    }

}
