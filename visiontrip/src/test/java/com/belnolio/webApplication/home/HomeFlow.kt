package com.belnolio.webApplication.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belnolio.webApplication.R
import com.belnolio.webApplication.account.AccountSteps
import com.belnolio.webApplication.activity.home.HomeActivity
import com.belnolio.webApplication.fragment.main.MainFragment
import com.belnolio.webApplication.start.StartDriver
import com.priredex.network.net.bean.GlobalNetDataHolder
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The home tab's jobs start here: the app's start (StartDriver), then what the user taps. */
object HomeFlow {

    /**
     * Starts the app (consent agreed) to its home screen; [signedIn]: then logs in with the
     * seeded user's password on the login screen (AccountSteps), as a user does from "mine".
     */
    fun startHome(signedIn: Boolean = false): HomeActivity {
        StartDriver.newProcess()
        val splash = StartDriver.launch()
        // The consent dialog shows until the user has agreed once.
        ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<View>(R.id.btn_dialog_private_agree) }.lastOrNull()?.performClick()
        val home = StartDriver.followToHome(splash)
        if (signedIn && GlobalNetDataHolder.getInstance().token == null) {
            val before = shownChannel(home)
            AccountSteps.passwordLogin(AccountSteps.loginScreen(home), "13800000001", "travel2026")
            home.findViewById<View>(R.id.rb_home).performClick()
            // Signing in makes home load its channels anew: the pages shown before are replaced.
            StartDriver.await { shownChannel(home).let { it != null && it !== before && it.view != null } }
        }
        return home
    }

    /** The signed-in user's token, as the app holds it. */
    fun token(): String = GlobalNetDataHolder.getInstance().token

    fun mainFragment(home: HomeActivity): MainFragment =
        home.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment

    /** The channel page the home tab shows (the resumed one of its pager). */
    fun shownChannel(home: HomeActivity): Fragment? =
        mainFragment(home).childFragmentManager.fragments.firstOrNull { it.isResumed }

    /** Taps the title of a channel not shown yet, [name], and waits until its page shows. */
    fun openChannel(home: HomeActivity, name: String): Fragment {
        val before = shownChannel(home)
        tap(mainFragment(home).requireView(), name)
        StartDriver.await { shownChannel(home).let { it != null && it !== before && it.view != null } }
        return shownChannel(home)!!
    }

    /** The started activity [intent] names, built and shown as Android does. */
    fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        require(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps the view showing [text] (or the nearest parent that handles taps); fails when none shows it. */
    fun tap(root: View, text: String) {
        var view: View? = find(root) { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" among ${texts(root)}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Scrolls [list] down until a row shows [text], then taps it. */
    fun tapInList(list: RecyclerView, text: String) {
        for (i in 0 until 40) {
            if (find(list) { it is TextView && it.text.toString() == text } != null) break
            list.scrollBy(0, list.height / 3)
            ShadowLooper.idleMainLooper()
        }
        tap(list, text)
    }

    /** The first shown view (depth first) that [match]es. */
    fun find(view: View, match: (View) -> Boolean): View? {
        if (view.visibility != View.VISIBLE) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The shown texts under [view], in layout order. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { out ->
        find(view) { if (it is TextView && it.text.isNotEmpty()) out.add(it.text.toString()); false }
    }
}
