/*
 * Shows a titled horizontal strip of media accounts inside a vertical list. setData fills a
 * SmallPicsMediaNumberAdapter with the row's sub-models and hides the heading when the module name
 * is empty. Tapping a cell's follow control sends an add or cancel request through MediaNumberApi
 * and writes the returned state back to that cell. Tapping the cell itself records the row and
 * account in ViewCountApi and opens the account's detail screen. updateFollow later matches a
 * MediaNumberFollowEvent against that recorded id and the last tapped index, and
 * dispatchTouchEvent decides when the enclosing list may take over a drag.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.model.Model;
import com.evterio.news.network.MediaNumberApi;
import com.evterio.news.page.list.items.adapter.SmallPicsMediaNumberAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.MediaNumberFollowEvent;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemMediaNumberView extends LinearLayout {
    private TextView tvType;
    private LinearLayout llLine;
    private RecyclerView recyclerView;
    private View viewLine;
    private SmallPicsMediaNumberAdapter adapter;
    /**
     * The follow state seen by the latest follow click, replaced by the state the server reports
     * back.
     */
    private boolean isFocused = false;
    private MediaNumberApi mediaNumberApi;
    /**
     * Index of the last tapped cell in this strip. updateFollow refreshes the cell at this index.
     */
    private int position;
    /**
     * Number of cells after the last setData. dispatchTouchEvent uses it to decide who owns
     * horizontal drags.
     */
    private int size;
    private int downX;
    private int downY;
    /**
     * Index of this row in the outer list, handed to ViewCountApi when a cell is tapped.
     */
    private int itemPosition;

    public ItemMediaNumberView(Context context) {
        this(context, null);
    }

    public ItemMediaNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_media_number, this);
        this.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        initViews(context);
    }

    private void initViews(Context context) {
        // Registered at construction and again on each attach, released on detach, so
        // updateFollow receives MediaNumberFollowEvent only while the view is on screen.
        EventBus.getDefault().register(this);
        llLine = findViewById(R.id.ll_type_line);
        viewLine = findViewById(R.id.line_view);
        tvType = findViewById(R.id.tv_type_title);
        recyclerView = findViewById(R.id.recyclerView);
        viewLine.setBackgroundColor(MainColorUtils.getMainTextColor(context));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SmallPicsMediaNumberAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setCallBack(new SmallPicsMediaNumberAdapter.CallBack() {
            @Override
            public void clickAttention(Model mediaNumInfo, int position) {
                // Following needs a signed-in user. Otherwise the login screen opens and no
                // request is sent.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(getContext());
                    return;
                }
                MediaNumInfo subScribeInfoModel = mediaNumInfo.getMediaNumInfo();
                String _id = subScribeInfoModel.get_id();
                String companyId = subScribeInfoModel.getCompanyId();

                mediaNumberApi = new MediaNumberApi(_id, companyId);
                String isFollow = subScribeInfoModel.getIsFollow();
                // The cell's current state picks the request: "yes" sends cancelFocus, and any
                // other value, null included, sends addFocus.
                isFocused = "yes".equals(isFollow) ? true : false;

                if (isFocused) {
                    mediaNumberApi.cancelFocus();
                } else {
                    mediaNumberApi.addFocus();
                }
                mediaNumberApi.setDataListener(new MediaNumberApi.DataListener() {
                    @Override
                    public void focusStatus(boolean followFlag, boolean isFollow) {
                        // The server-reported isFollow replaces the local value and is applied to
                        // the cell at the index given to clickAttention. An attention log is
                        // written only when the result is followed.
                        isFocused = isFollow;
                        adapter.updateStatus(isFocused, position);

                        if (isFocused) {
                            //添加行为日志
                            IService.getService(ILog.class).addActionLogByAttention(getInfo(subScribeInfoModel));
                        }
                    }

                    @Override
                    public void focusFail() {
                        ToastUtils.show("订阅失败");
                    }

                    @Override
                    public void cancelFocusFail() {
                        ToastUtils.show("取消订阅失败");
                    }
                });
            }

            @Override
            public void clickItem(MediaNumInfo newsBean, int position) {
                // Stores the tapped index for updateFollow. ViewCountApi receives this row's
                // position, the account id and action type 9.
                ItemMediaNumberView.this.position = position;
                ViewCountApi.getInstance().setItemPosition(itemPosition);
                ViewCountApi.getInstance().setDocId(newsBean.get_id());
                ViewCountApi.getInstance().setActionType(9);

                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_NUM_ID", newsBean.get_id());
                bundle.putString("FANS_ID", newsBean.getFansId());
                bundle.putString("IS_ZF_OR_QIYE", "no");
                Router.launchMediaNumDetailActivity(getContext(),bundle);
            }
        });
    }

    public void setData(Model dataModel, int itemPosition) {
        this.itemPosition = itemPosition;
        String moduleName = dataModel.getModuleName();
        if (TextUtils.isEmpty(moduleName)) {
            llLine.setVisibility(GONE);
        } else {
            llLine.setVisibility(VISIBLE);
            tvType.setText(moduleName);
        }
        // The adapter's list is emptied and then replaced by the row's sub-models. Its new size is
        // cached for the touch handling.
        adapter.getModels().clear();
        adapter.setModels(dataModel.getSubModels());
        adapter.notifyDataSetChanged();
        size = adapter.getModels().size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A mostly vertical move lets the parent list intercept. A mostly horizontal move, with a
        // tie counting as horizontal, keeps the drag in this strip only when it has 4 or more
        // cells. For example, dx=40 and dy=10 blocks interception with 5 cells but allows it with
        // 3. Up and cancel always hand interception back, and every event still goes to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int mMoveLenX = (int) (ev.getX() - downX);
                int mMoveLenY = (int) (ev.getY() - downY);
                if (Math.abs(mMoveLenX) < Math.abs(mMoveLenY)) {    //垂直滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {

                    if (size < 4) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard skips a second registration when the view is attached right after the
        // constructor has already registered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // From here on updateFollow receives nothing until the next attach registers the view
        // again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The account id, company and fans id fill both the document fields and the be-attention
     * fields. The nickname is used as both title and user name.
     */
    private StatisticsInfo getInfo(MediaNumInfo mediaNumInfo) {
        StatisticsInfo info = new StatisticsInfo();
        info.docId = mediaNumInfo.get_id();
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = mediaNumInfo.getCompanyId();
        info.title = mediaNumInfo.getNickname();
        info.pageId = "officialHomePage";
        info.source = "dazzle";
        info.type = "anchor";
        info.docUserId = mediaNumInfo.getFansId();
        info.userName = mediaNumInfo.getNickname();

        info.beAttentionCompanyId = mediaNumInfo.getCompanyId();
        info.beAttentionFansId = mediaNumInfo.getFansId();
        return info;
    }

    @Subscribe
    public void updateFollow(MediaNumberFollowEvent followEvent) {
        // Acts only when the doc id recorded in ViewCountApi by a cell tap matches the cell at the
        // position last tapped in this row, and updates that cell.
        String docId = ViewCountApi.getInstance().getDocId();
        // The size check stops an index tapped under an earlier, longer data set from reading past
        // the current list.
        if (!TextUtils.isEmpty(docId) && position < adapter.getModels().size()
                && adapter.getModels().get(position).getMediaNumInfo() != null
                && docId.equals(adapter.getModels().get(position).getMediaNumInfo().get_id())) {
            // Only "yes" counts as followed; any other value, null included, clears the follow
            // state.
            boolean isFollowed = "yes".equals(followEvent.isFollow) ? true : false;
            adapter.updateStatus(isFollowed, position);
        }
    }
}
