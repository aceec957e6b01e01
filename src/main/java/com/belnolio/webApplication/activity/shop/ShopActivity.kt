/*
 * Shows the products linked to a resource, keeps them current by polling, and lets the user filter
 * them by name with a stored search history. createObserver sends the first query using the
 * intent's resourceId extra. Each result schedules the next query two seconds later, and new data
 * is copied into shopList only when it differs. initView wires three panels (product list, search
 * history, search results) whose visibility the click handlers switch. Both search paths filter
 * shopList into searchShopList and then rewrite a comma-separated history kept in SPUtils, while
 * product taps reach onClick and open either a detail dialog or a confirm dialog that opens the
 * product link.
 */
package com.belnolio.webApplication.activity.shop

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.dialog.JumpShopDialog
import com.belnolio.comon.dialog.JumpShopDialogCallback
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.AppUtil
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.search.SearchFlowTagAdapter
import com.belnolio.webApplication.adapter.LiveShopAdapter
import com.belnolio.webApplication.databinding.ActivityShopBinding
import com.belnolio.webApplication.databinding.ShopDialogBinding
import com.belnolio.webApplication.net.bean.QueryShopResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.SpmUploadPage
import com.belnolio.webApplication.util.SpmUploadUtil
import com.xuexiang.xui.utils.StatusBarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements OnClickListener so the activity can be passed as the listener of both LiveShopAdapter
 * instances, which is the route by which product taps reach onClick.
 */
class ShopActivity : BaseMvvmActivity<ShopViewModel, ActivityShopBinding>(), OnClickListener {

    /**
     * Created on first access in initView; it holds the history tags and sends tag taps to
     * onSearch.
     */
    private val historyFlowAdapter by lazy {
        SearchFlowTagAdapter(this@ShopActivity)
    }

    /**
     * Latest product list from polling. rvShop's adapter is built on this same list object, so it
     * is changed in place with clear/addAll and then notifyDataSetChanged.
     */
    private val shopList = ArrayList<QueryShopResponse.ProductInfo>()

