/*
 * Shows a paged list of muted audience members for one live room in a bottom-right dialog,
 * fetching more pages as the user scrolls. queryForbiddenList stores the room id and fetches the
 * first page. requestData posts the page request, and its callback passes the parsed result to
 * queryForbiddenListSuccess or queryForbiddenListFailed. Those update the shared list and close
 * the refresh or load-more indicator through showFinish. pageNo, isNextPage and isRefreshing are
 * shared between these callbacks and the load-more listener, and decide whether another page is
 * asked for. setLand has to be called before show, which reads the flag to size the window.
 */
package com.evterio.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.live.R;
import com.evterio.live.adapter.ForbiddenwordsAdpater;
import com.evterio.live.model.ForbiddenInfo;
import com.evterio.live.model.ForbiddenResult;
import com.evterio.live.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 被禁言用户弹窗
 */
public class ForbiddenWordsAudiencesListDialog extends Dialog {
    private LinearLayout contentLayout;
    private RecyclerView mForbiddenList;
    private SmartRefreshLayout smartRefresh;
    private View notDataView;

    private List<ForbiddenInfo> forbiddenInfos;
    private ForbiddenwordsAdpater mAdapter;

    private Context context;
    private String roomId;
    /**
     * A 1-based page index sent with each request; onLoadMore raises it before fetching, and
     * showFinish lowers it again when that page fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while a first-page or retry request is in flight; load-more does not fetch while it is
     * set, and showFinish clears it.
     */
    private boolean isRefreshing = false;
    /**
     * Set to false once a page comes back shorter than pageSize, which stops further load-more
     * requests.
     */
    private boolean isNextPage = true;
    private boolean isLand = false;

    public ForbiddenWordsAudiencesListDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_forbiddenword_audienceslist_dialog, null, false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.dimAmount = 0f;
        getWindow().setWindowAnimations(R.style.ANIMATION_STYLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(contentView);
        notDataView = contentView.findViewById(R.id.emptyView);
        // Tapping the empty view retries with the current pageNo.
        notDataView.setOnClickListener(v -> {
            isRefreshing = true;
            requestData();
        });
        contentLayout = findViewById(R.id.contentLayout);
        smartRefresh = findViewById(R.id.smartRefresh);
        // Pull-to-refresh is turned off, so pulling down does not reach onRefresh; the listener is
        // used for load-more.
        smartRefresh.setEnableRefresh(false);
        mForbiddenList = findViewById(R.id.mForbiddenwordsAudiences);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mForbiddenList.setLayoutManager(linearLayoutManager);
        forbiddenInfos = new ArrayList<>();
        mAdapter = new ForbiddenwordsAdpater(R.layout.live_forbiddenwords_list_item, forbiddenInfos);
        mForbiddenList.setAdapter(mAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo =1;
                isRefreshing = true;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more during a refresh, or after a short last page, only closes the
                // loading footer without fetching.
                if (isNextPage && !isRefreshing) {
                    pageNo++;
                    requestData();
                }else {
                    smartRefresh.finishLoadMore();
                }
            }
        });
    }

    public void setLand(boolean isLand){
        this.isLand = isLand;
    }

    private void requestData() {
        String url = Api.queryForbiddenList();
        JSONObject requestBody = new JSONObject();
        requestBody.put("currentPage", String.valueOf(pageSize));
        requestBody.put("pageNum", String.valueOf(pageNo));
        requestBody.put("liveRoomId", roomId);

        // Both callbacks end in showFinish, directly or through queryForbiddenListSuccess, so
        // isRefreshing is reset whether the request succeeds or fails.
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, requestBody.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                ForbiddenResult result = JSON.parseObject(response, ForbiddenResult.class);
                // Missing data and an empty list are passed on as null; a non-zero code fails the
                // page, the same as a network error below.
                if (result != null && result.getCode() == 0) {
                    if (result.getData() != null && result.getData().getResults() != null && result.getData().getResults().size() > 0) {
                        queryForbiddenListSuccess(result.getData().getResults());
                    } else {
                        queryForbiddenListSuccess(null);
                    }
                } else {
                    queryForbiddenListFailed();
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                queryForbiddenListFailed();
                throwable.printStackTrace();
            }
        });
    }

    private void queryForbiddenListSuccess(List<ForbiddenInfo> forbiddenInfos) {
        if (forbiddenInfos != null && forbiddenInfos.size() > 0) {
            notDataView.setVisibility(View.GONE);
            // With pageSize 10, a page of 7 rows sets isNextPage to false, while a page of 10
            // keeps it true so the next load-more asks for page pageNo + 1.
            if (forbiddenInfos.size() < pageSize) {
                isNextPage = false;
            } else {
                isNextPage = true;
            }
            // Page 1 replaces what is already loaded instead of adding to it, so a retry does not
            // duplicate rows.
            if (pageNo == 1) {
                this.forbiddenInfos.clear();
                mAdapter.notifyDataSetChanged();
            }
            this.forbiddenInfos.addAll(forbiddenInfos);
            mAdapter.notifyDataSetChanged();
            showFinish(true);
        } else {
            // An empty first page clears the list and shows the empty view. An empty later page
            // keeps the loaded rows and ends that load-more.
            if (pageNo == 1) {
                showFinish(false);
                this.forbiddenInfos.clear();
                mAdapter.notifyDataSetChanged();
                notDataView.setVisibility(View.VISIBLE);
            } else {
                showFinish(true);
            }
        }
    }

    /**
     * A failed page 1 shows the empty view; a failed later page moves pageNo back so the next
     * load-more asks for it again.
     */
    private void queryForbiddenListFailed() {
        if (pageNo == 1) {
            queryForbiddenListSuccess(null);
        } else {
            showFinish(false);
        }
    }

    protected void finishRefresh() {
        isRefreshing = false;
    }

    public void showFinish(boolean isSuccess) {
        finishRefresh();
        if (smartRefresh == null) {
            return;
        }
        // Page 1 comes from a first load or retry, so the refresh indicator is closed; later pages
        // close the load-more footer instead.
        if (pageNo == 1) {
            smartRefresh.finishRefresh(isSuccess);
        } else {
            if (!isSuccess) {
                // Undoes the increment made in onLoadMore: if page 3 fails, pageNo drops to 2 and
                // the next load-more asks for page 3 again.
                pageNo--;
            }
            smartRefresh.finishLoadMore(isSuccess);
        }

    }

    public void queryForbiddenList(String roomId) {
        // The room id is kept for every later page request; pageNo is not reset here, so a second
        // call goes on from the current page.
        this.roomId = roomId;
        requestData();

    }

    @Override
    public void show() {
        super.show();

        // The size is applied after super.show. Portrait takes the full width at 398dp high.
        // Landscape takes a 357dp-wide panel at 49/50 of the screen height, e.g. 1058px on a
        // 1080px-high display.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //获取屏幕宽、高用
        Display dm = this.getWindow().getWindowManager().getDefaultDisplay();

        if (!isLand) {
            lp.width = dm.getWidth();
            lp.height = DPUtils.dp2px(context, 398);
        }else {
            lp.width = DPUtils.dp2px(context, 357);
            lp.height = dm.getHeight() * 49 / 50;
        }
        this.getWindow().setAttributes(lp);
    }
}
