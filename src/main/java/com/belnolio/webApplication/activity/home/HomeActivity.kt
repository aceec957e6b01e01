/*
 * Hosts the app's bottom-tab screen: it builds or restores four tab fragments into `fragments` and
 * hands that list to HomeFragmentTabUtils, which owns tab switching. It also tags each tab button
 * with SPM tracking arguments, skins the tabs from the server theme, and listens on EventBus for
 * login prompts, third-party login results, tab and theme changes and SPM page reports.
 * `mainFragmentTabUtils` only exists after initFragments runs inside initView, so the channel-sync
 * methods check `isInitialized` first. onStop and onResume share `homeStoppedAt` to reload every
 * tab after more than 20 minutes in the background.
 */
package com.belnolio.webApplication.activity.home

import android.content.BroadcastReceiver
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.priredex.network.net.bean.ActiveThemeBean
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.priredex.network.net.bean.spm.SpmPositionBean
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventCode
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.ext.launch
import com.belnolio.comon.net.LoginByPhoneAndVerifyCodeRequest
import com.belnolio.comon.net.ThirdPartyLoginRequestBean
import com.belnolio.comon.track.QuickTrackingPageMetaProvider
import com.belnolio.comon.util.LogUtil
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.ValidateUtils
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.ActivityHomeBinding
import com.belnolio.webApplication.dialog.AppUpdateDialog
import com.belnolio.webApplication.fragment.live.LiveFragment
import com.belnolio.webApplication.fragment.main.MainFragment
import com.belnolio.webApplication.fragment.serve.ServeFragment
import com.belnolio.webApplication.fragment.user.UserFragment
import com.belnolio.webApplication.net.bean.VersionGsModel
import com.belnolio.webApplication.net.bean.toAppVersionEntity
import com.belnolio.webApplication.track.QuickTrackingEvents
import com.belnolio.webApplication.track.SpmPageTrackProvider
import com.belnolio.webApplication.util.HomeFragmentTabUtils
import com.belnolio.webApplication.util.SpmContextManager
import com.belnolio.webApplication.util.SpmUploadPage
import com.belnolio.webApplication.util.SpmUploadUtil
import com.belnolio.webApplication.widget.MyRadioButton
import com.belnolio.webview.ui.WebViewFragment
import com.xuexiang.xutil.tip.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity whose page identity is reported to both QuickTracking and SPM through the two provider
 * interfaces.
 */