    /**
     * Filtered subset of shopList shown by rvResult; each search clears and rebuilds it.
     */
    private val searchShopList = ArrayList<QueryShopResponse.ProductInfo>()
    /**
     * One bean is shared by every analytics call here; cntSpm is set again just before each event,
     * so the event carries the value set for it.
     */
    private var spmPositionBean = SpmPositionBean()

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)
        // Retry on the empty search result returns to the full product list panel.
        mDatabind.emptySearchResult.butRetry.setOnClickListener {
            mDatabind.clShopList.visibility = View.VISIBLE
            mDatabind.clSearchResult.visibility = View.GONE
            mDatabind.clSearchHis.visibility = View.GONE
        }

        // Keeps the delete icon visible only while the results field has text, including text set
        // by code in onSearch.
        mDatabind.etSearchResult.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    mDatabind.ivResultDelete.visibility = View.GONE
                } else {
                    mDatabind.ivResultDelete.visibility = View.VISIBLE
                }
            }

        })

        mDatabind.viewNoContent.setOnClickListener {
            finish()
        }

        mDatabind.ivResultDelete.setOnClickListener {
            mDatabind.etSearchResult.setText("")
            mDatabind.ivResultDelete.visibility = View.GONE
            onSearchResult("")
        }

        // Back from the history panel goes to the product list, while back from the results panel
        // (below) goes to the history panel.
        mDatabind.ivBack.setOnClickListener {
            mDatabind.clShopList.visibility = View.VISIBLE
            mDatabind.clSearchResult.visibility = View.GONE
            mDatabind.clSearchHis.visibility = View.GONE
        }
        mDatabind.ivBackResult.setOnClickListener {
            mDatabind.clShopList.visibility = View.GONE
            mDatabind.clSearchResult.visibility = View.GONE
            mDatabind.clSearchHis.visibility = View.VISIBLE
        }

        // Each adapter gets its backing list and this activity as listener.
        mDatabind.rvShop.layoutManager = LinearLayoutManager(this)
        mDatabind.rvShop.adapter = LiveShopAdapter(shopList, this)

        mDatabind.rvResult.layoutManager = LinearLayoutManager(this)
        mDatabind.rvResult.adapter = LiveShopAdapter(searchShopList, this)

        mDatabind.etSearchTips.setOnClickListener {
            mDatabind.clShopList.visibility = View.GONE
            mDatabind.clSearchResult.visibility = View.GONE
            mDatabind.clSearchHis.visibility = View.VISIBLE
        }

        // Stores an empty string rather than removing the key; the isNotEmptyString checks
        // elsewhere then treat it as no history.
        mDatabind.ivClear.setOnClickListener {
            SPUtils.getInstance().setStringValue(
                AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
            )
            historyFlowAdapter.clearData()
        }

        // Search from the history panel. The text is trimmed first, so input made only of spaces
        // fails the check and only shows a toast.
        mDatabind.tvSearch.setOnClickListener {
            val searchText = mDatabind.etSearch.text.toString().trim()
            if (ValidateUtils.isNotEmptyString(searchText)) {
                onSearch(searchText)
            } else {
                ToastUtil.toast("请输入关键字")
            }
        }

        // Search from the results panel goes through onSearchResult, which keeps the current
        // panel.
        mDatabind.tvSearchResult.setOnClickListener {
            val searchText = mDatabind.etSearchResult.text.toString().trim()
            if (ValidateUtils.isNotEmptyString(searchText)) {
                onSearchResult(searchText)
            } else {
                ToastUtil.toast("请输入关键字")
            }
        }

        mDatabind.flowTagHistory.adapter = historyFlowAdapter
        historyFlowAdapter.setOnItemClickedListener(object :
            SearchFlowTagAdapter.OnItemClickedListener {
            override fun onClick(item: String?) {
                // A null tag is ignored.
                onSearch(item ?: return)
            }
        })

        // Restores the saved tags at start; for example, the stored value "b,a,c" becomes the tags
        // b, a, c in that order.
        val shopSearchHistory = SPUtils.getInstance().getStringValue(
            AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
        )
        if (ValidateUtils.isNotEmptyString(shopSearchHistory)) {
            val historyList = shopSearchHistory.split(",")
            historyFlowAdapter.clearData()
            historyFlowAdapter.addTags(historyList)
        }
    }

    /**
     * Filters and records a term typed in the results panel. Unlike onSearch, it leaves panel
     * visibility and the field text unchanged, which lets ivResultDelete call it with an empty
     * term.
     */
    private fun onSearchResult(item: String) {

        currentFocus?.let { v ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        // With no products loaded, only the empty state is shown; searchShopList and rvResult keep
        // their previous contents.
        if (shopList.isEmpty()) {

            mDatabind.emptySearchResult.llEmpty.visibility = View.VISIBLE

        } else {
            mDatabind.emptySearchResult.llEmpty.visibility = View.GONE

            searchShopList.clear()

            // Match is a case-insensitive substring of productName; for example, "tea" matches
            // "Green Tea".
            searchShopList.addAll(shopList.filter {
                it.productName.contains(
                    item, ignoreCase = true
                )
            })
            mDatabind.rvResult.adapter?.notifyDataSetChanged()

            // The empty state covers a search that matched nothing.
            if (searchShopList.isEmpty()) {
                mDatabind.emptySearchResult.llEmpty.visibility = View.VISIBLE
            }
        }


        // An empty query shows every product, since every name contains "", but it is never
        // written to the history. A term containing a comma is not written either, since commas
        // separate the stored entries.
        if (ValidateUtils.isEmptyString(item) || item.contains(",")) return
        val shopSearchHistory = SPUtils.getInstance().getStringValue(
            AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
        )
        // History is a comma-separated list with the newest term first.
        if (ValidateUtils.isNotEmptyString(shopSearchHistory)) {
            val splitList = shopSearchHistory.split(",")
            val existing = splitList.firstOrNull { it == item }
            if (existing == null) {
                // A new term is put in front and the list cut to ten; for example, "a,b,c" plus
                // "d" gives "d,a,b,c", and an eleventh term drops the oldest.
                val list = "$item,$shopSearchHistory".split(",")
                val recent = list.take(10)
                val newHistory = TextUtils.join(",", recent)
                SPUtils.getInstance().setStringValue(
                    AppUtil.getApp().applicationContext,
                    "private_protocol",
                    "shop_history",
                    newHistory
                )
            } else {
                // An existing term moves to the front without changing the count; for example,
                // "a,b,c" with "b" gives rest "a,c" and then "b,a,c".
                val newList = mutableListOf<String>()
                newList.addAll(splitList)
                newList.remove(existing)
                val rest = TextUtils.join(",", newList)
                // When the term is the only entry, rest is empty and nothing is written, so the
                // stored value stays as that single term.
                if (ValidateUtils.isNotEmptyString(rest)) {
                    val newHistory = "$item,$rest"
                    SPUtils.getInstance().setStringValue(
                        AppUtil.getApp().applicationContext,
                        "private_protocol",
                        "shop_history",
                        newHistory
                    )

                }
            }
        } else {
            // No stored history yet, so the term becomes the whole value.
            SPUtils.getInstance().setStringValue(
                AppUtil.getApp().applicationContext, "private_protocol", "shop_history", item
            )
        }
        // The value is read back and the tags rebuilt, so the history panel matches storage. An
        // empty stored value leaves the tags as they were.
        val shopSearchHistoryResult = SPUtils.getInstance().getStringValue(
            AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
        )
        if (ValidateUtils.isNotEmptyString(shopSearchHistoryResult)) {
            val historyList = shopSearchHistoryResult.split(",")
            historyFlowAdapter.clearData()
            historyFlowAdapter.addTags(historyList)
        }
    }


    /**
     * Switches to the results panel and copies the term into the results field, which fires the
     * TextWatcher. It then filters and records the term with the same rules as onSearchResult.
     */
    private fun onSearch(item: String) {

        currentFocus?.let { v ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        mDatabind.clShopList.visibility = View.GONE
        mDatabind.clSearchResult.visibility = View.VISIBLE
        mDatabind.clSearchHis.visibility = View.GONE

        mDatabind.etSearchResult.setText(item)

        if (shopList.isEmpty()) {

            mDatabind.emptySearchResult.llEmpty.visibility = View.VISIBLE

        } else {
            mDatabind.emptySearchResult.llEmpty.visibility = View.GONE

            searchShopList.clear()

            searchShopList.addAll(shopList.filter {
                it.productName.contains(
                    item, ignoreCase = true
                )
            })
            mDatabind.rvResult.adapter?.notifyDataSetChanged()

            if (searchShopList.isEmpty()) {
                mDatabind.emptySearchResult.llEmpty.visibility = View.VISIBLE
            }
        }


        // Only a comma stops recording here. Callers pass a trimmed non-blank term or a stored
        // tag.
        if (item.contains(",")) return
        val shopSearchHistory = SPUtils.getInstance().getStringValue(
            AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
        )
        if (ValidateUtils.isNotEmptyString(shopSearchHistory)) {
            val splitList = shopSearchHistory.split(",")
            val existing = splitList.firstOrNull { it == item }
            if (existing == null) {
                // Same front-insert and ten-entry cut as in onSearchResult.
                val list = "$item,$shopSearchHistory".split(",")
                val recent = list.take(10)
                val newHistory = TextUtils.join(",", recent)
                SPUtils.getInstance().setStringValue(
                    AppUtil.getApp().applicationContext,
                    "private_protocol",
                    "shop_history",
                    newHistory
                )
            } else {
                // Same move-to-front as in onSearchResult, including the single-entry case where
                // nothing is written.
                val newList = mutableListOf<String>()
                newList.addAll(splitList)
                newList.remove(existing)
                val rest = TextUtils.join(",", newList)
                if (ValidateUtils.isNotEmptyString(rest)) {
                    val newHistory = "$item,$rest"
                    SPUtils.getInstance().setStringValue(
                        AppUtil.getApp().applicationContext,
                        "private_protocol",
                        "shop_history",
                        newHistory
                    )

                }
            }
        } else {
            SPUtils.getInstance().setStringValue(
                AppUtil.getApp().applicationContext, "private_protocol", "shop_history", item
            )
        }
        val shopSearchHistoryResult = SPUtils.getInstance().getStringValue(
            AppUtil.getApp().applicationContext, "private_protocol", "shop_history", ""
        )
        if (ValidateUtils.isNotEmptyString(shopSearchHistoryResult)) {
            val historyList = shopSearchHistoryResult.split(",")
            historyFlowAdapter.clearData()
            historyFlowAdapter.addTags(historyList)
        }
    }


    override fun needTranslucentStatusBar() = true

    /**
     * The observer is registered before the first query, so the first result is handled.
     */
    override fun createObserver() {
        mViewModel.queryShopLiveData.observe(this) {
            // A null response and an empty product list are both treated as no products; the list
            // is emptied and polling continues.
            if (it?.productInfo.isNullOrEmpty()) {
                mDatabind.emptyShopResult.llEmpty.visibility = View.VISIBLE
                shopList.clear()
                mDatabind.rvShop.adapter?.notifyDataSetChanged()
                // Poll the product list again after two seconds
                lifecycleScope.launch {
                    delay(2000)
                    // The extra is read again on each poll; the activity needs a resourceId string
                    // extra to query at all.
                    val resourceId = intent.getStringExtra("resourceId")
                    mViewModel.queryShopByResourceId(resourceId!!)
                }
            } else {
                mDatabind.emptyShopResult.llEmpty.visibility = View.GONE

                // Skips the reset when nothing changed, so rvShop is not redrawn and its scroll
                // position is not disturbed on every poll.
                if (!isShopListSame(shopList, it.productInfo)) {
                    shopList.clear()
                    shopList.addAll(it.productInfo)
                    mDatabind.rvShop.adapter?.notifyDataSetChanged()
                }

                // Each emission schedules exactly one more query, so polling goes on as long as
                // queries keep emitting. The coroutine belongs to lifecycleScope and is cancelled
                // when the activity is destroyed.
                lifecycleScope.launch {
                    delay(2000)
                    val resourceId = intent.getStringExtra("resourceId")
                    mViewModel.queryShopByResourceId(resourceId!!)
                }

            }
        }

        val resourceId = intent.getStringExtra("resourceId")
        mViewModel.queryShopByResourceId(resourceId!!)
    }

    /**
     * Compares the lists item by item in order, so the same products in a different order count as
     * different. For example, [A,B] and [B,A] give false, and lists of sizes 2 and 3 give false at
     * once.
     */
    private fun isShopListSame(
        old: List<QueryShopResponse.ProductInfo>, list: List<QueryShopResponse.ProductInfo>
    ): Boolean {
        if (old.size != list.size) {
            return false
        }

        return old.zip(list)
            .all { (old, new) -> old.coverImg == new.coverImg && old.explainFlag == new.explainFlag && old.price == new.price && old.productId == new.productId && old.productImgs == new.productImgs && old.productLink == new.productLink && old.productName == new.productName && old.promotionTitle == new.promotionTitle && old.resourceId == new.resourceId && old.sort == new.sort && old.thirdPlatformTypeName == new.thirdPlatformTypeName }
    }


    /**
     * Builds a full-screen bottom dialog for one product and sends an exposure event when it is
     * built.
     */
    private fun showShopDialog(data: QueryShopResponse.ProductInfo) {
        val shopDialog = Dialog(this, R.style.CommonBottomDialog)
        val binding = DataBindingUtil.inflate<ShopDialogBinding>(
            layoutInflater, R.layout.shop_dialog, null, false
        ) ?: return
        GlideUtil.load(binding.ivCover.context, data.productImgs, binding.ivCover)
        binding.tvDesc.text = data.productName
        // The price is shown after a yuan sign as given, with no formatting.
        binding.tvPrice.text = "¥${data.price}"
        // Both close paths, the close icon and the blank area, send the same click event before
        // dismissing.
        binding.ivClose.setOnClickListener {
            spmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(spmPositionBean, "关闭商品弹窗", data)
            shopDialog.dismiss()
        }
        binding.tvBuy.text = "去${data.thirdPlatformTypeName}购买"

        // Buy dismisses this dialog first and then opens the confirm dialog.
        binding.tvBuy.setOnClickListener {
            shopDialog.dismiss()
            jumpBrowserBuy(data)
        }
        binding.viewNoContent.setOnClickListener {
            spmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
            SpmUploadUtil.getInstance().setClickEvent(spmPositionBean, "关闭商品弹窗", data)
            shopDialog.dismiss()
        }

        // cntSpm is set before the exposure event, which also gets the current time in
        // milliseconds as a string.
        spmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"

        SpmUploadUtil.getInstance().setExposureEvent(
            spmPositionBean, "商品弹窗曝光", System.currentTimeMillis().toString(), data, null
        )

        shopDialog.setContentView(binding.root)
        // The window fills the screen, and the bottom sheet frame, if the layout has one, is made
        // transparent.
        shopDialog.window?.setLayout(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        shopDialog.window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        shopDialog.show()
    }


    /**
     * type must be the Int 1 or 2 to match. Type 1 opens the detail dialog and type 2 goes
     * straight to the purchase confirm; any other value does nothing. data must be a ProductInfo,
     * or the cast throws.
     */
    override fun onClick(view: View, params: Map<String, Any>) {
        val type = params["type"]
        if (type == 1) {
            val data = params["data"]
            showShopDialog(data as QueryShopResponse.ProductInfo)
        } else if (type == 2) {
            val data = params["data"]
            jumpBrowserBuy(data as QueryShopResponse.ProductInfo)
        }
    }

    /**
     * The link opens only after the user confirms in JumpShopDialog, which gets the platform name.
     * The click event is sent on confirm, before the link is opened.
     */
    private fun jumpBrowserBuy(data: QueryShopResponse.ProductInfo) {
        JumpShopDialog(this, object : JumpShopDialogCallback {
            override fun onConfirm() {
                spmPositionBean.cntSpm = SpmUploadPage.BuyShop + ".0.0"
                SpmUploadUtil.getInstance().setClickEvent(
                    spmPositionBean, "购买挂载商品", data, "2005"
                )
                val link = Uri.parse(data.productLink)
                val shopIntent = Intent(Intent.ACTION_VIEW, link)
                // The view intent is started in a new task.
                shopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no app can handle the link, a toast is shown instead of starting the
                // intent.
                if (shopIntent.resolveActivity(packageManager) != null) {
                    startActivity(shopIntent)
                } else {
                    ToastUtil.toast("当前设备不支持打开该链接")
                }
            }
        }, data.thirdPlatformTypeName).show()
    }

    /**
     * Hides the keyboard for whichever view holds focus each time the activity comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        currentFocus?.let { v ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
