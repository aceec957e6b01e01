/*
 * Splash screen that prepares global networking and collects privacy consent before starting the
 * rest of the app. initView sets up the data holder and the HTTP server and preloads adverts. It
 * then shows the protocol dialog, or skips it if consent is already stored. Once consent exists,
 * handleAgree initialises the SDKs in a fixed sequence, marks the app as entered for HotAcctivity,
 * and moves on to AdvertActivity.
 */
package com.belnolio.webApplication.activity.splash

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager
import com.priredex.network.net.HttpManager
import com.priredex.network.net.bean.GlobalNetDataHolder
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.util.GlideUtil
import com.belnolio.comon.util.PayUtil
import com.belnolio.comon.util.SPUtils
import com.belnolio.comon.util.ShareUtils
import com.belnolio.webApplication.advert.AdvertActivity
import com.belnolio.webApplication.advert.AdvertManager
import com.belnolio.webApplication.application.VisionTripApplication
import com.belnolio.webApplication.databinding.ActivitySplashBinding
import com.belnolio.webApplication.dialog.PrivateProtocolDialog
import com.belnolio.webApplication.net.HttpApi
import com.belnolio.webApplication.net.HttpApiServer
import com.belnolio.webApplication.net.HttpServerHolder
import com.belnolio.webApplication.net.utils.ConstantUtils
import com.belnolio.webApplication.track.QuickTrackingHelper
import com.belnolio.webview.WebViewCoreBuilder

class SplashActivity : BaseMvvmActivity<SplashViewModel, ActivitySplashBinding>() {

    private lateinit var mContext: SplashActivity

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is stored first so that later reads of intent?.data see the newest launch.
        setIntent(intent)
        // mContext is set only in initView, and hasPrivacyConsent reads through it. This check
        // prevents an uninitialised lateinit access when a new intent arrives too early.
        if (this::mContext.isInitialized && hasPrivacyConsent()) {
            QuickTrackingHelper.handleOpenUri(intent?.data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mContext = this

        // The global data holder and the API server have to exist before the advert preload and
        // the SDK setup below.
        GlobalNetDataHolder.init(this)
        GlobalNetDataHolder.getInstance().clearThemeBean()
        HttpServerHolder.instance.server =
            HttpManager.getInstance().createHttpServer(
                Constants.API_BASE_URL,
                HttpApi::class.java,
                HttpApiServer::class.java
            )


        AdvertManager.preloadAdvert()
        showProtocolDialog()
    }

    private fun showProtocolDialog() {
        // This one stored flag is both the record that the dialog was shown and the consent
        // record. It is written only when the user agrees.
        val hasShown = SPUtils.getInstance().getBooleanValue(mContext, "private_protocol", "is_showed")
        if (!hasShown) {
            PrivateProtocolDialog(this, object : PrivateProtocolDialog.ProtocolCallBack {
                // Declining stores nothing and closes the splash, so the dialog appears again on
                // the next launch.
                override fun onDisagree(dialog: Dialog) {
                    dialog.dismiss()
                    finish()
                }

                override fun onAgree(dialog: Dialog) {
                    // Consent is saved before the SDKs start, so hasPrivacyConsent is already true
                    // for later onNewIntent calls.
                    SPUtils.getInstance().setBooleanValue(mContext, "private_protocol", "is_showed", true)
                    handleAgree()
                    dialog.dismiss()
                }
            }).show()
        } else {
            handleAgree()
        }
    }

    private fun handleAgree() {
        (application as? VisionTripApplication)?.initSdkAfterPrivacyConsent()
        ShareUtils.init(mContext)
        QuickTrackingHelper.initAfterPrivacyConsent(mContext)
        QuickTrackingHelper.handleOpenUri(intent?.data)
        PayUtil.init(mContext)
        PlayerFactory.setPlayManager(SystemPlayerManager::class.java)
        WebViewCoreBuilder.initWebCore(mContext)
        GlideUtil.init()
        // HotAcctivity checks this flag to skip the splash flow for the rest of the process.
        ConstantUtils.mHasEnterAppOnce = true
        openHomeOrAdvert()
    }

    private fun hasPrivacyConsent(): Boolean {
        return SPUtils.getInstance().getBooleanValue(mContext, "private_protocol", "is_showed")
    }

    /**
     * Always launches AdvertActivity, with no transition animation in either direction.
     */
    private fun openHomeOrAdvert() {
        val intent = Intent(this@SplashActivity, AdvertActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun needTranslucentStatusBar(): Boolean = true
}
