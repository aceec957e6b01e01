/*
 * Shows live sessions in one two-column grid made of three sections: reservations, live now and
 * replays. Each section is a header adapter plus a content adapter joined in a ConcatAdapter.
 * Lists are filled by LiveSonViewModel using the "type" argument. A section appears only while its
 * backing list is non-empty, so rebuildConcatAdapter must run whenever a list goes from empty to
 * filled or back, and spanSizeForConcatPosition relies on the same section order. Refresh and
 * becoming visible clear every list and request all three sections, while load-more only requests
 * the next replay page. Clicks either toggle a reservation or open LiveDetailsActivity.
 */
package com.belnolio.webApplication.fragment.live

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.permissionx.guolindev.PermissionX
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.live.LiveContentShowType
import com.belnolio.comon.util.ToastUtil
import com.belnolio.webApplication.databinding.FragmentLiveSonLiveSonBinding
import com.belnolio.webApplication.net.bean.LiveCommonResponse
import com.belnolio.webApplication.ui.OnClickListener

/**
 * 直播列表页，按参数 type 加载预约、正在直播与回看三段数据。
 */
class LiveSonLiveSonFragment :
    BaseMvvmFragment<LiveSonViewModel, FragmentLiveSonLiveSonBinding>(),
    OnClickListener {

    /**
     * Filled and cleared in place, because bookSectionAdapter holds this same list instance.
     */
    private val reminderList = arrayListOf<LiveCommonResponse.Record>()
    /**
     * Index of the last tapped reservation, read by the book and cancel observers to flip
     * isReservation on that record.
     */
    private var bookPosition = 0
    private lateinit var bookSectionAdapter: LiveBookSectionAdapter
    /**
     * Read from arguments in loadLivePageData; a null value is sent to the view model as an empty
     * string.
     */
    private var type: String? = null

    private val liveAgainList = arrayListOf<LiveCommonResponse.Record>()
    private val currentList = arrayListOf<LiveCommonResponse.Record>()

    private lateinit var currentAdapter: LiveCurrentAdapter
    private lateinit var againAdapter: LiveAgainAdapter

    /** 回看列表分页页码。 */
    private var pageNo = 1

    /**
     * The three header adapters are reused instances, so a rebuild re-adds the same objects
     * instead of creating new ones.
     */
    private val concatAdapter = ConcatAdapter()
    private val reminderHeaderAdapter = LiveSectionHeaderAdapter("直播预约")
    private val currentHeaderAdapter = LiveSectionHeaderAdapter("正在直播")
    private val againHeaderAdapter = LiveSectionHeaderAdapter("直播回看")

    companion object {
        // Stores the type under the "type" key, which loadLivePageData reads back.
        fun newInstance(type: String?): LiveSonLiveSonFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = LiveSonLiveSonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The adapters are built over the field lists before the RecyclerView gets concatAdapter, so
     * later list edits are seen by the adapters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        bookSectionAdapter = LiveBookSectionAdapter(reminderList, this)
        currentAdapter = LiveCurrentAdapter(currentList, this)
        againAdapter = LiveAgainAdapter(liveAgainList, this)

        // Two spans per row: full-width items return 2 and replay cells return 1, giving two
        // replay cards per row.
        mDatabind.rv.layoutManager = GridLayoutManager(mDatabind.rv.context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return spanSizeForConcatPosition(position)
                }
            }
        }
        mDatabind.rv.adapter = concatAdapter
        mDatabind.rv.setHasFixedSize(true)
        // With no item animator, rebuilds and notifyItemChanged calls redraw immediately without
        // animations.
        mDatabind.rv.itemAnimator = null

        // Pull-to-refresh resets paging and empties every section before requesting all three
        // again.
        mDatabind.refreshLayout.setOnRefreshListener {
            pageNo = 1
            mDatabind.refreshLayout.setNoMoreData(false)
            liveAgainList.clear()
            reminderList.clear()
            currentList.clear()
            rebuildConcatAdapter()
            mViewModel.getLiveReminder(type ?: "")
            mViewModel.getLiveCurrent(type ?: "")
            mViewModel.getLiveAgain(type ?: "", pageNo)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            // The page is incremented before the request, and the replay observer steps it back if
            // the response is null.
            pageNo++
            mViewModel.getLiveAgain(type ?: "", pageNo)
        }
    }

    /**
     * 单列 section：2 表示整行（标题 / 正在直播 / 预约横滑）。
     */
    private fun spanSizeForConcatPosition(position: Int): Int {
        // Walks the sections in the same order as rebuildConcatAdapter. Example: 3 reservations, 2
        // live and 4 replays give positions 0–1 → 2 (header plus one horizontal row), 2–4 → 2, 5 →
        // 2 (replay header), 6–9 → 1, and anything later → 2.
        var cursor = 0
        if (reminderList.isNotEmpty()) {
            if (position < cursor + 2) return 2
            cursor += 2
        }
        if (currentList.isNotEmpty()) {
            cursor += 1 + currentList.size
            if (position < cursor) return 2
        }
        if (liveAgainList.isNotEmpty()) {
            if (position == cursor) return 2
            if (position <= cursor + liveAgainList.size) return 1
        }
        return 2
    }

    /**
     * 按各段是否有数据重新拼接 ConcatAdapter。
     */
    private fun rebuildConcatAdapter() {
        // Removes from the front until none remain, so the adapters are then re-added in a fixed
        // order.
        while (concatAdapter.adapters.isNotEmpty()) {
            concatAdapter.removeAdapter(concatAdapter.adapters[0])
        }
        if (reminderList.isNotEmpty()) {
            concatAdapter.addAdapter(reminderHeaderAdapter)
            concatAdapter.addAdapter(bookSectionAdapter)
        }
        if (currentList.isNotEmpty()) {
            concatAdapter.addAdapter(currentHeaderAdapter)
            concatAdapter.addAdapter(currentAdapter)
        }
        if (liveAgainList.isNotEmpty()) {
            concatAdapter.addAdapter(againHeaderAdapter)
            concatAdapter.addAdapter(againAdapter)
        }
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        // params["type"] chooses the action: 1 is a reservation tap, 2 is a live item, 3 is a
        // replay.
        super<OnClickListener>.onClick(view, params)
        when (params["type"]) {
            1 -> {
                val item = params["data"] as LiveCommonResponse.Record
                // Saved so that the async book or cancel result can find the record again.
                bookPosition = params["position"] as Int
                // A record already reserved (1) is cancelled; any other value starts a booking.
                if (item.isReservation == 1) {
                    // cancelBook（liveId）
                    mViewModel.cancelBook(item.liveId)
                } else {
                    if (!isNotificationGranted()) {
                        // Asks for POST_NOTIFICATIONS first; booking runs only if every requested
                        // permission is granted, and a denial does nothing further.
                        PermissionX.init(this)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)
                            .onExplainRequestReason { scope, deniedList ->
                                scope.showRequestReasonDialog(
                                    deniedList,
                                    "您需要同意以下权限才能正常使用",
                                    "同意",
                                    "拒绝"
                                )
                            }
                            // 被拒后引导去设置
                            .onForwardToSettings { scope, deniedList ->
                                scope.showForwardToSettingsDialog(
                                    deniedList,
                                    "您需要同意以下权限才能正常使用",
                                    "同意",
                                    "拒绝"
                                )
                            }
                            .request { allGranted, _, _ ->
                                if (allGranted) {
                                    // 通知权限已授予，执行预约
                                    mViewModel.book(item.liveId)
                                }
                            }
                    }else{
                    mViewModel.book(item.liveId)}
                }
            }

            2 -> {
                // 直播中
                val data = params["data"] as LiveCommonResponse.Record
                // Opens details in live mode; a null state falls back to 1.
                val intent = Intent(context, LiveDetailsActivity::class.java)
                intent.putExtra("liveId", data.liveId)
                intent.putExtra("isHistory", false)
                intent.putExtra("liveEntrySource", 1)
                intent.putExtra("contentShowType", LiveContentShowType.LIVE.rawValue)
                intent.putExtra("liveState", data.state ?: 1)
                context?.startActivity(intent)
            }

            3 -> {
                // 直播回看
                val data = params["data"] as LiveCommonResponse.Record
                // Opens details in replay mode with entry source 3; a null state falls back to 5.
                val intent = Intent(context, LiveDetailsActivity::class.java)
                intent.putExtra("liveId", data.liveId)
                intent.putExtra("isHistory", true)
                intent.putExtra("liveEntrySource", 3)
                intent.putExtra("contentShowType", LiveContentShowType.LIVE_HIS.rawValue)
                intent.putExtra("liveState", data.state ?: 5)
                context?.startActivity(intent)
            }
        }
    }

    /**
     * On API 26 and above, reports whether the app's notifications are enabled; on older versions
     * it always returns true.
     */
    fun Fragment.isNotificationGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.areNotificationsEnabled()
        } else {
            true
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A null value is ignored. On success the record's flag is set, and item 0 is refreshed
        // because the whole reservation row is a single item of bookSectionAdapter.
        mViewModel.bookLiveData.observe(this) { b ->
            if (b == null) return@observe
            if (b == true) {
                ToastUtil.success("预约成功")
                reminderList.getOrNull(bookPosition)?.isReservation = 1
                bookSectionAdapter.notifyItemChanged(0)
            }
        }
        mViewModel.cancelBookLiveData.observe(this) { b ->
            if (b == null) return@observe
            if (b == true) {
                ToastUtil.success("取消成功")
                reminderList.getOrNull(bookPosition)?.isReservation = 0
                bookSectionAdapter.notifyItemChanged(0)
            }
        }
        // A null response or null records leave the section empty, and the rebuild then drops its
        // header.
        mViewModel.getLiveReminderLiveData.observe(this) {
            reminderList.clear()
            val records = it?.records
            if (!records.isNullOrEmpty()) {
                reminderList.addAll(records)
            }
            rebuildConcatAdapter()
        }
        mViewModel.getLiveCurrentLiveData.observe(this) {
            currentList.clear()
            val records = it?.records
            if (!records.isNullOrEmpty()) {
                currentList.addAll(records)
            }
            rebuildConcatAdapter()
        }

        // pageNo is read when the response arrives, so a value above 1 means this is a load-more
        // result.
        mViewModel.getLiveAgainLiveData.observe(this) {
            val isLoadMore = pageNo > 1
            // A failed load-more rolls pageNo back, so the next attempt requests the same page
            // again.
            if (it == null) {
                if (isLoadMore) {
                    pageNo -= 1
                    mDatabind.refreshLayout.finishLoadMore(false)
                } else {
                    mDatabind.refreshLayout.finishRefresh(false)
                }
                return@observe
            }

            // An empty page ends load-more. The rebuild runs only when no replays exist, so the
            // replay header is removed.
            if (it.records.isEmpty()) {
                if (isLoadMore) {
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mDatabind.refreshLayout.finishRefresh()
                }
                if (liveAgainList.isEmpty()) {
                    rebuildConcatAdapter()
                }
                return@observe
            }

            if (isLoadMore) {
                mDatabind.refreshLayout.finishLoadMore(true)
            } else {
                mDatabind.refreshLayout.finishRefresh()
            }

            // Page 1 replaces the list. Later pages append and notify only the inserted range,
            // which is indexed within againAdapter. If the list was empty before, a rebuild is
            // needed so the header and adapter get added.
            if (pageNo == 1) {
                liveAgainList.clear()
                liveAgainList.addAll(it.records)
                rebuildConcatAdapter()
            } else {
                val hadItems = liveAgainList.isNotEmpty()
                val start = liveAgainList.size
                liveAgainList.addAll(it.records)
                if (hadItems) {
                    againAdapter.notifyItemRangeInserted(start, it.records.size)
                } else {
                    rebuildConcatAdapter()
                }
            }


            // A page shorter than 20 is treated as the last one; for example, 13 records on page 1
            // disable load-more.
            if (it.records.size < 20) {
                mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 页面真正可见时重新加载数据。
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Reloads only when the fragment is really visible, always starting from page 1.
        if (isRealVisible()) {
            loadLivePageData(resetPaging = true)
        }
    }

    /**
     * 长时间后台返回后重新加载数据。
     */
    fun reloadAfterLongBackground() {
        loadLivePageData(resetPaging = true)
    }

    private fun loadLivePageData(resetPaging: Boolean) {
        // Skips the reload when the fragment is not attached.
        if (!isAdded) return
        type = arguments?.getString("type")
        if (resetPaging) {
            pageNo = 1
            mDatabind.refreshLayout.setNoMoreData(false)
            liveAgainList.clear()
            reminderList.clear()
            currentList.clear()
            rebuildConcatAdapter()
        }
        mViewModel.getLiveReminder(type ?: "")
        mViewModel.getLiveCurrent(type ?: "")
        // Paging restarts at 1 on reset; otherwise the current page is requested again.
        mViewModel.getLiveAgain(type ?: "", if (resetPaging) 1 else pageNo)
    }
}
