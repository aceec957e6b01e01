/*
 * Shows one subject's cover image and its list of content entries, loaded through
 * SubjectDetailsViewModel for the "subjectId" intent extra. Titles can be filtered as the user
 * types or taps search, and the list can be refreshed by pulling down. Two lists hold the state:
 * contentResponseList keeps the last non-empty server result, and filteredList is the adapter's
 * own backing list, changed in place and then announced with notifyDataSetChanged. createObserver
 * starts the first query and records a history entry. A tapped row comes back through onClick and
 * opens that content by its show type.
 */
package com.belnolio.webApplication.fragment.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolio.comon.base.BaseMvvmActivity
import com.belnolio.comon.ext.hideSoftKeyboard
import com.belnolio.comon.util.GlideUtil
import com.belnolio.webApplication.databinding.ActivitySubjectDetailsBinding
import com.belnolio.webApplication.net.bean.SubjectDetailsBean
import com.belnolio.webApplication.ui.OnClickListener
import com.belnolio.webApplication.util.NavigationUtil
import com.xuexiang.xui.utils.StatusBarUtils

class SubjectDetailsActivity :
    BaseMvvmActivity<SubjectDetailsViewModel, ActivitySubjectDetailsBinding>(),
    OnClickListener {

    /**
     * Set in createObserver from the "subjectId" extra; a missing extra becomes the text "null"
     * through toString.
     */
    private var subjectId: String = ""

    /**
     * Unfiltered source for every search, replaced only when a response brings a non-empty list.
     */
    private var contentResponseList = ArrayList<SubjectDetailsBean.ContentResponse>()

    /**
     * This same instance is handed to the adapter, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private var filteredList = ArrayList<SubjectDetailsBean.ContentResponse>()
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this)
        hideSoftKeyboard(this)
        mDatabind.rv.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter =
                SubjectDetailsAdapter(
                    filteredList,
                    this@SubjectDetailsActivity
                )
            setHasFixedSize(true)
        }
        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                // The match is a case-insensitive substring test on the title, so "ma" keeps "Math
                // 1". A blank or whitespace-only keyword restores the full list.
                val keyword = p0.toString().trim()
                filteredList.clear()

                if (keyword.isEmpty()) {
                    filteredList.addAll(contentResponseList)
                } else {
                    for (item in contentResponseList) {
                        if (item.title.contains(keyword, ignoreCase = true)) {
                            filteredList.add(item)
                        }
                    }
                }
                mDatabind.rv.adapter?.notifyDataSetChanged()
                // When no title matches, the empty state is shown instead of a blank list.
                if (filteredList.isEmpty()) {
                    showEmpty()
                } else {
                    showContent()
                }
            }

        })
        // Runs the same filter as the text watcher on the field's current text.
        mDatabind.tvSearch.setOnClickListener {
            val keyword = mDatabind.etSearch.text.toString().trim()
            filteredList.clear()

            if (keyword.isEmpty()) {
                filteredList.addAll(contentResponseList)
            } else {
                for (item in contentResponseList) {
                    if (item.title.contains(keyword, ignoreCase = true)) {
                        filteredList.add(item)
                    }
                }
            }
            mDatabind.rv.adapter?.notifyDataSetChanged()
            if (filteredList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
        }
        // The visible list is emptied before the new request, so a failed refresh leaves the empty
        // state showing. contentResponseList is kept, so a later search still filters the old
        // data.
        mDatabind.refreshLayout.setOnRefreshListener {
            filteredList.clear()
            mDatabind.rv.adapter?.notifyDataSetChanged()
            mViewModel.querySubjectDetails(subjectId)
        }.setOnLoadMoreListener {
        }

    }


    override fun getWrapView(): View {
        return mDatabind.refreshLayout
    }

    override fun createObserver() {
        mViewModel.querySubjectDetailsLiveData.observe(this) {
            // Both loading indicators are stopped for every posted value, including the null from
            // a failed request.
            mDatabind.refreshLayout.finishLoadMore(true)
            mDatabind.refreshLayout.finishRefresh()
            // A failed request posts null
            if (it != null) {
                if (it.thumb.length > 0) {
                    GlideUtil.load(mDatabind.ivCover.context, it.thumb, mDatabind.ivCover)
                }
                // An empty list from the server leaves both lists as they were.
                if (it.contentResponseList.isNotEmpty()) {
                    contentResponseList.clear()
                    contentResponseList.addAll(it.contentResponseList)


                    filteredList.clear()
                    filteredList.addAll(it.contentResponseList)
                    mDatabind.rv.adapter?.notifyDataSetChanged()
                    // The load-more listener does nothing, so load-more is closed after each
                    // filled response.
                    mDatabind.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // The state is chosen from filteredList, not from the response, so a failure keeps any
            // rows already shown.
            if (filteredList.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
        }
        subjectId = intent.getStringExtra("subjectId").toString()
        mViewModel.querySubjectDetails(subjectId)
        mViewModel.addHistory(subjectId, "SERIES", null, null, null)
    }

    override fun onClick(view: View, params: Map<String, Any>) {
        super.onClick(view, params)
        // Relies on the adapter putting a ContentResponse under "data"; any other map makes this
        // cast throw.
        val data = params["data"] as SubjectDetailsBean.ContentResponse
        NavigationUtil.navigateByContentType(this, data.contentShowType, data.resourceId)
    }

    override fun needTranslucentStatusBar(): Boolean {
        return true
    }
}
