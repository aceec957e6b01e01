/*
 * Fragment bound to CenterViewModel and FragmentUserBinding. Its data, observer and view hooks do
 * nothing beyond the base class, and onDestroy also unregisters it from EventMassage.
 */
package com.belnolio.webApplication.fragment.center

import android.os.Bundle
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.event.EventMassage
import com.belnolio.webApplication.databinding.FragmentUserBinding

class CenterFragment : BaseMvvmFragment<CenterViewModel, FragmentUserBinding>() {

    companion object {
        /**
         * Every instance gets an arguments Bundle, even though it is empty.
         */
        fun newInstance(): CenterFragment {
            val args = Bundle()
            val fragment = CenterFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initData() {
        super.initData()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventMassage.unregister(this)
    }

}
