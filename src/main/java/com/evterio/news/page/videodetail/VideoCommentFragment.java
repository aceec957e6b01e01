/*
 * Shows the list of top-level comments for one content id, paged through CommentTreeApi, which
 * answers through onSuccess and onError. requestData(1) reloads from the start, and any other flag
 * loads the page after the last comment id held. The total count lives in commentNum and is pushed
 * to the host's CallBack after each change. A tap on a row asks the host to show the reply layout.
 * Deletion goes through a confirm dialog and then the IComment service, and a success removes the
 * row locally. A CommentsUpdateEvent on EventBus triggers a reload; the subscription starts in
 * getDataFromBundle and ends in onDestroy.
 */
package com.evterio.news.page.videodetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.comment_layout.CommentListAdapter;
import com.evterio.comment_layout.CommentTreeApi;
import com.evterio.news.R;
import com.evterio.news.event.CommentsUpdateEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.service.IComment;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 全部评论列表
 */

public class VideoCommentFragment extends BaseRecyclerViewFragment implements CommentTreeApi.CommentListener{

    /**
     * These are bundle keys shared by newInstance and getDataFromBundle.
     */
    private static final String ID = "ID";
    private static final String SELF = "SELF";
    /**
     * The content id is passed to CommentTreeApi both in the constructor and as both arguments of
     * setId.
     */
    private String id;
    private CommentTreeApi commentTreeApi;
    private CommentListAdapter adapter;
    private List<CommentInfo> mComments;
    private CallBack callBack;
    /**
     * This is the running total sent to the host; a deletion subtracts the comment together with
     * its reply count.
     */
    private int commentNum = 0;
    private CommonDialog commonDialog;
    /**
     * This is passed to the adapter as its self flag.
     */
    private boolean self;
    /**
     * The arguments go in a Bundle so the platform restores them if the fragment is recreated.
     */
    public static VideoCommentFragment newInstance(String id, boolean self) {
        VideoCommentFragment videoCommentFragment = new VideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putBoolean(SELF, self);
        videoCommentFragment.setArguments(bundle);
        return videoCommentFragment;
    }

