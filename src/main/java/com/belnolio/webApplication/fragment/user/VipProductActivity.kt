/*
 * Shows a VIP purchase screen: a header describing the current user's membership, a list of
 * products, and an agreement checkbox that must be ticked before payment. Product data, created
 * orders, order info and refreshed user info all arrive through LiveData observers registered in
 * createObserver, which then requests the product list. A pay tap creates an order. Its response
 * is turned into an OrderRequest, and the answer to that is handed to PayUtil.weChatPay. An
 * EventBus event with code 72 refreshes the user, and the refreshed data rebinds the header; when
 * opened with the trial-preview extra, the screen closes itself once the user meets the required
 * VIP level.
 */
package com.belnolio.webApplication.fragment.user

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.PayUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.adapter.VipProductAdapter
import com.belnolio.webApplication.databinding.ActivityVipProductBinding
import com.belnolio.webApplication.fragment.live.VipCenterViewModel
import com.belnolio.webApplication.net.bean.CreateOrderRequest
import com.belnolio.webApplication.net.bean.OrderRequest
import com.belnolio.webApplication.net.bean.VipProductDetailResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.widget.ThemeColorClickSpan
import com.belnolio.webview.ui.WebViewFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.UUID

/**
 * Passed to VipProductAdapter as its click listener, so product taps reach onClick below.
 */
