package com.belnolio.webApplication.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.activity.login.LoginActivity
import com.belnolio.webApplication.fragment.user.UserFragment
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** A user's steps to the account screens: home, the "mine" tab, the login screen, a password login. */
object AccountSteps {

    /** A new start of the app on the home screen: consent agreed now, or at an earlier start when [agreed]. */
    fun home(agreed: Boolean = false): HomeActivity {
        StartDriver.newProcess()
        val splash = StartDriver.launch()
        if (!agreed) StartDriver.agree()
        return StartDriver.followToHome(splash)
    }

    /** The "mine" tab of [home]. */
    fun mine(home: HomeActivity): UserFragment {
        home.findViewById<View>(R.id.rb_user).performClick()
        ShadowLooper.idleMainLooper()
        return home.supportFragmentManager.fragments.first { it is UserFragment } as UserFragment
    }

    /** A guest taps the avatar on "mine": one-key login is unavailable, so the login screen opens. */
    fun loginScreen(home: HomeActivity): LoginActivity {
        mine(home).requireView().findViewById<View>(R.id.iv_head_cover).performClick()
        return start(home)
    }

    /** The activity [from] starts next, created and shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(from: Activity): T {
        val intent = StartDriver.next(from)
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps the view showing exactly [text] (or the tab holding it). */
    fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView)!!
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Row [i] of a list, laid out first when nothing has laid it out yet. */
    fun row(list: RecyclerView, i: Int): View {
        if (list.childCount == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list.getChildAt(i)
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
    }

    /** Fills in account and password on the login screen and taps login; [await] waits for the user's data. */
    fun passwordLogin(login: LoginActivity, account: String, password: String, await: Boolean = true) {
        login.findViewById<View>(R.id.tv_change_login_type).performClick()
        type(login, R.id.et_login_account_input, account)
        type(login, R.id.et_login_password_input, password)
        login.findViewById<View>(R.id.check_login_agreement).performClick()
        login.findViewById<View>(R.id.btn_login_send_msg_code).performClick()
        if (await) StartDriver.await { GlobalNetDataHolder.getInstance().userInfo != null }
    }
}
