/*
 * A single tile: tapping anywhere on the root view launches one WeChat mini-program in its
 * released build. lazyLoadData tags the root view with a map of tracking values built from the
 * fragment's arguments under R.id.spm_business_args_tag. The click handler and the tag are set up
 * independently and touch no shared state.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.AppUtil
import com.belnolio.webApplication.R
import com.belnolio.webApplication.databinding.FragmentMainSonMoneyBinding
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.ui.OnClickListener

class MainSonMoneyFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonMoneyBinding>(),
    OnClickListener {

    var content: ArrayList<HomeNoticeBean> = arrayListOf()

    override fun onClick(view: View, map: Map<String, Any>) {
        super.onClick(view, map)
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.root.setOnClickListener {
            // A new API object is made on each tap, built from the application context rather than
            // the fragment.
            val wxApi = WXAPIFactory.createWXAPI(
                AppUtil.getApp().applicationContext,
                "YOUR_WECHAT_APP_ID"
            )

            // MINIPTOGRAM_TYPE_RELEASE opens the published build of the mini-program.
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "gh_16814ca5254a"
                miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            // 启动小程序
            wxApi.sendReq(req)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // arguments is null when the fragment was not created through newInstance, and then both
        // values fall back to "" in the tag.
        val args = arguments
        val destId = args?.getString("destId")
        val destName = args?.getString("destName")

        // destName fills both destName and element_name, while spm_area, spm_points, element_type
        // and element_key are fixed for this tile.
        mDatabind.root.setTag(
            R.id.spm_business_args_tag, mapOf(
                "destId" to (destId ?: ""),
                "destName" to (destName ?: ""),
                "spm_area" to "cell",
                "spm_points" to "content_open",
                "element_name" to (destName ?: ""),
                "element_type" to "button",
                "element_key" to "content_open"
            )
        )

    }

    companion object {
        fun newInstance(destId: String?, destName: String?): MainSonMoneyFragment {
            val fragment = MainSonMoneyFragment()
            val bundle = Bundle()
            bundle.putString("destId", destId)
            bundle.putString("destName", destName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
