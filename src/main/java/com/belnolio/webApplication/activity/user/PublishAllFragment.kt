/*
 * Holds one tab page of the publish search screen. PublishActivity creates one per tab through
 * newInstance, which stores the keyword and the tab code as arguments under "keyword" and
 * "contentType". initView registers mDatabind.rv with the status display and shows the empty state
 * right away.
 */
package com.belnolio.webApplication.activity.user

import android.os.Bundle
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.comon.bean.StatusBean
import com.belnolio.webApplication.databinding.FragmentPublishAllBinding
import com.belnolio.webApplication.net.bean.SearchResponse
import com.belnolio.webApplication.ui.OnClickListener

class PublishAllFragment : BaseMvvmFragment<PublishViewModel, FragmentPublishAllBinding>(),
    OnClickListener {

    private val dataList = ArrayList<SearchResponse>()

    companion object {
        // The values are kept in the arguments Bundle, which Android restores when the fragment is
        // recreated.
        fun newInstance(keyword: String, contentType: String): PublishAllFragment {
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            bundle.putString("contentType", contentType)

            val fragment = PublishAllFragment()
            fragment.arguments = bundle
            return fragment
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusData(StatusBean(mDatabind.rv))
        showEmpty()
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initData() {
        super.initData()
    }

    fun onSearch(keyword:String){

    }

}
