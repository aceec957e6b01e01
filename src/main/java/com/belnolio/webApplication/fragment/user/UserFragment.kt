/*
 * Shows the user profile tab and keeps it in step with UserViewModel. initView styles the sign
 * button from the global theme, sets up the click entries and tags each one with analytics
 * arguments; createObserver then turns LiveData results into UI. A refresh starts in
 * onVisibleChanged or reloadAfterLongBackground, which request user info and the function
 * switches. Each user-info result asks for the switches again, and switches that enable sign-in
 * trigger the sign-status and sign-info requests; a successful sign call loops back into those
 * two. dataList is the single list the horizontal adapter reads, so updates refill it in place.
 */
package com.belnolio.webApplication.fragment.user

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.UserInfoBean
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.dialog.BaseDialogFragment
import com.belnolio.comon.dialog.CommonDialog
import com.belnolio.comon.dialog.ViewHolder
import com.belnolio.comon.ext.EnvConfigHelper
import com.belnolio.comon.ext.getGradientOrientation
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.SizeUtil
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.login.LoginActivity
import com.belnolio.webApplication.activity.user.CollectionActivity
import com.belnolio.webApplication.activity.user.EnvActivity
import com.belnolio.webApplication.activity.user.HistoryActivity
import com.belnolio.webApplication.adapter.MainUserAdapter
import com.belnolio.webApplication.databinding.FragmentUserBinding
import com.belnolio.webApplication.net.bean.FunctionSwitchStatusResponse
import com.belnolio.webApplication.net.bean.SignInfoResponse
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment

/**
 * Implements OnClickListener so the fragment itself can be handed to MainUserAdapter when the sign
 * list is built.
 */
