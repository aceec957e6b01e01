/*
 * Fragment that, during its data step, opens a fixed travel home page as a web dialog over the
 * host activity. newInstance packs a destination id and name into the arguments, and initData
 * reads them back under the same keys.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import com.belnolio.comon.Constants
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentMainSonWebBinding
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webview.ui.WebViewFragment

class MainSonWebFragment : BaseMvvmFragment<MainSonViewModel, FragmentMainSonWebBinding>() ,
    OnClickListener {


    override fun initView(savedInstanceState: Bundle?) {
    }
    override fun initData() {
        super.initData()
        val destId = arguments?.getString("destId")
        val destName = arguments?.getString("destName")
        // When the fragment is not attached, activity is null and no web dialog opens.
        activity?.let {
            WebViewFragment.startWebFragmentForDialog(it,
                Constants.TRAVEL_HOME_PAGE, true, "")
        }


    }


    companion object {

        /**
         * 创建带目的地 id 和名称参数的实例
         */
        @JvmStatic
        fun newInstance(destId:String?,destName:String?): MainSonWebFragment {
            // The keys destId and destName must match the strings initData uses to read the
            // arguments back.
            val bundle = Bundle()
            bundle.putString("destId",destId)
            bundle.putString("destName",destName)
            val fragment =  MainSonWebFragment()
            fragment.arguments = bundle
            return fragment
        }

    }



}
