/*
 * Loads the notices of one live room and shows only the first notice, through a NoticeAdapter.
 * newInstance stores the room, company and product ids as arguments, and getDataFromBundle reads
 * them back before any request is made. getAdapter both styles the container and creates mAdapter,
 * and the callbacks in requestData use mAdapter, so it must run before a response arrives.
 * requestData parses the JSON reply into a NoticeResult. On page 1 it clears the list, and on page
 * 1 it shows the empty state whenever the data is missing or the call fails.
 */
package com.evterio.news.page.notice;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.news.R;
import com.evterio.news.model.NoticeInfo;
import com.evterio.news.model.NoticeModel;
import com.evterio.news.model.NoticeResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseRecyclerViewFragment {

    /**
     * Reused holder for the single notice chosen from each response; it is the list handed to the
     * adapter.
     */
    private List<NoticeInfo> noticeInfoList;
    private NoticeAdapter mAdapter;
    private String id;
    private String companyId;
    private String productId;

    /**
     * Argument keys; newInstance writes them and getDataFromBundle reads them.
     */
    private static final String ID = "ID";
    private static final String COMPANYID = "COMPANYID";
    private static final String PRODUCTID = "PRODUCTID";

    public static NoticeFragment newInstance(String id, String companyId, String productId) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        args.putString(COMPANYID, companyId);
        args.putString(PRODUCTID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        // getArguments is only non-null when the fragment was built with newInstance.
        id = getArguments().getString(ID);
        companyId = getArguments().getString(COMPANYID);
        productId = getArguments().getString(PRODUCTID);

    }

    @Override
    public void requestData(final int pageNo) {
        // Company and product ids go into the URL, and the room id goes in the request parameters.
        String url = Api.queryNoticeByRoomId(companyId, productId);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("liveRoomId", id);
        paramsMap.put("currentPage", String.valueOf(pageNo));
        // Page size is fixed at 10. currentPage carries the page number asked for by the base
        // fragment.
        paramsMap.put("pageNum", String.valueOf(10));
        DefaultHttpManager.getInstance().callForStringData(1, url, paramsMap,
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        NoticeResult result = JSON.parseObject(response, NoticeResult.class);
                        // Any missing layer, or a non-zero code, counts as no data. Only page 1
                        // clears the rows and shows the empty state; a later page returns and
                        // leaves the shown rows as they are.
                        if (result == null || result.getCode() != 0 || result.getData() == null || result.getData().getResults() == null) {
                            if (pageNo == 1) {
                                mAdapter.getList().clear();
                                mAdapter.notifyDataSetChanged();
                                requestEmpty();
                            }
                            return;
                        }
                        requestComplete();
                        hideBottomLayout();
                        // A successful first page replaces the old rows instead of adding to them.
                        if (pageNo == 1) {
                            mAdapter.getList().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        // Created on first use and cleared afterwards, so it holds only this
                        // response's pick.
                        if (noticeInfoList == null) {
                            noticeInfoList = new ArrayList<>();
                        } else {
                            noticeInfoList.clear();
                        }
                        // only the first notice is shown
                        if (result.getData().getResults().size() > 0) {
                            // For example, with 3 results only index 0 is kept. With 0 results
                            // nothing is added, and setList adds no new rows.
                            noticeInfoList.add(result.getData().getResults().get(0));
                        }
                        mAdapter.setList(noticeInfoList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseError(Throwable e) {
                        // Errors are logged and then handled like a response with no data.
                        e.printStackTrace();
                        // A failed first page is shown the same way as an empty one. A failed
                        // later page only ends the request and keeps the rows already shown.
                        if (pageNo == 1) {
                            mAdapter.getList().clear();
                            mAdapter.notifyDataSetChanged();
                            requestEmpty();
                        } else {
                            requestComplete();
                        }
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The content is inset by 21dp on the left and right and by 12dp on the top and bottom.
        flBaseView.setPadding(DPUtils.dp2px(21), DPUtils.dp2px(12), DPUtils.dp2px(21), DPUtils.dp2px(12));
        refreshLayout.setBackgroundResource(R.drawable.news_live_notice_bg);
        // Load-more is switched off, in line with showing a single notice.
        refreshLayout.setEnableLoadmore(false);
        // mAdapter is first assigned here, and the response callbacks in requestData depend on it.
        mAdapter = new NoticeAdapter();
        return mAdapter;
    }
}
