/*
 * Shows the details of one TV content item. It has a horizontal list of the item's resources and a
 * two-column grid of recommended items, both fed by LiveData from TvDetailsViewModel. The
 * arguments set in newInstance decide in initData which content request runs. The content observer
 * fills dataList, refreshes the horizontal adapter and hands the response to the hosting
 * TvDetailsActivity, which must be the host because requireActivity() is cast to it. Clicks reach
 * onClick, which tells them apart by the "type" entry of the params.
 */
package com.belnolio.webApplication.fragment.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentTvDetailsBinding
import com.belnolio.webApplication.net.bean.QueryTvContentResponse
import com.belnolio.webApplication.net.bean.QueryTvGuessLikeResponse
import com.belnolio.webApplication.ui.OnClickListener

class TvDetailsFragment :
    BaseMvvmFragment<TvDetailsViewModel, FragmentTvDetailsBinding>(),
    OnClickListener {
    /**
     * Holds the last content response, so that later resource clicks can pass it to
     * showFunctionArea again.
     */
    private var queryTvContentData: QueryTvContentResponse? = null
    /**
     * The list is shared by reference with TvMessageAdapter and is changed in place, so
     * notifyDataSetChanged shows new items without making a new adapter.
     */
    private val dataList = ArrayList<QueryTvContentResponse.ResourceInfo>()

    companion object {
        fun newInstance(
            resourceId: String?,
            contentBsId: String?,
            contentShowType:String?,
        ): TvDetailsFragment {
            // These keys must match the ones read back in initData.
            val args = Bundle()
            args.putString("resourceId", resourceId)
            args.putString("contentBsId", contentBsId)
            args.putString("contentShowType", contentShowType)
            val fragment = TvDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvZp.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The adapter starts with an empty dataList, and items appear only once the content
            // observer adds to this same list.
            adapter = TvMessageAdapter(dataList, this@TvDetailsFragment)
            setHasFixedSize(true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A null response, which the ViewModel posts on failure, or null records leaves the grid
        // unchanged.
        mViewModel.queryTvGuessLikeLiveData.observe(this) { it ->
            it?.let {
                it.records?.let {
                    mDatabind.rvLike.run {
                        // A new layout manager and adapter are set on each emission, replacing
                        // whatever the grid showed before.
                        layoutManager =
                            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        adapter = TvGuessLikeAdapter(it, this@TvDetailsFragment)
                    }
                }
            }
        }
        mViewModel.queryTvContentLiveData.observe(this) { it ->
            it?.let {
                queryTvContentData = it
                mDatabind.tvTitle.text = it.title
                // Items are appended to the shared list, and then the whole data set is reported
                // as changed.
                dataList.addAll(it.resourceInfo)
                mDatabind.rvZp.adapter?.notifyDataSetChanged()
                val tvDetailsActivity = requireActivity() as TvDetailsActivity
                // The function area opens for the first resource (position 0) by default.
                tvDetailsActivity.showFunctionArea(queryTvContentData, 0)
            }
        }
    }

    override fun initData() {
        super.initData()
        val resourceId = arguments?.getString("resourceId")
        val contentBsId = arguments?.getString("contentBsId")
        val contentShowType = arguments?.getString("contentShowType")
        // A null or empty contentBsId sends only resourceId. Otherwise the normal query sends both
        // values, and both paths post to the same LiveData.
        if (TextUtils.isEmpty(contentBsId)){
            mViewModel.queryTvContent(resourceId)
        }else{
            mViewModel.queryTvContentNormal(resourceId,contentBsId)
        }

        // This request runs independently of the content request.
        mViewModel.queryTvGuessLike(resourceId,contentShowType)
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        val type = params["type"]
        // Type 1 is a resource click, and params["position"] must be an Int or the cast throws.
        if (type == 1) {
            val tvDetailsActivity = requireActivity() as TvDetailsActivity
            tvDetailsActivity.showFunctionArea(
                queryTvContentData,
                params["position"] as Int
            )
        } else if (type == 2) {
            val data = params["data"] as QueryTvGuessLikeResponse.Record
            val intent = Intent(context, TvSingleDetailsActivity::class.java)
            intent.putExtra("resourceId", data.resourceId)
            intent.putExtra("contentShowType", data.contentShowType)
            context?.startActivity(intent)
        }
    }

    /**
     * Scrolls the resource list to the given position, and highlights it only when the adapter is
     * a TvMessageAdapter.
     */
    fun setSelectedPosition(position: Int) {
        val adapter = mDatabind.rvZp.adapter
        (adapter as? TvMessageAdapter)?.setSelectedPosition(position)
        mDatabind.rvZp.scrollToPosition(position)
    }

}
