/*
 * Fragment whose whole root view acts as one button: each tap builds a WeChat open SDK API object
 * and a launch request, then sends the request to open a mini program. The companion factory
 * stores a destination id and name in the arguments, in the same way as the web fragment. The data
 * step only defers to the base class.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.util.AppUtil
import com.belnolio.webApplication.databinding.FragmentMainSonYlBinding
import com.belnolio.webApplication.net.bean.HomeNoticeBean
import com.belnolio.webApplication.ui.OnClickListener

class MainSonYLFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonYlBinding>(), OnClickListener {
    var content = ArrayList<HomeNoticeBean>()

    override fun initView(savedInstanceState: Bundle?) {
        // 点击拉起微信小程序
        mDatabind.root.setOnClickListener {
            // The API object is built from the application context rather than the fragment, and a
            // new one is created on every tap.
            val api = WXAPIFactory.createWXAPI(AppUtil.getApp().applicationContext, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID"
            // The release type selects the published build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }
    }

    /**
     * Adds nothing beyond the base class's lazy load.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
    }

    companion object {

        /**
         * 创建带目的地 id 和名称参数的实例
         */
        @JvmStatic
        fun newInstance(destId:String?,destName:String?): MainSonYLFragment {
            // Same argument keys as MainSonWebFragment.newInstance.
            val bundle = Bundle()
            bundle.putString("destId",destId)
            bundle.putString("destName",destName)
            val fragment =  MainSonYLFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
