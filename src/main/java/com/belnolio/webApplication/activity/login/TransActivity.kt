/*
 * Runs a QQ third-party authorization as soon as the screen is set up, and closes the screen
 * whatever the outcome. On success the returned map is posted as an event with code 4, and the
 * one-key login page is dismissed shortly afterwards. Cancel and error simply close the screen; an
 * error also logs the action and message and shows a toast. onActivityResult hands every result to
 * UMShareAPI so the SDK can deliver the authorization outcome back to the listener.
 */
package com.belnolio.webApplication.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.event.EventBusBean
import com.belnolio.comon.event.EventMassage
import com.belnolio.comon.util.LogUtil
import com.belnolio.comon.util.OneKeyLoginUtil
import com.belnolio.comon.util.ShareUtils
import com.belnolio.comon.util.ToastUtil
import com.belnolio.comon.util.UIHandler
import com.belnolio.webApplication.activity.home.HomeActivityViewModel
import com.belnolio.webApplication.databinding.DataActivityTransBinding

class TransActivity : BaseMvvmActivity<HomeActivityViewModel, DataActivityTransBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ShareUtils.LoginThird(this,SHARE_MEDIA.QQ,object :
            UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onComplete(platform: SHARE_MEDIA?, i: Int, map: MutableMap<String, String>?) {
                EventMassage.sendEvent(EventBusBean(4, map))
                // The one-key login page is closed 200 ms later on the UI handler, so finish()
                // below runs before it.
                UIHandler.get().postDelayed(
                    Runnable {
                        OneKeyLoginUtil.getInstance().getmPhoneNumberAuthHelper().quitLoginPage()
                    }, 200
                )
                finish()
            }

            override fun onCancel(platform: SHARE_MEDIA?, i: Int) {
                finish()
            }

            override fun onError(platform: SHARE_MEDIA?, action:Int, t: Throwable?) {
                LogUtil.e("share","action:$action"+"message:${t?.message}")
                // A toast message exists only for QQ and WEIXIN; this screen only requests QQ.
                ToastUtil.error(if(platform==SHARE_MEDIA.QQ) "QQ登录失败啦！！" else if(platform==SHARE_MEDIA.WEIXIN) "微信登录失败啦！！" else "")
                finish()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        mDatabind.pb.visibility= View.GONE
    }
}