    /**
     * This expects the arguments set by newInstance; the EventBus registration here pairs with the
     * unregister in onDestroy.
     */
    @Override
    public void getDataFromBundle() {
        id = getArguments().getString(ID);
        self = getArguments().getBoolean(SELF);
        commentTreeApi = new CommentTreeApi(id, false);
        commentTreeApi.setId(id, id);
        commentTreeApi.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any update event reloads the list from the first page.
     */
    @Subscribe
    public void commentsUpdate(CommentsUpdateEvent event){
        requestData(1);
    }

    // flag 1 means a refresh of the first page
    @Override
    public void requestData(int flag) {
        // For example, flag 2 with loaded comments [a, b, c] sends c's commentId as the cursor;
        // flag 1 or an empty list sends an empty cursor.
        String commentId = "";
        if(flag != 1){
            if(mComments != null && mComments.size() > 0){
                commentId = mComments.get(mComments.size() - 1).getCommentId();
            }
        }
        commentTreeApi.setCommentId(commentId);
        commentTreeApi.queryCommentList(flag);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // mComments and adapter are created here, and requestData and the result callbacks use
        // them, so this must run before any result arrives.
        mComments = new ArrayList<>();
        adapter = new CommentListAdapter(R.layout.base_comment_item_view, mComments, getActivity());
        adapter.setSelf(self);;
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment goes to the host to open its replies; without a callback the
                // tap is ignored.
                CommentInfo commentInfo = mComments.get(position);
                if(callBack != null){
                    callBack.showSecondLayout(commentInfo);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the delete button reacts; this local id hides the id field inside the
                    // handler.
                    int id = view.getId();
                    CommentInfo commentInfo = mComments.get(position);
                    if (id == com.evterio.add_comment.R.id.delete) {
                        // The row index at tap time is stored on the comment.
                        commentInfo.setPosition(position);
                        showDeleteDialog(commentInfo);
                    }
            }
        });
        return adapter;
    }

    /**
     * The left button confirms and the right one cancels; the dialog is kept in a field so both
     * handlers can dismiss it.
     */
    private void showDeleteDialog(CommentInfo commentInfo) {
        commonDialog = new CommonDialog(getContext());
        commonDialog.setMessage("确定要删除吗？");
        commonDialog.setLeftButtonText("确定");
        commonDialog.setRightButtonText("取消");
        commonDialog.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                deleteComment(commentInfo);
            }
        });
        commonDialog.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    private void deleteComment(final CommentInfo commentInfo) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        // The request body is a JSON string with the comment's sid and commentId.
        jsonObject.put("sid", commentInfo.getSid());
        jsonObject.put("commentId", commentInfo.getCommentId());
        IService.getService(IComment.class).deleteComment(jsonObject.toString(), new IComment.CommentDeleteCallback() {
            @Override
            public void onDelete(boolean success) {
                if (success){
                    //直接更新列表的UI
                    int position = adapter.getData().indexOf(commentInfo);
                    if(position > -1){
                        // A comment with 3 replies removes 4 from the count, so a total of 10
                        // becomes 6; at 0 the end layout is hidden.
                        int commentNumC = commentInfo.getSubordinateQualifiedNum() + 1;
                        commentNum = commentNum - commentNumC;
                        if(commentNum == 0){
                            hideEndLayout();
                        }
                        setCommentNum();
                        // Removal uses the comment's current index in the list.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    ToastUtils.show("删除失败");
                }
            }
        });
    }

    private void setCommentNum() {
        if(callBack != null){
            callBack.updateNumStatus(commentNum);
        }
    }

    @Override
    public void onSuccess(int flag, List<CommentInfo> commentList, int commentNum) {
        requestComplete();
        if(commentList != null && commentList.size() > 0){
            // A first-page result replaces the list; the clear is shown before the new items are
            // added.
            if(flag == 1){
                mComments.clear();
                adapter.notifyDataSetChanged();//先清除之前的数据集，再刷新适配器
            }
            hasMoreData(commentList.size(), flag);
            this.commentNum = commentNum;
            setCommentNum();
            // The last item's ctime is kept as a time cursor for the next page, next to the
            // commentId cursor set in requestData.
            String commentTime = commentList.get(commentList.size() -1).getCtime_Long() +"";
            commentTreeApi.setCommentTimeStamp(commentTime);
            mComments.addAll(commentList);
            adapter.notifyDataSetChanged();

        }else {
            // An empty first page resets the count and shows the empty view; an empty later page
            // only tells the base class that paging has ended.
            if(flag == 1){
                this.commentNum = 0;
                setCommentNum();
                adapter.setEmptyView(View.inflate(getActivity(), R.layout.base_empty_sofa_layout, null));
                mComments.clear();
                adapter.notifyDataSetChanged();
            }else {
                hasMoreData(0, flag);
            }
        }
    }

    @Override
    public void onError(int flag) {
        // A failed first page shows the network error and sends the current count again; a failed
        // later page ends paging like an empty one.
        if (flag == 1) {
            requestNetError();
            setCommentNum();
        } else {
            hasMoreData(0, flag);
        }
    }

    /**
     * The host implements this to open the reply layout and to show the comment total.
     */
    public interface CallBack{
        void showSecondLayout(CommentInfo commentInfo);

        void updateNumStatus(int commentNum);
    }

    /**
     * The host sets the new total and the reply count of the comment whose _id matches; only the
     * first match is updated, and with no match only the total changes.
     */
    public void updateCommentList(int totalNum, int num, String commentId){
        this.commentNum = totalNum;
        setCommentNum();
        for(int i = 0; i < mComments.size(); i++){
            String commentId_Item = mComments.get(i).get_id();
            if(!TextUtils.isEmpty(commentId_Item) && commentId_Item.equals(commentId)){
                mComments.get(i).setSubordinateQualifiedNum(num);
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