class VipProductActivity : BaseMvvmActivity<VipCenterViewModel, ActivityVipProductBinding>(),
    OnClickListener {

    /**
     * Read from the launching intent on each access and false when the extra is absent; it decides
     * whether onResume refreshes user info and whether the screen may close itself.
     */
    private val fromTrialPreview: Boolean
        get() = intent.getBooleanExtra(EXTRA_FROM_TRIAL_PREVIEW, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onVipWechatPaySuccess only receives
        // events while this activity exists.
        EventMassage.register(this)
    }

    override fun onDestroy() {
        EventMassage.unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it shows a toast and starts a refresh whose result rebinds
     * views; events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipWechatPaySuccess(event: EventBusBean<*>) {
        if (event.code == 72) {
            ToastUtil.success("支付成功")
            mViewModel.refreshGlobalUserInfo()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.ivClose.setOnClickListener { finish() }
        mDatabind.rvVip.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The adapter gets vipProductList, which is empty here and is refilled by the product
            // observer in createObserver.
            adapter = VipProductAdapter(vipProductList, this@VipProductActivity)
            setHasFixedSize(true)
        }
        bindVipProductHeader()
        // Checks run in order: logged in, agreement ticked, selected product has canPay equal to
        // 1, user info present; a missing login or missing user info posts an EventBusBean with
        // code 35, and the other failures only toast.
        mDatabind.tvVipPay.setOnClickListener {
            if (!ValidateUtils.isLogin()) {
                EventMassage.sendEvent(EventBusBean(35, 0))
                return@setOnClickListener
            }
            if (mDatabind.checkLoginAgreement.isChecked) {
                val product = (mDatabind.rvVip.adapter as VipProductAdapter).getSelectedBean()
                val canPay = product.canPay == 1
                if (canPay) {
                    val userInfoBean = GlobalNetDataHolder.getInstance().userInfo
                        ?: run {
                            EventMassage.sendEvent(EventBusBean(35, 0))
                            return@setOnClickListener
                        }
                    // A new random UUID string is made on every tap, and the order holds one item
                    // of the selected product with quantity 1, priced at its priceCashRMB.
                    val createOrderRequest = CreateOrderRequest(
                        UUID.randomUUID().toString(),
                        userInfoBean.mobile,
                        product.priceCashRMB,
                        "",
                        listOf(
                            CreateOrderRequest.Item(
                                product.id,
                                1
                            )
                        )
                    )
                    // The result arrives in getCreateOrderInfoLiveData, observed in
                    // createObserver.
                    mViewModel.createOrder(createOrderRequest)
                } else
                    ToastUtil.toast("功能暂未开放，敬请期待~")
            } else {
                ToastUtil.warning("请先阅读并同意相关协议")
            }
        }

        mDatabind.llCheckLoginAgreement.setOnClickListener {
            // Tapping the surrounding row flips the checkbox as a direct tap would, since
            // performClick on a checkable view toggles its state.
            mDatabind.checkLoginAgreement.performClick()
        }

        // Offsets [2,10), [10,20) and [20,28) split the string into three adjoining ranges, each
        // given the highlight color and a click span, so the resource text must be at least 28
        // characters long or setSpan throws.
        val agreementText = getString(R.string.language_vip_confirm)
        val spannable = SpannableString(agreementText)
        val highlightColor = ResourcesCompat.getColor(resources, R.color.color_d88000, null)
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            10, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            20, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The first range calls showVipAgreement, the second showAutoRenewalAgreement and the
        // third showServerAgreement.
        spannable.setSpan(
            ThemeColorClickSpan(this) { v ->
                showVipAgreement()
            },
            2, 10,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ThemeColorClickSpan(this) { v ->
                showAutoRenewalAgreement()
            },
            10, 20,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ThemeColorClickSpan(this) { v ->
                showServerAgreement()
            },
            20, 28,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        mDatabind.tvLoginAgreement.text = spannable
        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // keeps a tapped range from being shaded.
        mDatabind.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvLoginAgreement.highlightColor = Color.TRANSPARENT
    }

    private fun showServerAgreement() {
        // Opens the service agreement page in a web view hosted inside an activity.
        WebViewFragment.startWebFragmentInActivity(
            this,
            "https://cdn.app-host.example/h5AndMini/gansu-2025/index.html",
            true
        )
    }

    private fun showAutoRenewalAgreement() {
    }

    private fun showVipAgreement() {
    }

    /**
     * Rebuilds the header from the login state and GlobalNetDataHolder user info; it is called
     * from initView, onResume and each non-null user refresh, so each branch resets what the other
     * branch set.
     */
    private fun bindVipProductHeader() {
        val isLogin = ValidateUtils.isLogin()
        // Logged out: a placeholder avatar with no disk caching, a clickable name that posts an
        // event with code 35, and level and date hidden.
        if (!isLogin) {
            Glide.with(mDatabind.ivHead.context)
                .load(R.drawable.icon_user)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(mDatabind.ivHead)
            mDatabind.tvVipUserName.text = getString(R.string.vip_click_to_login)
            mDatabind.tvVipUserName.isClickable = true
            mDatabind.tvVipUserName.setOnClickListener {
                EventMassage.sendEvent(EventBusBean(35, 0))
            }
            mDatabind.tvVipLevel.visibility = View.GONE
            mDatabind.tvVipDate.visibility = View.GONE
            return
        }

        // Logged in but without user info, the header is left as it was; otherwise the logged-out
        // click handler is removed so the name stops reacting to taps.
        val userInfo = GlobalNetDataHolder.getInstance().userInfo ?: return
        mDatabind.tvVipUserName.setOnClickListener(null)
        mDatabind.tvVipUserName.isClickable = false

        val isVip = userInfo.isVip == 1
        val vipDeadTime = userInfo.vipDeadTime?.trim() ?: ""
        val nickName = userInfo.nickname

        mDatabind.tvVipLevel.visibility = if (isVip) View.VISIBLE else View.GONE
        // The date line shows for non-members, who get a notice, and for members with a non-blank
        // deadline; a member whose vipDeadTime is null or trims to empty gets it hidden.
        mDatabind.tvVipDate.visibility = if (!isVip || vipDeadTime.isNotEmpty()) View.VISIBLE else View.GONE

        Glide.with(mDatabind.ivHead.context).asBitmap()
            .error(R.drawable.ic_load)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(userInfo.avatar)
            .skipMemoryCache(false)
            .dontAnimate()
            .into(mDatabind.ivHead)
        mDatabind.tvVipUserName.text = nickName

        if (isVip) {
            // memberLevel is appended as is, so level 3 reads VIP3.
            mDatabind.tvVipLevel.text = "VIP" + userInfo.memberLevel
            mDatabind.tvVipDate.setTextColor(Color.parseColor("#FFD77A53"))
            mDatabind.tvVipDate.textSize = 10f
        }

        // Color and size are set in both branches because the same view is rebound when membership
        // changes.
        if (!isVip) {
            mDatabind.tvVipDate.text = "（您还不是会员）"
            mDatabind.tvVipDate.setTextColor(Color.parseColor("#80767697"))
            mDatabind.tvVipDate.textSize = 9f
        } else if (vipDeadTime.isNotEmpty()) {
            mDatabind.tvVipDate.text = vipDeadTime + "到期"
        }

        // Checked on every bind, so a refresh that reveals a qualifying membership closes the
        // screen.
        finishIfTrialPreviewAndUserIsVip()
    }

    private fun finishIfTrialPreviewAndUserIsVip() {
        if (!fromTrialPreview) return
        if (!ValidateUtils.isLogin()) return
        val user = GlobalNetDataHolder.getInstance().userInfo ?: return
        val minRequired = intent.getIntExtra(EXTRA_EPISODE_VIP_MIN_LEVEL, 0)
        // A minimum of 0 or less, the default when the extra is missing, accepts any member; with
        // a minimum of 3, a member at level 2 stays and one at level 3 finishes.
        val vipOk = user.isVip == 1 && (minRequired <= 0 || user.memberLevel >= minRequired)
        if (vipOk) {
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Replaces the list contents rather than the list, then notifies the adapter; the pay
        // label starts with the first product's price.
        mViewModel.getVipProductLiveData.observe(this) { response ->
            response?.let {
                vipProductList.clear()
                vipProductList.addAll(it)
                mDatabind.rvVip.adapter?.notifyDataSetChanged()
                mDatabind.tvVipPay.text = "¥${it[0].priceCashRMB} 确认协议并开通会员"
            }
        }
        // Each item takes its name from the matching loaded product when that name is not blank,
        // else the name in the order response; a loaded name of only spaces falls back to
        // item.productName.
        mViewModel.getCreateOrderInfoLiveData.observe(this) { response ->
            response?.let { data ->
                val items = data.items.map { item ->
                    val productName =
                        vipProductList.firstOrNull { it.id == item.productId }?.name
                            ?.takeIf { it.isNotBlank() }
                            ?: item.productName
                    OrderRequest.OrderItemInfo(
                        data.orderId,
                        item.productId,
                        productName,
                        item.quantity
                    )
                }
                // User id, nickname and mobile are read from GlobalNetDataHolder at this moment,
                // and the total is the order response's totalActualCash; the answer arrives in
                // getOrderInfoLiveData.
                val manOrder = OrderRequest(
                    data.orderId,
                    items,
                    GlobalNetDataHolder.getInstance().userInfo.userId,
                    GlobalNetDataHolder.getInstance().userInfo.nickname,
                    GlobalNetDataHolder.getInstance().userInfo.mobile,
                    data.totalActualCash,
                    2,
                    ""
                )
                mViewModel.getOrderInfo(manOrder)
            }
        }
        mViewModel.getOrderInfoLiveData.observe(this) { response ->
            response?.let {
                // The order info is passed straight to PayUtil.weChatPay.
                PayUtil.weChatPay(it)
            }
        }
        mViewModel.refreshUserInfoLiveData.observe(this) {
            if (it != null) {
                bindVipProductHeader()
            }
        }
        // Starts loading products once the observers are in place; results go to
        // getVipProductLiveData.
        mViewModel.getVipProductDetail()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a trial preview, the user is refreshed so updated membership can close
        // the screen through finishIfTrialPreviewAndUserIsVip; the header is rebound from held
        // data either way.
        if (fromTrialPreview && ValidateUtils.isLogin()) {
            mViewModel.refreshGlobalUserInfo()
        }
        bindVipProductHeader()
    }

    /**
     * Declared below its uses but initialized when the activity instance is constructed, before
     * any lifecycle callback.
     */
    private val vipProductList: ArrayList<VipProductDetailResponse> = ArrayList()

    override fun onClick(binding: View, params: Map<String, Any>) {
        super.onClick(binding, params)
        // Expects the clicked item under the key "data"; only the pay label changes here, while
        // the selection itself is read from the adapter at pay time.
        val productDetailResponse = params["data"] as VipProductDetailResponse
        mDatabind.tvVipPay.text = "¥${productDetailResponse.priceCashRMB} 确认协议并开通会员"
    }

    companion object {
        const val EXTRA_FROM_TRIAL_PREVIEW = "extra_from_trial_preview"
        const val EXTRA_EPISODE_VIP_MIN_LEVEL = "extra_episode_vip_min_level"
    }
}
