/*
 * Lists the user's collected records of one content type in a two-column staggered grid, loaded
 * through CollectionViewModel. newInstance stores the content type in the fragment arguments, and
 * each load reads it back from there. Data is requested on lazy load and again each time the
 * fragment becomes really visible. The LiveData observer refills the shared dataList and tells the
 * adapter to redraw. Any vertical scroll asks the host CollectionActivity to collapse.
 */
package com.belnolio.webApplication.activity.user

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnolio.comon.base.BaseMvvmFragment
import com.belnolio.webApplication.databinding.FragmentCollectionShortVideoBinding
import com.belnolio.webApplication.net.bean.CollectionResponse
import com.belnolio.webApplication.ui.OnClickListener

class CollectionShortVideoFragment :
    BaseMvvmFragment<CollectionViewModel, FragmentCollectionShortVideoBinding>(),
    OnClickListener {

    /**
     * The adapter holds this same list, so updates clear and refill it in place rather than
     * assigning a new list.
     */
    private var dataList = ArrayList<CollectionResponse.Record>()

    companion object {
        fun newInstance(contentType: String): CollectionShortVideoFragment {
            val args = Bundle()
            args.putString("contentType", contentType)
            val fragment = CollectionShortVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rv.apply {
            val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // Lets items move between the two columns to close gaps left by cells of different
            // heights.
            manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            layoutManager = manager
            adapter = CollectionShortVideoAdapter(dataList, this@CollectionShortVideoFragment)
            setHasFixedSize(true)
        }

        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only vertical movement collapses the host; the cast throws ClassCastException if
                // the host is not a CollectionActivity.
                if (dy != 0) {
                    (activity as CollectionActivity).collapse()
                }
            }
        })
    }

    override fun getWrapView(): View {
        return mDatabind.rv
    }

    override fun createObserver() {
        super.createObserver()
        // A null response and an empty record list both show the empty state and clear stale rows.
        mViewModel.getCollectionLiveData.observe(this, { response ->
            if (response != null && response.records.isNotEmpty()) {
                showContent()
                dataList.clear()
                dataList.addAll(response.records)
                mDatabind.rv.adapter?.notifyDataSetChanged()
            } else {
                showEmpty()
                dataList.clear()
                mDatabind.rv.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // Throws if the fragment was built without newInstance, because contentType would then be
        // missing.
        mViewModel.getCollection(arguments!!.getString("contentType")!!, null)
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean) {
        super.onVisibleChanged(isVisibleToUser)
        // Fetches again on each visible transition, so the list reflects changes made while the
        // fragment was hidden.
        if (isRealVisible()) {
            mViewModel.getCollection(arguments!!.getString("contentType")!!, null)
        }
    }

}
