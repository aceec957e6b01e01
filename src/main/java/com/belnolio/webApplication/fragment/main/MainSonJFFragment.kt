/*
 * A set of shortcut tiles. One tile opens a web page in WebViewFragment, and three others each
 * launch a WeChat mini-program in its released build through the WeChat Open SDK. Each click
 * handler builds its own API object from the application context and sends a WXLaunchMiniProgram
 * request, so the handlers share no state and can fire in any order.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.AppUtil
import com.belnolio.webApplication.databinding.FragmentMainSonJfBinding
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment

class MainSonJFFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonJfBinding>(), OnClickListener {

    var content: ArrayList<HomeNoticeBean> = arrayListOf()

    override fun onClick(view: View, map: Map<String, Any>) {
        super.onClick(view, map)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.llDx.setOnClickListener {
            // The page is opened only while the fragment is attached and has a context.
            context?.let {
                WebViewFragment.startWebFragmentInActivity(
                    it,
                    "https://www.189.cn/client/wap/wapproject/personalcustom/rechargeV2/rechargeV2_index.html?ct=0&shopid=20001&shop=20001", true
                )
            }
        }

        mDatabind.llLt.setOnClickListener {

            // A new API object is made on every click, and using the application context keeps it
            // from holding a reference to the fragment's activity.
            val wxApi = WXAPIFactory.createWXAPI(
                AppUtil.getApp().applicationContext,
                "YOUR_WECHAT_APP_ID"
            )


            // userName selects the mini-program. MINIPTOGRAM_TYPE_RELEASE opens the published
            // build rather than a development or trial build.
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "gh_2bab3e2deed1"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            // 启动小程序
            wxApi.sendReq(req)
        }

        // Same launch flow as the previous tile; only the mini-program userName differs.
        mDatabind.llYd.setOnClickListener {
            val wxApi = WXAPIFactory.createWXAPI(
                AppUtil.getApp().applicationContext,
                "YOUR_WECHAT_APP_ID"
            )

                val req = WXLaunchMiniProgram.Req().apply {
                    userName = "gh_93a6ed205857"
                    miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
                wxApi.sendReq(req)
        }

        // Same launch flow again with its own userName, so adding another tile means copying this
        // block and changing only that name.
        mDatabind.llShjf.setOnClickListener {
            val wxApi = WXAPIFactory.createWXAPI(
                AppUtil.getApp().applicationContext,
                "YOUR_WECHAT_APP_ID"
            )

            val req = WXLaunchMiniProgram.Req().apply {
                userName = "gh_aceb9bd462ab"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            wxApi.sendReq(req)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    companion object {
        /**
         * The arguments are written here, though this fragment does not read them back in its own
         * code.
         */
        fun newInstance(destId: String?, destName: String?): MainSonJFFragment {
            val fragment = MainSonJFFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
