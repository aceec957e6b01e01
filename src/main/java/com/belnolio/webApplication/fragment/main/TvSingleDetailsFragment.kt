/*
 * Shows one TV content's details: a title, a horizontal list of its resources and a two-column
 * list of recommendations. newInstance stores three ids in the arguments, and initData reads them
 * back to start the view model queries. The LiveData observers then fill the views. The resource
 * list works by mutating dataList, which its adapter shares. Clicks either go back to the host
 * activity, which must be a TvSingleDetailsActivity because of the casts, or open a new details
 * screen.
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

class TvSingleDetailsFragment : BaseMvvmFragment<TvDetailsViewModel, FragmentTvDetailsBinding>(),
    OnClickListener {

    /**
     * This is the same list instance that initView hands to TvMessageAdapter, so new content must
     * be added into it and then notified, not assigned as a new list.
     */
    private var dataList: ArrayList<QueryTvContentResponse.ResourceInfo> = arrayListOf()
    /**
     * Kept so that later resource clicks can pass the whole response back to the host activity.
     */
    private var queryTvContentData: QueryTvContentResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvZp.layoutManager =
            LinearLayoutManager(mDatabind.rvZp.context, RecyclerView.HORIZONTAL, false)
        mDatabind.rvZp.adapter = TvMessageAdapter(dataList, this)
        mDatabind.rvZp.setHasFixedSize(true)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            queryTvGuessLikeLiveData.observe(this@TvSingleDetailsFragment) {
                // A null response or null records leaves the list unbound, while each non-null
                // emission installs a fresh layout manager and adapter.
                if (it != null && it.records != null) {
                    mDatabind.rvLike.layoutManager =
                        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    mDatabind.rvLike.adapter = TvGuessLikeAdapter(it.records, this@TvSingleDetailsFragment)
                }
            }
            queryTvContentLiveData.observe(this@TvSingleDetailsFragment) {
                if (it != null) {
                    queryTvContentData = it
                    mDatabind.tvTitle.text = it.title
                    // New resources are appended after any already in the list.
                    dataList.addAll(it.resourceInfo)
                    // After the refresh, the host shows the function area for index 0, the first
                    // resource.
                    mDatabind.rvZp.adapter?.notifyDataSetChanged()
                    (requireActivity() as TvSingleDetailsActivity).showFunctionArea(
                        queryTvContentData,
                        0
                    )
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        val resourceId = arguments?.getString("resourceId")
        val contentBsId = arguments?.getString("contentBsId")
        val contentShowType = arguments?.getString("contentShowType")
        // When contentBsId is missing or empty, only resourceId is used; otherwise both ids go to
        // queryTvContentNormal.
        if (TextUtils.isEmpty(contentBsId)) {
            mViewModel.queryTvContent(resourceId)
        } else {
            mViewModel.queryTvContentNormal(resourceId, contentBsId)
        }
        // The recommendation query runs in either case.
        mViewModel.queryTvGuessLike(resourceId, contentShowType)
    }

    companion object {
        fun newInstance(
            resourceId: String?,
            contentBsId: String?,
            contentShowType: String?
        ): TvSingleDetailsFragment {
            // These keys must match the ones initData reads.
            val args = Bundle()
            args.putString("resourceId", resourceId)
            args.putString("contentBsId", contentBsId)
            args.putString("contentShowType", contentShowType)
            val fragment = TvSingleDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        if (params["type"] == 1) {
            // Item of the resource list: show its function area
            (requireActivity() as TvSingleDetailsActivity).showFunctionArea(
                queryTvContentData,
                params["position"] as Int
            )
        } else if (params["type"] == 2) {
            // Recommended item: open its own details screen
            val result = params["data"] as QueryTvGuessLikeResponse.Record
            val intent = Intent(context, TvSingleDetailsActivity::class.java)
            // Only resourceId and contentShowType are put in the extras, with no contentBsId.
            intent.putExtra("resourceId", result.resourceId)
            intent.putExtra("contentShowType", result.contentShowType)
            context?.startActivity(intent)
        }
    }

    fun setSelectedPosition(position: Int) {
        (mDatabind.rvZp.adapter as? TvMessageAdapter)?.setSelectedPosition(position)
        mDatabind.rvZp.scrollToPosition(position)
    }
}
