/*
 * A single tile that launches one WeChat mini-program in its released build when the root view is
 * tapped. It is built the same way as the money tile but sets no tracking tag on its view.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.AppUtil
import com.belnolio.webApplication.databinding.FragmentMainSonNzBinding
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.ui.OnClickListener

class MainSonNZFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonNzBinding>(), OnClickListener {

    var content: ArrayList<HomeNoticeBean> = arrayListOf()

    override fun onClick(view: View, map: Map<String, Any>) {
        super.onClick(view, map)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.root.setOnClickListener {

            // A new API object is made on each tap, built from the application context so it holds
            // no reference to the fragment.
            val wxApi = WXAPIFactory.createWXAPI(
                AppUtil.getApp().applicationContext,
                "YOUR_WECHAT_APP_ID"
            )

            // MINIPTOGRAM_TYPE_RELEASE opens the published build of the mini-program.
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "gh_cad50e8088ff"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            // 启动小程序
            wxApi.sendReq(req)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    companion object {
        /**
         * The arguments are stored even though this fragment does not read them in its own code.
         */
        fun newInstance(destId: String?, destName: String?): MainSonNZFragment {
            val fragment = MainSonNZFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