class HomeActivity : BaseMvvmActivity<HomeActivityViewModel, ActivityHomeBinding>(),
    QuickTrackingPageMetaProvider, SpmPageTrackProvider {

    /**
     * Page id, name and title that the QuickTracking provider reports for this screen.
     */
    override fun quickTrackingPageId(): String = "home_pg"

    override fun quickTrackingPageName(): String = "首页"

    override fun quickTrackingPageTitle(): String = "首页"

    /**
     * Matches the "spm_page" value written into every tab button's SPM tag in bindMainTabSpmTag.
     */
    override fun spmPageNameForTrack(): String = "app_root"

    companion object {
        /** 长时间后台后恢复时刷新各 Tab 的阈值 */
        private const val MAIN_LONG_BACKGROUND_MS = 20 * 60 * 1000L

        /** 底部 Tab 下标：0 首页、1 直播、2 服务、3 我的 */
        private const val TAB_INDEX_HOME = 0
        private const val TAB_INDEX_LIVE = 1
        private const val TAB_INDEX_SERVICE = 2
        private const val TAB_INDEX_MINE = 3
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var exitTime: Long = 0

    /** 最后离开前台时间（onStop），用于长时间后台判断 */
    private var homeStoppedAt = 0L

    /**
     * Assigned in initFragments; code that may run earlier checks isInitialized before reading it.
     */
    private lateinit var mainFragmentTabUtils: HomeFragmentTabUtils

    private var screenOffReceiver: BroadcastReceiver? = null

    /** 上一次选中的底部 Tab 下标，-1 表示尚未选中 */
    private var lastMainTabIndex = -1

    /**
     * Records when the screen left the foreground so onResume can measure time spent in the
     * background.
     */
    override fun onStop() {
        super.onStop()
        homeStoppedAt = System.currentTimeMillis()
    }

    /**
     * Resyncs the home channel on every resume, then checks the background duration at most once
     * per stop.
     */
    override fun onResume() {
        super.onResume()
        syncQuickTrackingHomeChannelFromMain()
        // 0 means there was no stop since the last check, as on the first resume after creation.
        if (homeStoppedAt > 0L) {
            val backgroundDuration = System.currentTimeMillis() - homeStoppedAt
            // Resetting here stops a later resume without a new onStop from measuring against an
            // old timestamp.
            homeStoppedAt = 0L
            // Example: stopped at T and resumed at T+25 min gives 1,500,000 ms, which is above
            // 1,200,000 ms, so every tab reloads; T+10 min does nothing.
            if (backgroundDuration > MAIN_LONG_BACKGROUND_MS) {
                recoverAllTabsAfterLongBackground()
            }
        }
    }

    /**
     * 切换 Tab 时清理 SPM 栈
     */
    fun onMainTabChanged(tabIndex: Int) {
        // The stack is cleared only on a real switch; the first selection (-1) and reselecting the
        // same tab keep it.
        if (lastMainTabIndex != -1 && lastMainTabIndex != tabIndex) {
            SpmContextManager.clearSpmStack()
        }
        lastMainTabIndex = tabIndex
    }

    /** 最近一次同步的频道名，当前 Tab 无频道名时兜底 */
    private var lastSyncedQtChannel: String = ""

    /**
     * 当前为首页 Tab 时，从 [MainFragment] 拉取顶部 Tab 文案并同步。
     */
    fun syncQuickTrackingHomeChannelFromMain() {
        // Does nothing before the tabs exist or while a tab other than home is showing.
        if (!::mainFragmentTabUtils.isInitialized) return
        if (mainFragmentTabUtils.getCurrentTabIndex() != TAB_INDEX_HOME) return
        // Fragment 0 is expected to be MainFragment; if the cast fails, the empty name is later
        // dropped by syncQuickTrackingHomeChannelIfChanged.
        val main = fragments.getOrNull(TAB_INDEX_HOME) as? MainFragment
        syncQuickTrackingHomeChannelIfChanged(main?.currentQtChannelName().orEmpty())
    }

    /** 切换到对应底部 Tab 时同步事件通道 */
    private fun syncQuickTrackingHomeChannelForBottomTab(tabIndex: Int) {
        syncQuickTrackingHomeChannelIfChanged(currentBottomTabChannel(tabIndex))
    }

    /**
     * Sends the channel event only when the trimmed name is non-empty and differs from the last
     * one sent. Example: "news" sends an event, then " news " is skipped because it trims to the
     * same name.
     */
    private fun syncQuickTrackingHomeChannelIfChanged(channel: String) {
        val name = channel.trim()
        if (name.isEmpty()) return
        if (name == lastSyncedQtChannel) return
        lastSyncedQtChannel = name
        QuickTrackingEvents.syncIosHomePageWithChannel(name)
    }

    /**
     * 当前底部 Tab 对应的频道名，为空时回退到最近一次同步的频道名。
     */
    override fun quickTrackingChannelName(): String? {
        // Returns null until the tab utilities exist.
        if (!::mainFragmentTabUtils.isInitialized) return null
        val tabIndex = mainFragmentTabUtils.getCurrentTabIndex()
        // A blank tab channel falls back to the last synced name, and if nothing has been synced
        // yet the result is null rather than "".
        return currentBottomTabChannel(tabIndex).trim().ifEmpty {
            lastSyncedQtChannel.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * 长时间后台后恢复各 Tab。
     */
    private fun recoverAllTabsAfterLongBackground() {
        // Image requests are resumed first; any exception from Glide is swallowed so the tab
        // reloads below still run.
        try {
            Glide.with(this).resumeRequests()
        } catch (_: Exception) {
        }
        // Each fragment is dispatched by its type, and any fragment not matched is left alone.
        fragments.forEach { fragment ->
            when (fragment) {
                is MainFragment -> fragment.refreshMainTabs()
                is LiveFragment -> fragment.reloadAfterLongBackground()
                is ServeFragment -> fragment.reloadAfterLongBackground()
                is UserFragment -> fragment.reloadAfterLongBackground()
            }
        }
    }

    /**
     * Order matters: the back handler and SPM tags are set before the fragments are built, and the
     * EventBus subscription starts only after `mainFragmentTabUtils` exists, so tab events cannot
     * reach an uninitialized field.
     */
    override fun initView(savedInstanceState: Bundle?) {
        doubleExit()
        bindMainTabSpmTags()
        //AI对话h5页面
        mDatabind.rbChat.setOnClickListener {
            // The chat button opens a web page instead of switching fragments, which is why it has
            // no entry in `fragments`.
            WebViewFragment.startWebFragmentInActivity(this, Constants.AI_CHAT_PAGE)
        }
        initFragments(savedInstanceState)
        EventMassage.register(this)
        applyBottomTheme(GlobalNetDataHolder.getInstance().themeBean)
        initLogin()
        // The version check runs only on a fresh start, not on recreation from saved state.
        if (savedInstanceState == null) {
            // A missing extra defaults to true, so callers must pass false explicitly to skip the
            // check.
            if (intent.getBooleanExtra("checkVersion", true)) {
                mViewModel.checkGsAppVersion()
            }
        }
    }

    /**
     * Tags all five bottom buttons; the chat button uses index 4, which lies outside the
     * four-entry fragment list.
     */
    private fun bindMainTabSpmTags() {
        bindMainTabSpmTag(
            targetView = mDatabind.rbHome,
            tabKey = "home",
            tabIndex = TAB_INDEX_HOME,
            elementName = "首页"
        )
        bindMainTabSpmTag(
            targetView = mDatabind.rbLiveTab,
            tabKey = "media",
            tabIndex = TAB_INDEX_LIVE,
            elementName = "视听"
        )
        bindMainTabSpmTag(
            targetView = mDatabind.rbServiceTab,
            tabKey = "service",
            tabIndex = TAB_INDEX_SERVICE,
            elementName = "服务"
        )
        bindMainTabSpmTag(
            targetView = mDatabind.rbUser,
            tabKey = "mine",
            tabIndex = TAB_INDEX_MINE,
            elementName = "我的"
        )
        bindMainTabSpmTag(
            targetView = mDatabind.rbChat,
            tabKey = "ai_chat",
            tabIndex = 4,
            elementName = "AI对话"
        )
    }

    /**
     * Attaches a fixed tracking map to the view under R.id.spm_business_args_tag. The map mixes
     * value types, since "tab_index" is an Int and the others are Strings, and elementName fills
     * both "destName" and "element_name".
     */
    private fun bindMainTabSpmTag(
        targetView: View,
        tabKey: String,
        tabIndex: Int,
        elementName: String
    ) {
        targetView.setTag(
            R.id.spm_business_args_tag,
            mapOf(
                "destId" to "app_tab_switch",
                "destName" to elementName,
                "spm_page" to "app_root",
                "spm_area" to "app_tab",
                "spm_points" to "tab_switch",
                "tab_key" to tabKey,
                "tab_index" to tabIndex,
                "element_name" to elementName,
                "element_type" to "tab"
            )
        )
    }

    /**
     * Environment-check callback for one-key login; both outcomes only write a log line.
     */
    private val mEnvCallBack = object : OneKeyLoginUtil.EnvCallBack {
        override fun onEvnSuccess() {
            LogUtil.e("OneKeyLoginUtil", "环境检测成功")
        }

        override fun onEvnFail() {
            LogUtil.e("OneKeyLoginUtil", "环境检测失败")
        }
    }

    private fun initLogin() {
        // Initialization runs through the ViewModel's launch helper; the other two lambdas only
        // log the outcome and do not change state.
        mViewModel.launch(
            {
                OneKeyLoginUtil.getInstance().init(this, mEnvCallBack)
            },
            {
                LogUtil.e("countTime初始化一键登录", "成功")
            },
            {
                LogUtil.e("countTime初始化一键登录", "失败")
            }
        )
    }

    override fun createObserver() {
        super.createObserver()
        // Every version result goes to dialogAppUpdate, which decides whether to show anything.
        mViewModel.versionGsResult.observe(this) {
            dialogAppUpdate(it)
        }
        // Only an explicit true turns grey mode on; false or null leaves the screen unchanged and
        // never calls enable(false).
        mViewModel.enableGreyLiveData.observe(this) {
            if (true == it) {
                enable(true)
            }
        }
        // These requests are made after the observers are attached, so their results are delivered
        // to them.
        mViewModel.queryEnableGreyStatus()
        mViewModel.getActiveTheme()
    }

    private fun dialogAppUpdate(appVersion: VersionGsModel?) {
        //发现新版才显示弹窗
        if (appVersion != null && appVersion.hasUpdate) {
            // The dialog needs at least one of the two URLs; it is skipped only when both are
            // empty.
            if (ValidateUtils.isEmptyString(appVersion.packageUrl) && ValidateUtils.isEmptyString(
                    appVersion.storeUrl
                )
            ) {
                return
            }
            val dialog = AppUpdateDialog(this, R.style.NobackDialog)
            dialog.setViewData(appVersion.toAppVersionEntity())
            dialog.show()
        }
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // Clearing first keeps the list at exactly four entries if this runs again.
        fragments.clear()
        // The list order 0..3 must match the TAB_INDEX constants, because other code reads
        // fragments by those indices.
        if (savedInstanceState == null) {
            fragments.add(MainFragment.newInstance())
            fragments.add(LiveFragment.newInstance())
            fragments.add(ServeFragment.newInstance())
            fragments.add(UserFragment.newInstance())
        } else {
            // On recreation, fragments the FragmentManager restored are reused by tag so
            // duplicates are not added; any tag not found gets a new instance in the same slot.
            fragments.add(supportFragmentManager.findFragmentByTag("fragment0") ?: MainFragment.newInstance())
            fragments.add(supportFragmentManager.findFragmentByTag("fragment1") ?: LiveFragment.newInstance())
            fragments.add(supportFragmentManager.findFragmentByTag("fragment2") ?: ServeFragment.newInstance())
            fragments.add(supportFragmentManager.findFragmentByTag("fragment3") ?: UserFragment.newInstance())
        }
        mainFragmentTabUtils =
            HomeFragmentTabUtils(mDatabind.activityMainRadioGroup, fragments, supportFragmentManager, this)
        // Home is selected on every creation, including recreation from saved state.
        mainFragmentTabUtils.setIndexSelected(0)
    }

    private fun doubleExit() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Example: the first press at t shows the toast and sets exitTime to t; a press at
                // t+1500 ms finishes the activity, while a press at t+2500 ms shows the toast
                // again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtils.toast("再按一次退出应用")
                    exitTime = System.currentTimeMillis()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * One bean is reused across all SPM report events; only `cntSpm` is overwritten on each event.
     */
    private var spmPositionBean: SpmPositionBean = SpmPositionBean()

    /**
     * Delivered on a background thread, so this handler must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun reportSpm(eventBusBean: EventBusBean<String?>) {
        // SPM_REPORT：SPM 页面上报事件
        if (eventBusBean.code == EventCode.SPM_REPORT) {
            // Every report is tagged as a web page position, whatever page sent it.
            spmPositionBean.cntSpm = SpmUploadPage.WEB.value + ".0.0"
            //关闭页面或者活动回来
            if (ValidateUtils.isNotEmptyString(eventBusBean.data)) {
                // Non-empty data is treated as a page close and passed along; null or empty data
                // is recorded as a page open.
                SpmUploadUtil.getInstance()
                    .setPageCloseEvent(spmPositionBean, eventBusBean.data!!)
            } else {//打开新的页面
                SpmUploadUtil.getInstance().setPageOpenEvent(spmPositionBean)
            }
        }
    }

    /**
     * Switches the bottom bar background between the black and white drawables; called from
     * outside this class.
     */
    fun changeTabBackground(isBlack: Boolean) {
        if (isBlack) {
            mDatabind.activityMainRadioGroup.setBackgroundResource(R.drawable.bg_home_bottom_black)
        } else {
            mDatabind.activityMainRadioGroup.setBackgroundResource(R.drawable.bg_home_bottom_white)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so EventBus stops delivering to a destroyed
        // activity.
        EventMassage.unregister(this)
    }

    /**
     * Handles third-party login results for codes 4 and 5 only; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getThreeLoginData(eventBusBean: EventBusBean<Map<String, String>>) {
        // 4：QQ 登录；5：微信登录
        if (eventBusBean.getCode() == 4 || eventBusBean.getCode() == 5) {
            // A matching event must carry data, because `!!` throws on null.
            val data = eventBusBean.getData()!!
            val provice = data.get("province")
            val country = data.get("country")
            val city = data.get("city")
            val unionid = data.get("unionid")
            val openid = data.get("openid")
            val sex = data.get("gender")
            val nickName = data.get("name")
            val headimgurl = data.get("iconurl")

            // The bean collects the profile fields, and the request is then filled from it plus
            // the access token.
            val bean = ThirdPartyLoginRequestBean()
            bean.setCity(city)
            bean.setCountry(country)
            bean.setProvince(provice)
            bean.setHeadImgUrl(headimgurl)
            bean.setNickName(nickName)

            // Code 4 sends loginType 4 and maps gender text to a number: "男" gives 0, "女" gives 1,
            // anything else gives -1.
            if (eventBusBean.getCode() == 4) {
                if (sex == "男") {
                    bean.setSex(0)
                } else if (sex == "女") {
                    bean.setSex(1)
                } else {
                    bean.setSex(-1)
                }
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                val request = LoginByPhoneAndVerifyCodeRequest()
                request.setLoginType(4)
                request.setGender(bean.getSex())
                request.setOpenId(bean.getOpenId())
                request.setUnionId(bean.getUnionId())
                request.setNickname(bean.getNickName())
                request.setAvatar(bean.getHeadImgUrl())
                request.setAccessToken(data.get("accessToken"))

                mViewModel.loginByThirdParty(this, request)
            } else if (eventBusBean.getCode() == 5) {
                try {
                    // A null gender (via `!!`) or a non-numeric value throws here, and both cases
                    // end in -1.
                    bean.setSex(sex!!.toInt())
                } catch (e: Exception) {
                    bean.setSex(-1)
                }
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                bean.setOpenId(openid)
                bean.setUnionId(unionid)
                val request = LoginByPhoneAndVerifyCodeRequest()
                request.setLoginType(3)
                request.setGender(bean.getSex())
                request.setOpenId(bean.getOpenId())
                request.setUnionId(bean.getUnionId())
                request.setNickname(bean.getNickName())
                request.setAvatar(bean.getHeadImgUrl())
                request.setAccessToken(data.get("accessToken"))

                mViewModel.loginByThirdParty(this, request)
            }
        }
    }

    /**
     * Filled only by initFragments; index i holds the fragment for bottom tab i.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * 开启和关闭灰色模式
     */
    fun enable(state: Boolean) {
        // A saturation of 0 gives greyscale, while 1 gives an unchanged colour matrix.
        try {
            val paint = Paint()
            val cm = ColorMatrix()
            if (state) {
                cm.setSaturation(0f)
            } else {
                cm.setSaturation(1f)
            }
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            // Gets the process-wide WindowManagerGlobal through its static getInstance by
            // reflection; the receiver passed to invoke is ignored for a static method.
            val windowManagerClz = Class.forName("android.view.WindowManagerGlobal")
            val getInstanceMethod = windowManagerClz.getDeclaredMethod("getInstance")
            getInstanceMethod.setAccessible(true)
            val windowManagerGlobal = getInstanceMethod.invoke(windowManagerClz)

            // `mViews` holds the root view of each window in this process.
            val viewsField = windowManagerClz.getDeclaredField("mViews")
            viewsField.setAccessible(true)
            val views = viewsField.get(windowManagerGlobal) as java.util.ArrayList<View>

            // The replacement list applies the paint to every view inserted into it, so windows
            // added later are filtered as well.
            val newViews = ObservableArrayList<View>()
            newViews.addOnListChangedCallback(object :
                    ObservableList.OnListChangedCallback<ObservableArrayList<View>>() {
                override fun onChanged(sender: ObservableArrayList<View>?) {}
                override fun onItemRangeChanged(
                    sender: ObservableArrayList<View>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                }

                override fun onItemRangeInserted(
                    sender: ObservableArrayList<View>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                    // Each newly inserted view gets a hardware layer drawn with the colour-filter
                    // paint.
                    for (i in positionStart until positionStart + itemCount) {
                        sender?.get(i)?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                    }
                }

                override fun onItemRangeMoved(
                    sender: ObservableArrayList<View>?,
                    fromPosition: Int,
                    toPosition: Int,
                    itemCount: Int
                ) {
                }

                override fun onItemRangeRemoved(
                    sender: ObservableArrayList<View>?,
                    positionStart: Int,
                    itemCount: Int
                ) {
                }
            })
            // Copying the existing views in fires the insert callback, which filters the windows
            // already on screen.
            newViews.addAll(views)
            // The field is replaced only at this point, so an exception earlier leaves the
            // original list in place.
            viewsField.set(windowManagerGlobal, newViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True means a login prompt may be opened; false means one is already showing.
     */
    private var isLoginOpen = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(eventBusBean: EventBusBean<Int?>) {
        if (eventBusBean.getCode() == EventCode.INTENT_LOGIN) {
            LogUtil.d(
                "LOGIN_TRACE",
                "receive INTENT_LOGIN, isLogin=${ValidateUtils.isLogin()}, isLoginOpen=$isLoginOpen, loginCancelState=${mViewModel.loginCancelState}"
            )
            // A logged-in user re-arms the flag and no prompt is shown.
            if (ValidateUtils.isLogin()) {
                LogUtil.d("LOGIN_TRACE", "ignore INTENT_LOGIN because already logged in")
                isLoginOpen = true
                return
            }
            // Repeated INTENT_LOGIN events while a prompt is open are dropped. Example: two events
            // in a row open only one prompt.
            if (!isLoginOpen) {
                LogUtil.d("LOGIN_TRACE", "ignore INTENT_LOGIN because login panel already open")
                return
            }
            // The flag is cleared before the prompt opens, and the close callback sets it back.
            isLoginOpen = false
            mViewModel.loginCancelState = false
            LogUtil.d("LOGIN_TRACE", "invoke HomeActivityViewModel.showLoginIfNeeded")
            mViewModel.showLoginIfNeeded(this, {
                // 关闭登录后允许再次触发登录弹窗
                isLoginOpen = true
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProductEvent(eventBusBean: EventBusBean<Boolean?>) {
        when (eventBusBean.getCode()) {
            // Selects the home tab through the tab utilities, the same object that initFragments
            // set up.
            EventCode.CHANGE_TAB_MAIN -> {
                // 切换到首页
                mainFragmentTabUtils.setIndex(TAB_INDEX_HOME)
            }

            // Reapplies the theme from the global holder rather than from the event payload.
            EventCode.CHANGE_THEME -> {
                // 主题更新
                applyBottomTheme(GlobalNetDataHolder.getInstance().themeBean)
            }
        }
    }

    private fun applyBottomTheme(theme: ActiveThemeBean?) {
        // A null theme leaves the layout's default icons and colours unchanged.
        if (theme == null) return
        // Normalized once here; setTextColorResource normalizes again, which is harmless because
        // the value already starts with '#'.
        val color = normalizeThemeColor(theme.themeColor)

        mDatabind.rbHome.setNetworkDrawableTop(
            context = this,
            selectUrl = theme.homeSelectedIcon,
            unselectUrl = theme.homeUnselectedIcon
        )
        mDatabind.rbHome.setTextColorResource(color)

        mDatabind.rbServiceTab.setNetworkDrawableTop(
            context = this,
            selectUrl = theme.serviceSelectedIcon,
            unselectUrl = theme.serviceUnselectedIcon
        )
        mDatabind.rbServiceTab.setTextColorResource(color)

        mDatabind.rbLiveTab.setNetworkDrawableTop(
            context = this,
            selectUrl = theme.liveSelectedIcon,
            unselectUrl = theme.liveUnselectedIcon
        )
        mDatabind.rbLiveTab.setTextColorResource(color)

        mDatabind.rbUser.setNetworkDrawableTop(
            context = this,
            selectUrl = theme.mineSelectedIcon,
            unselectUrl = theme.mineUnselectedIcon
        )
        mDatabind.rbUser.setTextColorResource(color)

        // The chat icon can come from three sources: the bundled icon when the name is blank, a
        // local drawable when the name matches one, or a Glide load in any other case.
        val butlerNormalImg = theme.aiButlerNormalImg
        // Glide is not started for a finishing or destroyed activity; the bundled icon is used
        // instead.
        if (!isFinishing && !isDestroyed) {
            if (butlerNormalImg.isNullOrBlank()) {
                mDatabind.rbChat.setImageResource(R.drawable.icon_home_chat_1)
            } else {
                val localDrawable = resolveLocalDrawableByName(butlerNormalImg)
                if (localDrawable != null) {
                    mDatabind.rbChat.setImageDrawable(localDrawable)
                } else {
                    // The placeholder and error images fall back to the bundled icon, and
                    // runCatching covers a throwing call. The memory cache is skipped while the
                    // disk cache stores all versions.
                    runCatching {
                        Glide.with(this)
                            .asBitmap()
                            .placeholder(R.drawable.icon_home_chat_1)
                            .load(butlerNormalImg)
                            .error(R.drawable.icon_home_chat_1)
                            .dontAnimate()
                            .centerCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mDatabind.rbChat)
                    }.onFailure {
                        mDatabind.rbChat.setImageResource(R.drawable.icon_home_chat_1)
                    }
                }
            }
        } else {
            mDatabind.rbChat.setImageResource(R.drawable.icon_home_chat_1)
        }
    }

    /**
     * Declared inside the activity so it can use resolveLocalDrawableByName. If either name
     * resolves to a local drawable, only local images are used and nothing is loaded from the
     * network.
     */
    fun RadioButton.setNetworkDrawableTop(
        context: android.content.Context,
        selectUrl: String?,
        unselectUrl: String?,
        placeholder: Int = 0,
        error: Int = 0
    ) {
        // 尝试加载本地资源
        val localSelectedDrawable = resolveLocalDrawableByName(selectUrl)
        val localUnselectedDrawable = resolveLocalDrawableByName(unselectUrl)

        // In a StateListDrawable the first matching entry wins, so the checked entry is added
        // before the empty state set, which matches any state.
        if (localSelectedDrawable != null || localUnselectedDrawable != null) {
            // 如果是本地资源
            val selectorDrawable = StateListDrawable().apply {
                if (localSelectedDrawable != null) {
                    addState(
                        intArrayOf(android.R.attr.state_checked),
                        localSelectedDrawable.apply {
                            // Bounds are square: MyRadioButton's drawableSize when available,
                            // otherwise the drawable's intrinsic width.
                            val drawableSize = (this@setNetworkDrawableTop as? MyRadioButton)?.drawableSize ?: intrinsicWidth
                            setBounds(0, 0, drawableSize, drawableSize)
                        }
                    )
                }
                if (localUnselectedDrawable != null) {
                    addState(
                        intArrayOf(),
                        localUnselectedDrawable.apply {
                            val drawableSize = (this@setNetworkDrawableTop as? MyRadioButton)?.drawableSize ?: intrinsicWidth
                            setBounds(0, 0, drawableSize, drawableSize)
                        }
                    )
                }
            }

            (this as? MyRadioButton)?.setDrawableTop(selectorDrawable)
            return
        }

        // 网络加载逻辑
        val selectorDrawable = StateListDrawable()
        // Before any image arrives, the selector holds a single null entry for the button's
        // current state.
        if (isChecked) {
            selectorDrawable.addState(intArrayOf(android.R.attr.state_checked), null)
        } else {
            selectorDrawable.addState(intArrayOf(), null)
        }

        // 加载“选中状态”网络图片
        DrawableLoader.loadNetworkDrawable(
            context = context,
            url = selectUrl,
            placeholder = placeholder,
            error = error,
            callback = object : DrawableLoader.NetworkDrawableCallback {
                // The drawable may be null, and a null entry is added as-is.
                override fun onDrawableReady(drawable: Drawable?) {
                    selectorDrawable.addState(
                        intArrayOf(android.R.attr.state_checked),
                        drawable?.apply {
                            val drawableSize = (this@setNetworkDrawableTop as? MyRadioButton)?.drawableSize ?: intrinsicWidth
                            setBounds(0, 0, drawableSize, drawableSize)
                        }
                    )
                    // 刷新当前状态
                    if (this@setNetworkDrawableTop.isChecked) {
                        val drawables = this@setNetworkDrawableTop.compoundDrawables
                        if (drawables.size >= 2) {
                            (this@setNetworkDrawableTop as? MyRadioButton)?.setDrawableTop(selectorDrawable)
                        }
                    }
                }
            }
        )

        // 加载“未选中状态”网络图片
        DrawableLoader.loadNetworkDrawable(
            context = context,
            url = unselectUrl,
            placeholder = placeholder,
            error = error,
            callback = object : DrawableLoader.NetworkDrawableCallback {
                override fun onDrawableReady(drawable: Drawable?) {
                    // Unchecked only: this image may arrive before the checked one, and an empty state set would match both.
                    selectorDrawable.addState(
                        intArrayOf(-android.R.attr.state_checked),
                        drawable?.apply {
                            val drawableSize = (this@setNetworkDrawableTop as? MyRadioButton)?.drawableSize ?: intrinsicWidth
                            setBounds(0, 0, drawableSize, drawableSize)
                        }
                    )
                    // 若当前是未选中状态，刷新一次
                    if (!this@setNetworkDrawableTop.isChecked) {
                        (this@setNetworkDrawableTop as? MyRadioButton)?.setDrawableTop(selectorDrawable)
                    }
                }
            }
        )
    }

    /**
     * Checked text uses the theme colour, and every other state uses the default; the empty state
     * set must stay last because it matches everything.
     */
    fun RadioButton.setTextColorResource(themeColorStr: String?, defaultColorStr: String = "#B5B5D2") {
        try {
            // Color.parseColor throws on an invalid string; the catch then leaves the text colour
            // unchanged. Example: "57BDB9" becomes "#57BDB9" before parsing.
            val themeColor = Color.parseColor(normalizeThemeColor(themeColorStr))
            val defaultColor = Color.parseColor(defaultColorStr)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),   // 选中
                intArrayOf()                               // 未选中
            )
            val colors = intArrayOf(
                themeColor,
                defaultColor
            )
            setTextColor(ColorStateList(states, colors))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: null or "  " gives the default "#57BDB9", and " ff0000 " gives "#ff0000".
     */
    private fun normalizeThemeColor(raw: String?): String {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return "#57BDB9"
        return if (value.startsWith("#")) value else "#$value"
    }

    /**
     * Turns a theme value into a bundled drawable, or returns null when none applies.
     */
    private fun resolveLocalDrawableByName(raw: String?): Drawable? {
        val name = raw?.trim().orEmpty()
        if (name.isEmpty()) return null
        // URLs, matched case-insensitively, return null so callers fall through to network
        // loading.
        if (name.startsWith("http://", true) || name.startsWith("https://", true)) return null
        // Keeps the last path segment without its extension. Example: "icons/tab_home.png" becomes
        // "tab_home", while "a/.png" becomes blank and returns null.
        val normalized = name.substringAfterLast('/').substringBeforeLast('.')
        if (normalized.isBlank()) return null
        val resId = resources.getIdentifier(normalized, "drawable", packageName)
        // getIdentifier returns 0 when no drawable has that name.
        if (resId == 0) return null
        return runCatching { ContextCompat.getDrawable(this, resId) }.getOrNull()
    }

    /** 当前底部 Tab 对应的频道名 */
    private fun currentBottomTabChannel(tabIndex: Int): String = when (tabIndex) {
        TAB_INDEX_HOME -> {
            val main = fragments.getOrNull(TAB_INDEX_HOME) as? MainFragment
            main?.currentQtChannelName().orEmpty()
        }
        TAB_INDEX_LIVE -> "直播"
        TAB_INDEX_SERVICE -> "服务"
        TAB_INDEX_MINE -> "我的"
        else -> ""
    }
}
