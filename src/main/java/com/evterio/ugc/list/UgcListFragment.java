/*
 * Shows a paged list of user-generated posts for one page type and keeps it in step with other
 * screens. newInstance stores the type and title as arguments, and init reads them back, registers
 * with EventBus and builds a UgcFragmentApi whose callback fills the adapter. That adapter is only
 * created in getAdapter, so getAdapter must have run before the first response arrives.
 * requestData picks the query by page type, a matching RefreshEvent reloads page 1, and onResume
 * applies like, comment or delete changes recorded in ViewCountApi to one row. getTitleVisible
 * sets the title text from the page type and hides the bar for two types.
 */
package com.evterio.ugc.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.ugc.R;
import com.evterio.ugc.model.UgcModel;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.event.RefreshEvent;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UgcListFragment extends BaseRecyclerViewFragment {

    /**
     * Bundle keys written by newInstance and read back in init, so both sides must use these same
     * constants.
     */
    public static final String PAGE_TITLE = "PAGE_TITLE";
    public static final String PAGE_TYPE = "PAGE_TYPE";
    private UgcListAdapter mAdapter;
    private UgcFragmentApi ugcFragmentApi;
    /**
     * Set once in init from the arguments; it picks the query in requestData, the adapter mode in
     * getAdapter and the title text in getTitleVisible.
     */
    private String pageType;
    private String title;
    /**
     * When true, requestData empties the shown rows before every query, not just page 1; it starts
     * out false.
     */
    private boolean changeLocation = false;
    /**
     * Receives scroll state changes; while it is null those changes are dropped.
     */
    private ScrollingListener listener;

    /**
     * The arguments Bundle is the only way type and title reach the fragment, because init reads
     * them from getArguments rather than from fields.
     */
    public static UgcListFragment newInstance(String type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_TYPE, type);
        bundle.putString(PAGE_TITLE, title);
        UgcListFragment fragment = new UgcListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean init() {
        super.init();
        // EventBus rejects registering the same subscriber twice, so this check lets init run
        // again without throwing; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are expected to come from newInstance; a fragment created without them has a
        // null Bundle here.
        pageType = getArguments().getString(PAGE_TYPE);
        title = getArguments().getString(PAGE_TITLE);
        ugcFragmentApi = new UgcFragmentApi(pageType);
        ugcFragmentApi.setListener(new UgcFragmentApi.onServiceDataListener() {
            @Override
            public void onSuccess(int pageNum, List<UgcModel> messageList) {
                // For a non-empty page, page 1 first clears the old rows and notifies, so a
                // refresh replaces the list instead of extending it. hasMoreData is then told how
                // many rows came back for which page, for example 10 rows for page 1.
                if (messageList != null && messageList.size() > 0) {
                    if (pageNum == 1) {
                        mAdapter.getmMessageList().clear();
                        mAdapter.notifyDataSetChanged();
                        requestComplete();
                    }
                    hasMoreData(messageList.size(), pageNum);
                    mAdapter.setmMessageList(messageList);
                } else {
                    // A null or empty result on page 1 clears the list and shows the empty state.
                    // On a later page it reports zero new rows for that page and keeps the rows
                    // already shown.
                    if (pageNum == 1) {
                        mAdapter.getmMessageList().clear();
                        mAdapter.notifyDataSetChanged();
                        requestEmpty();
                    } else {
                        hasMoreData(0, pageNum);
                    }
                }
            }

            @Override
            public void onFailed(int pageNum, String msg) {
                // A first-page failure shows the network-error state, while a failure on a later
                // page only marks load-more as failed and leaves the loaded rows in place.
                if (pageNum == 1) {
                    requestNetError();
                } else {
                    loadMoreError();
                }
            }
        });

        return false;
    }

    @Override
    public void requestData(int page) {
        if (changeLocation) {
            mAdapter.getmMessageList().clear();
            mAdapter.notifyDataSetChanged();
        }
        // Only the exact literal "myugc" selects queryMyUgc; every other type, including null,
        // goes to initData with the same page number.
        if("myugc".equals(pageType)){
            ugcFragmentApi.queryMyUgc(page);
        } else {
            ugcFragmentApi.initData(page);
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only events with refresh == REFRESH_TYPE reload from page 1. Any other value is ignored.
        if(event != null && event.refresh == RefreshEvent.REFRESH_TYPE) {
            requestData(1);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 处理条目间的间距问题
                outRect.bottom = DPUtils.dp2px(0);
                // All four offsets are zero, so rows sit flush even though isNeedItemDecoration
                // asks the base class to install this decoration.
                outRect.right = 0;
                outRect.left = 0;
                outRect.top = 0;
            }
        };
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Assigns mAdapter, which the load callbacks, requestData and onResume all read. pageType
        // must already be set by init, otherwise the adapter receives null.
        mAdapter = new UgcListAdapter(getActivity());

        mAdapter.setPageType(pageType);

        // A new scroll listener is attached on each call. Any non-idle state, whether dragging or
        // settling, becomes onScrolling, and the idle state becomes onIdle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if(listener != null) {
                        listener.onScrolling();
                    }
                }else {
                    if(listener != null) {
                        listener.onIdle();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return mAdapter;
    }

    public void setListener(ScrollingListener listener) {
        // The scroll callback reads this field on every state change, so a later call, or null,
        // takes effect at once.
        this.listener = listener;
    }

    @Override
    public int getTitleVisible() {
        // The navigation button finishes the whole host activity rather than just leaving the
        // fragment.
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The title view is filled for every type, including the two whose bar is then hidden
        // below.
        TextView titleTv = commonTitle.findViewById(R.id.title);
        titleTv.setVisibility(View.VISIBLE);
        // The match ignores case, and the title becomes pageType with a fixed suffix appended.
        if("二手".equalsIgnoreCase(pageType)){
            titleTv.setText(pageType + "交易");
        }else if (WordKeyTypeManger.PAGE_BAOLIAO_TYPE.equals(pageType)){
            // For this type the passed title is shown instead of the type, tinted with the main
            // tab color, and settoolbar adjusts the bar.
            titleTv.setText(title);
            titleTv.setTextColor(MainColorUtils.getMainTabColor(getContext()));
            settoolbar();
        }else{
            titleTv.setText(pageType);
        }
        //如果是我的互动则显示页面没有标题
        if("myugc".equals(pageType)){
            return View.GONE;
        }
        //culture 列表不显示标题栏
        if("culture".equals(pageType)){
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public boolean isNeedItemDecoration() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断是否需要刷新条目,如果页面是100则刷新了,返回则需要更新列表
        boolean isRefresh = ViewCountApi.getInstance().isRefreshItem();
        if (ViewCountApi.getInstance().getPage() == ViewCountApi.UGC_FRAGMENT) {
            // A position above -1 means another screen recorded changes for one row. A position
            // past the current list is left for the list it was recorded in.
            if (ViewCountApi.getInstance().getItemPosition() > -1
                    && ViewCountApi.getInstance().getItemPosition() < mAdapter.getmMessageList().size()) {
                // For example, with position 2 in a 5-row list and isRefresh true, row 2's like
                // count becomes getViewCount(). A non-empty docId then removes that row, leaving
                // 4.
                int itemPos = ViewCountApi.getInstance().getItemPosition();
                String docId = ViewCountApi.getInstance().getDocId();
                List<UgcModel> tempList = mAdapter.getmMessageList();
                UgcModel itemModel = tempList.get(itemPos);
                if (isRefresh) {
                    itemModel.setLikeNum(ViewCountApi.getInstance().getViewCount());
                }
                // A comment count of -1 counts as unset and leaves commentNum unchanged.
                if (ViewCountApi.getInstance().isComment() && ViewCountApi.getInstance().getCommentNum() > -1) { //是否评论
                    itemModel.setCommentNum(ViewCountApi.getInstance().getCommentNum());
                }
                // The row is patched before the delete check, so a deleted row is first updated
                // and then dropped.
                tempList.set(itemPos, itemModel);
                if (!TextUtils.isEmpty(docId)) { //说明删除了
                    tempList.remove(itemPos);
                }
                mAdapter.notifyDataSetChanged();
                // reset is reached only inside the in-range branch, so a record that did not match
                // this list stays untouched.
                ViewCountApi.getInstance().reset();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in init, so the bus stops delivering events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void locationChange(String kb) {
    }

    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
        // Only add == 1 plays the like animation; every other value is ignored.
        if(event.add==1){
            showLikeAnim();
        }
    }

    @Override
    protected void showShimmerAdapter(int layoutId) {
        // The layoutId argument is ignored, and the placeholder is always
        // shimmer_ugc_item_dynamics.
        super.showShimmerAdapter(R.layout.shimmer_ugc_item_dynamics);
    }

    /**
     * Callback for the list's scroll state, installed through setListener.
     */
    public interface ScrollingListener {
        void onScrolling();

        void onIdle();
    }
}
