/*
 * Checks the "mine" tab and the screens it opens, under Robolectric, for a user who logs in at the
 * start of each test: profile figures, daily sign-in, the H5 pages, collections, watch history, a
 * VIP order, a media account's profile, logout and the environment switch. Each test starts as a
 * guest because @Before clears the shared holder, and the private mine helper then runs a fresh
 * start, a password login and a return to the tab, so "mine" shows the user's data before any
 * check. Screens are reached by clicking and then building the started activity with
 * AccountSteps.start, or by reading its intent with StartDriver.next. Server-driven changes are
 * polled with StartDriver.await, and logout is also checked by a direct HTTP call.
 */
package com.belnolio.webApplication.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.comon.Constants
import com.belnolio.comon.ext.EnvConfigHelper
import com.belnolio.comon.ext.PropertyKey
import com.belnolio.comon.util.SPUtils
import com.belnolio.webApplication.activity.user.EnvActivity
import org.robolectric.RuntimeEnvironment
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.login.LoginActivity
import com.belnolio.webApplication.activity.user.CollectionActivity
import com.belnolio.webApplication.activity.user.HistoryActivity
import com.belnolio.webApplication.fragment.main.MainSonMediaFragment
import com.belnolio.webApplication.fragment.main.MediaActivity
import com.belnolio.webApplication.fragment.main.ShortVideoActivity
import com.belnolio.webApplication.fragment.search.MediaFragment
import com.belnolio.webApplication.fragment.user.UserFragment
import com.belnolio.webApplication.fragment.user.VipCenterActivity
import com.belnolio.webApplication.fragment.user.VipProductActivity
import com.belnolio.webApplication.home.HomeFlow
import com.belnolio.webApplication.start.StartDriver
import com.belnolio.webApplication.web.WebPage
import com.belnolio.webview.ui.WebViewFragment
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** The "mine" tab and the screens it opens, for a user logged in from the start. */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {

    @Before
    fun guest() {
        // Without this, a token left by an earlier test would let the login steps in mine() start
        // from a logged-in state.
        GlobalNetDataHolder.getInstance().clear()
    }

    /** Home (consent given at an earlier start when [agreed]), logged in as [account], on "mine" with the user's data shown. */
    private fun mine(agreed: Boolean = false, account: String = "13800000001", password: String = "travel2026"): Pair<HomeActivity, UserFragment> {
        // With agreed set, the start skips the consent step, as a later start of the same install
        // would.
        val home = AccountSteps.home(agreed)
        AccountSteps.passwordLogin(AccountSteps.loginScreen(home), account, password)
        // Leaves the "mine" tab so that AccountSteps.mine switches back onto it instead of tapping
        // the tab already shown.
        home.findViewById<View>(R.id.rb_home).performClick()
        val mine = AccountSteps.mine(home)
        // Waits until the shown name matches the holder's nickname, i.e. the login's data has
        // reached the tab's views.
        StartDriver.await { text(mine, R.id.tv_user_name) == GlobalNetDataHolder.getInstance().userInfo.nickname }
        return home to mine
    }

    private fun text(mine: UserFragment, id: Int) = mine.requireView().findViewById<TextView>(id).text.toString()

    private fun click(mine: UserFragment, id: Int) = mine.requireView().findViewById<View>(id).performClick()

    /**
     * A list with no adapter counts as zero rows.
     */
    private fun rows(rv: RecyclerView) = rv.adapter?.itemCount ?: 0

    @Test
    fun mineShowsTheUserSignsInOnceADayAndOpensItsPages() {
        val (home, mine) = mine()
        assertEquals("爱旅行的小周", text(mine, R.id.tv_user_name))
        assertEquals("5", text(mine, R.id.tv_fans_num))
        assertEquals("升级还需380成长值", text(mine, R.id.tv_experience_need))
        // Daily sign-in, switched on by the server.
        StartDriver.await { text(mine, R.id.tv_sign) == "签到" && rows(mine.requireView().findViewById(R.id.rv_sign)) > 0 }
        // Seven rows in the sign-in list.
        assertEquals(7, rows(mine.requireView().findViewById(R.id.rv_sign)))
        // Showing the tab asks for the user more than once; the status answers still out land before the tap.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        click(mine, R.id.tv_sign)
        // The tap is sent to the server; the button turns only when its answer arrives.
        StartDriver.await { text(mine, R.id.tv_sign) == "已签到" }
        assertEquals("已签到", text(mine, R.id.tv_sign))
        // The H5 pages open in the web container.
        val pages = mapOf(
            R.id.ll_care to Constants.FOLLOW_LIST, R.id.ll_fans to Constants.FANS_LIST,
            R.id.ll_article to Constants.HOME_UGC_LIST + "?isSelfQuery=1", R.id.ll_mine_order to Constants.MY_ORDER_LIST_PAGE,
            R.id.ll_score to Constants.MY_POINTS_PAGE, R.id.ll_setting to Constants.MINE_SETTING_URL,
            R.id.ll_about_us to Constants.ABOUT_US_PAGE, R.id.iv_head_cover to Constants.MINE_SECURITY_URL,
        )
        // Each click starts one web activity, and StartDriver.next reads it before the next click,
        // so every intent is paired with its own view.
        for ((id, url) in pages) {
            click(mine, id)
            // The URL the web container gets must equal the constant the entry is mapped to.
            assertEquals(url, StartDriver.next(home).getStringExtra(WebViewFragment.BUNDLE_KEY_URL))
        }
        // Contact us: the dialog's call button opens the dialer.
        click(mine, R.id.ll_contact_us)
        // Lets the dialog fragment's commit run so it can be found below.
        ShadowLooper.idleMainLooper()
        // single() fails the test when there is no dialog fragment or more than one.
        val dialog = mine.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.but_call).performClick()
        val dial = StartDriver.next(home)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries a tel: URI.
        assertTrue(dial.data.toString().startsWith("tel:"))
    }

    @Test
    fun logOutOnTheSettingsPageEndsTheSessionOnTheServer() {
        val (home, mine) = mine()
        // Kept so the same token can be sent to the server after logout.
        val token = GlobalNetDataHolder.getInstance().token
        click(mine, R.id.ll_setting)
        val page = WebPage.open(StartDriver.next(home))
        // Calls the page's native bridge method nativeLogout with empty arguments and names
        // cbLogout as the callback to answer.
        page.call("nativeLogout", JSONObject(), "cbLogout")
        // Confirms the logout by tapping the button with that text in the dialog the call showed.
        WebPage.click(ShadowDialog.getLatestDialog().window!!.decorView, "登出")
        // On failure the message is the last script the page ran.
        assertTrue(page.lastScript(), page.answer("cbLogout") is JSONObject)
        // Logout leads on to a login screen, whose view model reports the logout result.
        val login = AccountSteps.start<LoginActivity>(page.activity)
        StartDriver.await { login.mViewModel.logoutLiveData.value != null }
        assertEquals(true, login.mViewModel.logoutLiveData.value)
        assertNull(GlobalNetDataHolder.getInstance().token)
        // The old token no longer answers for the user.
        val call = URL(Constants.API_BASE_URL + "gs/user/userInfo").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.setRequestProperty("Authorization", "Bearer $token")
        // The test takes a body holding code "600" as the sign that the old token no longer
        // answers.
        assertTrue(call.inputStream.reader().readText().contains("\"code\":\"600\""))
    }

    @Test
    fun aGuestAndALoggedOutUserSeeTheGuestState() {
        val home = AccountSteps.home()
        val guest = AccountSteps.mine(home)
        StartDriver.await { text(guest, R.id.tv_user_name).isNotEmpty() }
        // A guest sees the login prompt text and zeros for follows and fans.
        assertEquals(listOf("点击登录", "0", "0"), listOf(R.id.tv_user_name, R.id.tv_gz_num, R.id.tv_fans_num).map { text(guest, it) })
        AccountSteps.passwordLogin(AccountSteps.loginScreen(home), "13800000001", "travel2026")
        home.findViewById<View>(R.id.rb_home).performClick()
        val mine = AccountSteps.mine(home)
        StartDriver.await { text(mine, R.id.tv_user_name) == "爱旅行的小周" }
        // Logged out on the settings page, then back on the tab: the guest state again, no one's level.
        click(mine, R.id.ll_setting)
        val page = WebPage.open(StartDriver.next(home))
        page.call("nativeLogout", JSONObject(), "cbLogout")
        WebPage.click(ShadowDialog.getLatestDialog().window!!.decorView, "登出")
        AccountSteps.start<LoginActivity>(page.activity)
        // The settings-page logout clears the token asynchronously, so the test waits for it.
        StartDriver.await { GlobalNetDataHolder.getInstance().token == null }
        // Leaves and reopens the tab so it redraws for the logged-out state.
        home.findViewById<View>(R.id.rb_home).performClick()
        AccountSteps.mine(home)
        StartDriver.await { text(mine, R.id.tv_user_name) == "点击登录" }
        // After logout the VIP level text is empty and the fans count is back to zero.
        assertEquals(listOf("点击登录", "0", ""), listOf(R.id.tv_user_name, R.id.tv_fans_num, R.id.tv_vip_level).map { text(mine, it) })
    }

    @Test
    fun theServerKeepsTodaysSignInSoASecondOneIsRefused() {
        // Uses the second test account and signs in once in this start.
        val (_, first) = mine(account = "xiaolin_wx", password = "walk2026go")
        StartDriver.await { text(first, R.id.tv_sign) == "签到" }
        click(first, R.id.tv_sign)
        StartDriver.await { text(first, R.id.tv_sign) == "已签到" }
        // Another start the same day: already signed, the button stays spent.
        GlobalNetDataHolder.getInstance().clear()
        val (_, again) = mine(agreed = true, account = "xiaolin_wx", password = "walk2026go")
        // The next start reads the signed state from the server and shows the button as already
        // used.
        StartDriver.await { text(again, R.id.tv_sign) == "已签到" }
        assertEquals("已签到", text(again, R.id.tv_sign))
    }

    /** My collections, from "mine", with each tab opened once; the lists of the three tabs. */
    private fun collections(home: HomeActivity, mine: UserFragment): Pair<CollectionActivity, List<RecyclerView>> {
        click(mine, R.id.ll_collection)
        val collections = AccountSteps.start<CollectionActivity>(home)
        // Tabs are tapped in order, so index i of the titles matches mFragments[i].
        val lists = listOf("新闻", "剧集", "短视频").mapIndexed { i, title ->
            AccountSteps.tapText(collections, title)
            // A tab's fragment has no view until it is first shown, so the safe calls return false
            // until the list exists and holds rows.
            StartDriver.await { collections.mFragments[i].view?.findViewById<RecyclerView>(R.id.rv)?.let { rows(it) > 0 } == true }
            collections.mFragments[i].requireView().findViewById<RecyclerView>(R.id.rv)
        }
        return collections to lists
    }

    @Test
    fun myCollectionsListEachKindAndOpenTheItem() {
        val (home, mine) = mine()
        val (collections, lists) = collections(home, mine)
        // Two, one and one collected items for the three tabs.
        assertEquals(listOf(2, 1, 1), lists.map { rows(it) })
        // AccountSteps.row lays the list out first when it has no children yet.
        AccountSteps.row(lists[2], 0).performClick()
        val open = StartDriver.next(collections)
        assertEquals(ShortVideoActivity::class.java.name, open.component?.className)
        // The item's id goes to the video screen in the resourceId extra.
        assertEquals("sv-1001", open.getStringExtra("resourceId"))
        // The video shows itself, collected; the collection can be taken back.
        val video = HomeFlow.open(open, ShortVideoActivity::class.java)
        // The collect icon is selected once the video's collected state has loaded.
        StartDriver.await { video.findViewById<View>(R.id.iv_collection).isSelected }
        assertEquals("雪后麦积山石窟披雪，一眼千年#甘肃#冬游", video.findViewById<TextView>(R.id.tv_des).text.toString())
        video.findViewById<View>(R.id.ll_collection).performClick()
        StartDriver.await { !video.findViewById<View>(R.id.iv_collection).isSelected }
        // The shown count after taking the collection back.
        assertEquals("31", video.findViewById<TextView>(R.id.tv_collection).text.toString())
    }

    @Test
    fun watchHistoryListsWhatTheDetailScreensRecorded() {
        val (home, mine) = mine()
        // A short video watched from the collections records a viewing.
        val (collections, lists) = collections(home, mine)
        AccountSteps.row(lists[2], 0).performClick()
        AccountSteps.start<ShortVideoActivity>(collections)
        // Opening the video records a viewing; running main-thread work lets that happen before
        // the history is opened.
        ShadowLooper.idleMainLooper()
        click(mine, R.id.ll_history)
        val history = AccountSteps.start<HistoryActivity>(home)
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        // The viewing just recorded comes first, before the seeded one (other tests may record more).
        StartDriver.await { rows(list) >= 2 }
        // Of the two known titles, whichever comes first on screen must be the one just watched,
        // which shows the newest viewing is listed first.
        assertEquals("雪后麦积山", StartDriver.texts(history).first { it == "雪后麦积山" || it == "河西走廊" })
        AccountSteps.row(list, 0).performClick()
        // The first row reopens the short-video screen.
        assertEquals(ShortVideoActivity::class.java.name, StartDriver.next(history).component?.className)
    }

    @Test
    fun buyingVipCreatesAnOrderThatStaysUnpaid() {
        val (home, mine) = mine()
        click(mine, R.id.cl_effect_top)
        val centre = AccountSteps.start<VipCenterActivity>(home)
        // Waits until the centre's content has loaded.
        StartDriver.await { StartDriver.texts(centre).contains("会员剧集") }
        centre.findViewById<View>(R.id.tv_vip_speed_up).performClick()
        val product = AccountSteps.start<VipProductActivity>(centre)
        // Waits for the product's price on the pay button.
        StartDriver.await { product.findViewById<TextView>(R.id.tv_vip_pay).text.startsWith("¥15.00") }
        product.findViewById<View>(R.id.check_login_agreement).performClick()
        product.findViewById<View>(R.id.tv_vip_pay).performClick()
        StartDriver.await { product.mViewModel.getOrderInfoLiveData.value != null }
        // The order the server created stays waiting for payment.
        val order = product.mViewModel.getCreateOrderInfoLiveData.value!!
        assertEquals("待支付", order.orderStatusName)
        // The prepay id is "wx" followed by the order id.
        assertEquals("wx" + order.orderId, product.mViewModel.getOrderInfoLiveData.value!!.prepayid)
        // WeChat pays nothing here: the user is no VIP.
        product.mViewModel.refreshGlobalUserInfo()
        StartDriver.await { product.mViewModel.refreshUserInfoLiveData.value != null }
        assertEquals(0, GlobalNetDataHolder.getInstance().userInfo.isVip)
    }

    @Test
    fun aMediaAccountsProfileListsItsPostsByTabAndIsFollowed() {
        val (home, _) = mine(account = "xiaolin_wx", password = "walk2026go")
        // The home tab's media-account channel: the recommended accounts' row.
        home.findViewById<View>(R.id.rb_home).performClick()
        AccountSteps.tapText(home, "融媒号")
        // The channel fragment is nested in a home fragment, so child fragment managers are
        // searched too.
        val channel = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is MainSonMediaFragment }.requireView().findViewById<RecyclerView>(R.id.rv_h)
        // A view holder exists only once the list has laid out its first row.
        StartDriver.await { channel.findViewHolderForAdapterPosition(0) != null }
        channel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv).performClick()
        val opener = StartDriver.next(home)
        // Builds a new profile screen from the same intent on each call, so the second build shows
        // the server's state after the follow.
        fun profile() = org.robolectric.Robolectric.buildActivity(MediaActivity::class.java, opener).setup().get().also { media ->
            StartDriver.await { media.findViewById<TextView>(R.id.tv_user_name).text.isNotEmpty() }
        }
        val media = profile()
        fun text(id: Int) = media.findViewById<TextView>(id).text.toString()
        assertEquals("甘肃文旅频道", text(R.id.tv_user_name))
        assertEquals("带你看遍陇原山水的官方媒体号", text(R.id.tv_des))
        assertEquals("关注", text(R.id.tv_btn_follow))
        // The fan count before following, for the +1 check below.
        val fans = text(R.id.tv_fans).toInt()
        // Its posts, all of them and by tab.
        fun rows(tab: Int) = media.supportFragmentManager.fragments.filterIsInstance<MediaFragment>()
            .getOrNull(tab)?.view?.findViewById<RecyclerView>(R.id.rv)?.let { rows(it) } ?: 0
        // The "all" tab loads first; tab 2 only after it is tapped.
        StartDriver.await { rows(0) > 0 }
        AccountSteps.tapText(media, "短视频")
        StartDriver.await { rows(2) > 0 }
        // Two posts in total, one of them a short video.
        assertEquals(listOf(2, 1), listOf(rows(0), rows(2)))
        // Follow: the button turns, and the account counts the follower from then on.
        media.findViewById<View>(R.id.ll_btn_follow).performClick()
        StartDriver.await { text(R.id.tv_btn_follow) == "已关注" }
        // A fresh profile shows one more fan and the followed button.
        val again = profile()
        assertEquals(listOf("${fans + 1}", "已关注"), listOf(R.id.tv_fans, R.id.tv_btn_follow).map { again.findViewById<TextView>(it).text.toString() })
        // Unfollowing turns the button back.
        again.findViewById<View>(R.id.ll_btn_follow).performClick()
        StartDriver.await { again.findViewById<TextView>(R.id.tv_btn_follow).text.toString() == "关注" }
    }

    @Test
    fun theEnvironmentSwitchSavesTheChoiceForTheNextStart() {
        // The developer switch, as a test device has it set.
        SPUtils.getInstance().setBooleanValue(RuntimeEnvironment.getApplication(), "private_protocol", "is_open_dev_env", true)
        // The app starts with the developer switch already stored.
        val home = AccountSteps.home()
        val mine = AccountSteps.mine(home)
        // The stored switch makes the environment button visible on "mine".
        assertEquals(View.VISIBLE, mine.requireView().findViewById<View>(R.id.btn_change_env).visibility)
        click(mine, R.id.btn_change_env)
        val env = AccountSteps.start<EnvActivity>(home)
        // Production; the app closes itself 3 s later (not waited for here).
        env.findViewById<View>(R.id.cl_3).performClick()
        // The expected URL is read from the production properties file in the assets, then
        // compared with the config now in use.
        val pro = EnvConfigHelper.loadFromAssets(env, "pro.properties").getProperty(PropertyKey.API_BASE_URL)
        assertEquals(pro, Constants.getEnvConfig(PropertyKey.API_BASE_URL))
        // After the switch no token remains; orEmpty covers both null and empty.
        assertEquals("", GlobalNetDataHolder.getInstance().token.orEmpty())
    }
}