class UserFragment : BaseMvvmFragment<UserViewModel, FragmentUserBinding>(), OnClickListener {
    /**
     * Shared by reference with MainUserAdapter: the sign-info observer clears and refills this
     * same list, so reassigning the field would leave the adapter showing the old list.
     */
    private val dataList = ArrayList<SignInfoResponse>()
    override fun initView(savedInstanceState: Bundle?) {
        // With no theme or no button gradient, tvSign keeps the background from its layout.
        val themeBean = GlobalNetDataHolder.getInstance().getThemeBean()
        if (themeBean != null) {
            val buttonThemeGradient = themeBean.buttonThemeGradient
            if (buttonThemeGradient != null) {
                // Every color string is trimmed and parsed before the branch choice, so with ["
                // #FF0000", "#0000FF"] both become ints first.
                val colorsStr: List<String> = buttonThemeGradient.colors!!
                val length = colorsStr.size
                val colorInt = IntArray(length)
                for (i in 0..<length) {
                    colorInt[i] = Color.parseColor(colorsStr[i].trim())
                }
                // A gradient is used only when the theme marks it valid, gives an angle and has at
                // least two colors; for example valid=true, an angle and two colors give a
                // two-stop gradient with 15dp corners.
                if (buttonThemeGradient.valid == true && buttonThemeGradient.angle != null && length >= 2) {
                    val orientation: GradientDrawable.Orientation =
                        buttonThemeGradient.angle!!.getGradientOrientation()
                    val gradientDrawable = GradientDrawable(orientation, colorInt)
                    gradientDrawable.setCornerRadius(SizeUtil.dp2px(15f).toFloat())
                    mDatabind.tvSign.background = gradientDrawable
                } else {
                    // Otherwise the first parsed color becomes a solid fill with 15dp corners; an
                    // empty color list leaves the background untouched.
                    if (length != 0) {
                        val gradientDrawable = GradientDrawable()
                        gradientDrawable.setColor(colorInt[0])
                        gradientDrawable.setCornerRadius(SizeUtil.dp2px(15f).toFloat())
                        mDatabind.tvSign.background = gradientDrawable
                    }
                }
            }
        }

        // Only touches btnChangeEnv, so running it before the other bindings does not affect them.
        initEnv()

        // Each entry tags its view through bindClickBizTag with an id and a display name; the id
        // decides the spm fields stored with the tag.
        bindClickBizTag(mDatabind.clEffectTop, "user_vip_center", "开通会员")
        // The top membership area and the speed-up icon both open VipCenterActivity; the context
        // check skips the launch once the fragment is detached.
        mDatabind.clEffectTop.setOnClickListener(View.OnClickListener { view: View? ->
            if (context != null) {
                startActivity(
                    Intent(
                        context,
                        VipCenterActivity::class.java
                    )
                )
            }
        })
        bindClickBizTag(mDatabind.ivSpeedUp, "user_vip_speed_up", "会员加速入口")
        mDatabind.ivSpeedUp.setOnClickListener(View.OnClickListener { view: View? ->
            if (context != null) {
                startActivity(
                    Intent(
                        context,
                        VipCenterActivity::class.java
                    )
                )
            }
        })
        bindClickBizTag(mDatabind.tvSign, "user_sign", "签到")
        mDatabind.tvSign.setOnClickListener(View.OnClickListener { view: View? ->
            //签到
            if (mDatabind.tvSign.text == "签到") {
                mViewModel.sign()
            }
        })
        val recyclerView = mDatabind.rvSign
        // The horizontal list is bound to dataList once here; later updates only notify the
        // adapter.
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false))
        recyclerView.setAdapter(MainUserAdapter(dataList, this))
        recyclerView.setHasFixedSize(true)
        recyclerView.setVisibility(View.VISIBLE)
        bindClickBizTag(mDatabind.ivHeadCover, "user_profile", "个人主页")
        mDatabind.ivHeadCover.setOnClickListener(View.OnClickListener { view: View? ->
            val context = getContext() ?: return@OnClickListener
            // Logged-in users open the security page in a web fragment; everyone else gets the
            // one-key login, whose result arrives in mLoginCallBack.
            if (ValidateUtils.isLogin()) {
                WebViewFragment.startWebFragmentInActivity(
                    context,
                    Constants.MINE_SECURITY_URL
                )
            } else {
                OneKeyLoginUtil.getInstance()!!
                    .showLogin(getActivity(), 5000, mLoginCallBack)
            }
        })
        bindClickBizTag(mDatabind.tvUserName, "user_profile_name", "昵称入口")
        // Taps on the name reuse the avatar's handler through performClick, so the login check
        // lives in one place, while the name keeps its own tag.
        mDatabind.tvUserName.setOnClickListener(View.OnClickListener { view: View? ->
            mDatabind.ivHeadCover
                .performClick()
        })
        bindClickBizTag(mDatabind.llCare, "user_following", "关注")
        // The following, fans, publish, order, points, settings and about entries share one
        // pattern: return when detached, otherwise open a web page for a constant URL.
        mDatabind.llCare.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.FOLLOW_LIST
            )
        })
        bindClickBizTag(mDatabind.llFans, "user_fans", "粉丝")
        mDatabind.llFans.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.FANS_LIST
            )
        })
        bindClickBizTag(mDatabind.llArticle, "user_publish", "我的发布")
        mDatabind.llArticle.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            // The publish entry reuses the UGC list URL with isSelfQuery=1 appended as a query
            // string.
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.HOME_UGC_LIST + "?isSelfQuery=1"
            )
        })
        bindClickBizTag(mDatabind.llMineOrder, "user_order", "我的订单")
        mDatabind.llMineOrder.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.MY_ORDER_LIST_PAGE
            )
        })
        bindClickBizTag(mDatabind.llCollection, "user_collection", "我的收藏")
        mDatabind.llCollection.setOnClickListener(View.OnClickListener { view: View? ->
            if (context != null) {
                startActivity(
                    Intent(
                        context,
                        CollectionActivity::class.java
                    )
                )
            }
        })
        bindClickBizTag(mDatabind.llHistory, "user_history", "观看历史")
        mDatabind.llHistory.setOnClickListener(View.OnClickListener { view: View? ->
            if (context != null) {
                startActivity(
                    Intent(
                        context,
                        HistoryActivity::class.java
                    )
                )
            }
        })
        bindClickBizTag(mDatabind.llScore, "user_points", "我的积分")
        mDatabind.llScore.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.MY_POINTS_PAGE
            )
        })
        bindClickBizTag(mDatabind.llSetting, "user_setting", "设置")
        mDatabind.llSetting.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.MINE_SETTING_URL
            )
        })
        bindClickBizTag(mDatabind.llAboutUs, "user_about", "关于我们")
        mDatabind.llAboutUs.setOnClickListener(View.OnClickListener { v: View? ->
            if (context == null) {
                return@OnClickListener
            }
            WebViewFragment.startWebFragmentInActivity(
                context!!, Constants.ABOUT_US_PAGE
            )
        })
        bindClickBizTag(mDatabind.llContactUs, "user_contact", "联系客服")
        mDatabind.llContactUs.setOnClickListener(View.OnClickListener { view: View? ->
            if (context != null) {
                // Opens a bottom dialog from CommonDialog, shown through childFragmentManager so
                // it belongs to this fragment; the convert listener wires the cancel button to
                // dismiss and the call button to ACTION_DIAL.
                CommonDialog.newInstance()
                    .setLayoutId(R.layout.dialog_customer_call)
                    .setConvertListener { holder: ViewHolder?, dialog: BaseDialogFragment? ->
                        holder!!.getView<View>(R.id.but_cannel)
                            .setOnClickListener { v: View? -> dialog!!.dismiss() }
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        holder.getView<View>(R.id.but_call)
                            .setOnClickListener { v: View? ->
                                startActivity(
                                    Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:01000000000")
                                    )
                                )
                                // Dismissing after starting the dialer means the dialog is gone
                                // when the user comes back.
                                dialog!!.dismiss()
                            }
                    }.setMargin(8)
                    .setOutCancel(true)
                    .setDimAmout(0.5f)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.dialogWindowAnim)
                    .show(childFragmentManager)
            }
        })
    }

    /**
     * Shows the environment switch button only when the stored flag is on, labelled with the
     * environment that the current base URLs match.
     */
    private fun initEnv() {
        val sPUtils = SPUtils.getInstance()
        // Reads the flag from the "private_protocol" preferences under "is_open_dev_env"; when it
        // is false, the else branch hides the button.
        val isOpenDevEnv = sPUtils.getBooleanValue(
            activity, "private_protocol",
            "is_open_dev_env"
        )
        if (isOpenDevEnv) {
            val baseUrl: String = Constants.API_BASE_URL
            val h5BaseUrl: String = Constants.H5_BASE_URL
            // The index is worked out from the API and H5 base URLs in Constants and turned into a
            // label, so the active environment is visible without opening EnvActivity.
            val envIndex: Int = EnvConfigHelper.detectCurrentEnvIndex(baseUrl, h5BaseUrl)
            val envLabel: String = EnvConfigHelper.envLabel(envIndex)
            mDatabind.btnChangeEnv.text = envLabel
            mDatabind.btnChangeEnv.visibility = View.VISIBLE
            bindClickBizTag(mDatabind.btnChangeEnv, "user_env", "环境切换")
            mDatabind.btnChangeEnv.setOnClickListener(View.OnClickListener { view: View? ->
                startActivity(Intent(context, EnvActivity::class.java))
            })
        } else {
            mDatabind.btnChangeEnv.visibility = View.GONE
        }
    }

    /**
     * Builds the analytics argument map for a view and stores it under the
     * R.id.spm_business_args_tag key, so it does not clash with the view's plain tag.
     */
    private fun bindClickBizTag(
        view: View,
        destId: String,
        destName: String,
        extra: Map<String, Any> = emptyMap()
    ) {
        val spmArea: String
        val spmPoints: String
        // Only three ids get fixed values; every other id falls through to the default, e.g.
        // "user_order" gets spm_area "cell" and spm_points "content_open".
        when (destId) {
            "user_sign" -> {
                spmArea = "toolbar"
                spmPoints = "sign"
            }

            "user_contact" -> {
                spmArea = "nav"
                spmPoints = "contact_open"
            }

            "user_env" -> {
                spmArea = "nav"
                spmPoints = "debug_open"
            }

            else -> {
                spmArea = "cell"
                spmPoints = "content_open"
            }
        }
        // A LinkedHashMap keeps the keys in the order they are put.
        val tag: MutableMap<String, Any?> = LinkedHashMap()
        tag["destId"] = destId
        tag["destName"] = destName
        tag["spm_area"] = spmArea
        tag["spm_points"] = spmPoints
        tag["element_name"] = destName
        // Any ImageView, subclasses included, is typed "icon"; every other view is "button".
        tag["element_type"] = if (view is ImageView) "icon" else "button"
        // extra goes in last, so any of its keys replace the computed ones; no call in this class
        // passes extra.
        tag.putAll(extra)
        view.setTag(R.id.spm_business_args_tag, tag)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none outlives the fragment's view.
     */
    override fun createObserver() {
        mViewModel.getFunctionSwitchStatusLiveData
            .observe(
                viewLifecycleOwner
            ) { response: FunctionSwitchStatusResponse? ->
                if (response != null && response.signInFunc == true) {
                    //显示签到
                    mDatabind.llSign.visibility = View.VISIBLE
                    mViewModel.getSignStatus()
                    mViewModel.getSignInfo()
                } else {
                    mDatabind.llSign.visibility = View.GONE
                }
                if (response != null && response.integralMallFunc == true) {
                    //显示积分商城
                    mDatabind.ivMall.visibility = View.VISIBLE
                    // Without a context the whole observer returns here, so ivMall stays visible
                    // for this emission with no new image or click handler.
                    val context = getContext() ?: return@observe
                    Glide.with(context)
                        .asBitmap()
                        .error(R.drawable.ic_load)
                        .placeholder(R.drawable.ic_load)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(response.integralMallBannerImg)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(mDatabind.ivMall)
                    bindClickBizTag(
                        mDatabind.ivMall,
                        "user_points_mall",
                        "积分商城"
                    )
                    // The listener captures this response, so the jump URL is the one from the
                    // emission that set it; the next emission replaces the listener.
                    mDatabind.ivMall.setOnClickListener { view: View? ->
                        val clickContext = getContext()
                        if (clickContext != null) {
                            WebViewFragment.startWebFragmentInActivity(
                                clickContext,
                                response.integralMallJumpUrl
                            )
                        }
                    }
                } else {
                    mDatabind.ivMall.visibility = View.GONE
                }
            }
        // Every emission, whether a login, a logout or a refresh, asks for the switches again,
        // which in turn refreshes the sign and mall areas.
        mViewModel.getUserInfoLiveData
            .observe(viewLifecycleOwner) { bean: UserInfoBean? ->
                mViewModel.queryFunctionSwitchStatus()
                // A guest (the server answers 600, or the user just logged out): the guest state, as the VIP page shows it.
                if (bean == null && !ValidateUtils.isLogin()) {
                    Glide.with(mDatabind.ivHead.context).load(R.drawable.icon_user).dontAnimate().into(mDatabind.ivHead)
                    mDatabind.tvUserName.text = getString(R.string.vip_click_to_login)
                    listOf(mDatabind.tvArticleNum, mDatabind.tvLikeNum, mDatabind.tvGzNum, mDatabind.tvFansNum).forEach { it.text = "0" }
                    listOf(mDatabind.tvVipLevel, mDatabind.tvVipLevelDate, mDatabind.tvExperienceCurrent, mDatabind.tvExperienceNext, mDatabind.tvExperienceNeed).forEach { it.text = "" }
                    mDatabind.ivVipLevel.visibility = View.GONE
                    mDatabind.barLevel.progress = 0
                }
                bean?.let {
                    Glide.with(mDatabind.ivHead.context)
                        .asBitmap()
                        .error(R.drawable.ic_load)
                        .placeholder(R.drawable.ic_load)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(it.getAvatar())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .into(mDatabind.ivHead)

                    mDatabind.tvUserName.text = it.getNickname()

                    // Null counts from the bean fall back to "0".
                    mDatabind.tvArticleNum.text = it.getPublishedCount() ?: "0"
                    mDatabind.tvLikeNum.text = it.getLikeCount() ?: "0"
                    mDatabind.tvGzNum.text = it.getFollowingCount() ?: "0"
                    mDatabind.tvFansNum.text = it.getFollowerCount() ?: "0"

                    //VIP等级
                    mDatabind.tvExperienceCurrent.text = it.getExperience() ?: "0"
                    // With experience "30" and next experience "120", this shows "/ 120", and the
                    // next line puts 120 - 30 = 90 into the upgrade text.
                    mDatabind.tvExperienceNext.text = "/ " + it.getNextExperience()
                    mDatabind.tvExperienceNeed.text = "升级还需" + (it.getNextExperience().toInt() - (it.getExperience() ?: "0").toInt()).toString() + "成长值"
                    if (ValidateUtils.isNotEmptyObjectOrString(it.levelIcon)) {
                        Glide.with(mDatabind.ivVipLevel.context)
                            .asBitmap()
                            .error(R.drawable.ic_load)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(it.levelIcon)
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .into(mDatabind.ivVipLevel)
                        mDatabind.ivVipLevel.visibility = View.VISIBLE
                    } else {
                        mDatabind.ivVipLevel.visibility = View.GONE
                    }
                    // Progress is experience over the next threshold times 100, truncated: 30 /
                    // 120 * 100 gives 25.
                    mDatabind.barLevel.progress =
                        (((it.getExperience() ?: "0").toFloat() / it.getNextExperience().toFloat()) * 100).toInt()

                    // Only getIsVip() == 1 counts as VIP. Any other value gets the non-VIP badge
                    // and shows the membership area clEffectTop; VIPs have it hidden.
                    if (it.getIsVip() != 1) {
                        //没有VIP
                        mDatabind.tvVipLevel.text = "VIP" + it.getMemberLevel()
                        applyVipBadgeStyle(false)
                        mDatabind.clEffectTop.visibility = View.VISIBLE
                    } else {
                        //有VIP
                        mDatabind.tvVipLevel.text = "VIP" + it.getMemberLevel()
                        applyVipBadgeStyle(true)
                        mDatabind.clEffectTop.visibility = View.GONE
                    }

                    // An empty deadline blanks the date text, so a date from an earlier bean is
                    // not left on screen.
                    if (ValidateUtils.isEmptyObjectOrString(it.getVipDeadTime())) {
                        mDatabind.tvVipLevelDate.text = ""
                    } else {
                        mDatabind.tvVipLevelDate.text = it.getVipDeadTime() + "到期"
                    }
                }
            }
        mViewModel.getSignStatusLiveData
            .observe(
                viewLifecycleOwner
            ) { isSigned: Boolean? ->
                if (isSigned != null) {
                    if (isSigned) {
                        mDatabind.tvSign.text = "已签到"
                    } else {
                        mDatabind.tvSign.text = "签到"
                    }
                }
            }
        mViewModel.getSignInfoLiveData
            .observe(
                viewLifecycleOwner
            ) { signInfoResponses: ArrayList<SignInfoResponse>? ->
                if (signInfoResponses != null) {
                    // The contents are replaced in place because the adapter holds this list; the
                    // adapter is only notified if one is attached.
                    dataList.clear()
                    dataList.addAll(signInfoResponses)
                    if (mDatabind.rvSign.adapter != null) {
                        mDatabind.rvSign.adapter!!.notifyDataSetChanged()
                    }
                }
            }
        mViewModel.getUserSignLiveData
            .observe(
                viewLifecycleOwner
            ) { isSuccess: Boolean? ->
                if (isSuccess != null) {
                    // On success, status and list are requested again, so the button text and the
                    // list show the new sign-in; on failure a toast is shown.
                    if (isSuccess) {
                        mViewModel.getSignStatus()
                        mViewModel.getSignInfo()
                    } else {
                        ToastUtil.toast("签到失败,请稍后重试~")
                    }
                }
            }
    }

    /**
     * Requests the same refresh as becoming visible; the isAdded guard makes calls on a detached
     * fragment do nothing.
     */
    fun reloadAfterLongBackground() {
        if (!isAdded) return
        mViewModel.getUserInfo()
        mViewModel.queryFunctionSwitchStatus()
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // This runs on both shows and hides; only isRealVisible() decides whether to refresh.
        if (isRealVisible()) {
            mViewModel.getUserInfo()
            mViewModel.queryFunctionSwitchStatus()
        }
    }

    /**
     * Receives the outcome of the one-key login started from the avatar click.
     */
    private val mLoginCallBack: OneKeyLoginUtil.LoginCallBack = object : OneKeyLoginUtil.LoginCallBack {
        override fun onSuccess(token: String) {
            //授权成功,上传登陆token到后台
            val requestVO = LoginByPhoneAndVerifyCodeRequest()
            // Sends the one-key token with login type 2 to loginByThirdParty; requireActivity
            // needs the fragment to still be attached when the callback arrives.
            requestVO.setLoginType(2)
            requestVO.setAccessToken(token)
            mViewModel.loginByThirdParty(requireActivity(), requestVO)
        }

        override fun onFail() {
            //登陆失败跳转登陆界面
            val intent = Intent(getContext(), LoginActivity::class.java)
            startActivity(intent)
        }

        // Cancelling leaves the page unchanged.
        override fun onCancel() {
        }
    }

    /**
     * The VIP badge uses a drawable resource, while the non-VIP badge is a white rectangle with
     * 7dp corners built at runtime; both branches recolor the date text too, so it matches the
     * badge.
     */
    private fun applyVipBadgeStyle(isVip: Boolean) {
        if (isVip) {
            mDatabind.tvVipLevel.setBackgroundResource(R.drawable.shape_solid_faedff_eac2ff_7)
            mDatabind.tvVipLevel.setTextColor(Color.parseColor("#D77A53"))
            mDatabind.tvVipLevelDate.setTextColor(Color.parseColor("#D77A53"))
        } else {
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = SizeUtil.dp2px(7f).toFloat()
                setColor(Color.parseColor("#FFFFFF"))
            }
            mDatabind.tvVipLevel.background = bg
            mDatabind.tvVipLevel.setTextColor(Color.parseColor("#B5B5D2"))
            mDatabind.tvVipLevelDate.setTextColor(Color.parseColor("#B5B5D2"))
        }
    }

    companion object {
        fun newInstance(): UserFragment {
            // Attaches an empty argument bundle; this class reads no arguments from it.
            val args = Bundle()
            val fragment = UserFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
