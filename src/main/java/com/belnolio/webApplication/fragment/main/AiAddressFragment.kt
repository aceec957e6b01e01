/*
 * Shows an AI address screen. Its view model is asked for home-page data for the destination id
 * and name passed in through newInstance's arguments.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentAiAddressBinding

class AiAddressFragment : BaseMvvmFragment<AiAddressViewModel, FragmentAiAddressBinding>() {
    companion object{
        /**
         * Either value may be null. It is stored as null and read back as null in initData.
         */
        fun newInstance(destId: String?,destName: String?): AiAddressFragment {
            val args = Bundle()

            args.putString("destId", destId)
            args.putString("destName", destName)
            val fragment = AiAddressFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        val destId=arguments?.getString("destId")
        val destName=arguments?.getString("destName")
        // initView does nothing, so loading starts here.
        mViewModel.queryHomePage(destId,destName)
    }
}
