/*
 * Shows home-service entries in a vertical list and refreshes them each time the fragment becomes
 * really visible or reloadAfterLongBackground is called. Both paths only ask ServeViewModel to
 * fetch. The list changes when createObserver receives a non-null result and copies it into
 * dataList, the same list instance handed to MainServerAdapter in initView.
 */
package com.belnolio.webApplication.fragment.serve

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.adapter.MainServerAdapter
import com.belnolio.webApplication.databinding.FragmentServerBinding
import com.belnolio.webApplication.net.bean.HomeServiceResponse
import com.belnolio.webApplication.ui.OnClickListener

class ServeFragment : BaseMvvmFragment<ServeViewModel, FragmentServerBinding>(), OnClickListener {

    companion object {
        fun newInstance(): ServeFragment {
            val args = Bundle()
            val fragment = ServeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Refilled in place with clear and addAll rather than reassigned, so the instance given to the
     * adapter stays the one that is updated.
     */
    var dataList = ArrayList<HomeServiceResponse>()

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        // Runs on every change that leaves the fragment really visible, so each showing sends a
        // new request.
        if(isRealVisible()){
            mViewModel.getHomeService()

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvV.let {
            val layoutManager = LinearLayoutManager(it.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = layoutManager
            it.adapter = MainServerAdapter(dataList,this)
            // Tells RecyclerView its own size does not change with adapter content.
            it.setHasFixedSize(true)
            it.visibility = View.VISIBLE
        }
    }

    /**
     * 在长时间后台后重新加载数据的方法。
     * 主要功能是检查 Fragment 是否添加到 Activity 中，如果已添加，则调用 ViewModel 的方法重新获取首页服务数据。
     */
    fun reloadAfterLongBackground() {
        // 检查当前 Fragment 是否已添加到 Activity 中
        if (isAdded()) {
            // 调用 ViewModel 的方法重新获取首页服务数据
            mViewModel.getHomeService()
        }
    }

    override fun createObserver() {
        // A null result, which the view model posts on failure, is skipped, so the previous list
        // stays on screen.
        mViewModel.getHomeServiceLiveData.observe(this){items->
            items?.let{
                dataList.clear()
                dataList.addAll(items)
                mDatabind.rvV.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only passes the click to the interface's default handler.
     */
    override fun onClick(v: View, bundle: Map<String, Any>) {
        super.onClick(v,bundle)
    }
}
