/*
 * Shows a paged list of comments for one id and lets the user delete a comment after confirming
 * it. newInstance stores id, type and self in the arguments, and getDataFromBundle reads them
 * back. It then builds a CommentTreeApi that reports to this fragment and subscribes to EventBus.
 * requestData asks that API for a page, and onSuccess and onError fill mComments, the list that
 * getAdapter creates and shares with the adapter. This means getAdapter must run before any result
 * arrives, since onSuccess calls mComments directly.
 */
package com.evterio.news.page.comment;

import android.os.Bundle;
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
 * 评论详情列表
 */
public class CommentFragment extends BaseRecyclerViewFragment implements CommentTreeApi.CommentListener {

    private static final String ID = "ID";
    private static final String TYPE = "TYPE";
    private static final String SELF = "SELF";
    private boolean self;

    private String id;
    private String type;
    private String isCache;
    private List<CommentInfo> mComments;
    private CommentListAdapter adapter;
    private CommonDialog commonDialog;
    private CommentTreeApi commentTreeApi;

    public static CommentFragment newInstance(String id, String type, boolean self) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(TYPE, type);
        bundle.putBoolean(SELF, self);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void getDataFromBundle() {
        // getArguments() is only set by newInstance, so creating the fragment any other way leaves
        // it null here.
        this.id = getArguments().getString(ID);
        this.type = getArguments().getString(TYPE);
        this.self = getArguments().getBoolean(SELF);
        commentTreeApi = new CommentTreeApi(id, true);
        commentTreeApi.setListener(this);
        // Registration here is paired with the unregister in onDestroy, so the subscription lasts
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void commentsUpdate(CommentsUpdateEvent event) {
        requestData(1);
    }


    @Override
    public void requestData(int pageNo) {
        String commentId = "";
        // Pages after the first use the last loaded comment's id as a cursor. Page 1, or a later
        // page with nothing loaded yet, sends the empty starting id instead.
        if (pageNo != 1) {
            //获取最后一条数据的id
            if (mComments != null && mComments.size() > 0) {
                commentId = mComments.get(mComments.size() - 1).getCommentId();
            }
        }
        commentTreeApi.setCommentId(commentId);
        commentTreeApi.queryCommentList(pageNo);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        mComments = new ArrayList<>();
        adapter = new CommentListAdapter(R.layout.base_comment_item_view, mComments, getActivity());
        adapter.setSelf(self);
        // The list shows comments without their replies; the adapter is given self so it can tell
        // whether the viewer owns the list.
        adapter.setHasReply(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // position indexes mComments, which is the same list the adapter displays, so the
                // two stay aligned.
                CommentInfo commentInfo = mComments.get(position);
                if (id == com.evterio.add_comment.R.id.delete) {
                    // The row index at tap time is stored on the item.
                    commentInfo.setPosition(position);
                    showDeleteDialog(commentInfo);
                }
            }
        });
        return adapter;
    }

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

    /***
     * 删除评论
     * @param commentInfo
     */
    private void deleteComment(CommentInfo commentInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", commentInfo.getSid());
        jsonObject.put("commentId", commentInfo.getCommentId());
        IService.getService(IComment.class).deleteComment(jsonObject.toString(), new IComment.CommentDeleteCallback() {

            @Override
            public void onDelete(boolean isDelete) {
                if (isDelete) {
                    // The comment is looked up again instead of trusting the tapped position,
                    // because a page-1 reload may replace the list between the tap and the server
                    // reply.
                    int position = adapter.getData().indexOf(commentInfo);
                    // A row is removed only when the comment is still in the list; a negative
                    // position leaves the list untouched.
                    if (position > -1) {
                        commentInfo.getSubordinateQualifiedNum();
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // On a failed delete the list is left as it was and a toast is shown.
                    ToastUtils.show("删除失败");
                }
            }
        });
    }


    @Override
    public void onSuccess(int pageNo, List<CommentInfo> commentInfos, int total) {
        // A non-empty page leaves the loading state and hands the batch size to hasMoreData. It
        // also records the last item's creation time as a second cursor for the next request.
        if (commentInfos != null && commentInfos.size() > 0) {
            requestComplete();
            if (pageNo == 1) {
                // On page 1 the old rows are cleared first, so a refresh replaces the list instead
                // of appending. For example, 10 old rows plus 5 new ones gives 5 rows, not 15.
                mComments.clear();
                adapter.notifyDataSetChanged();
            }
            int loadNum = commentInfos.size();
            hasMoreData(loadNum, pageNo);
            String commentTimeStamp = "" + commentInfos.get(commentInfos.size() - 1).getCtime_Long();
            commentTreeApi.setCommentTimeStamp(commentTimeStamp);
            mComments.addAll(commentInfos);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page 1 shows the empty state. An empty later page only reports zero loaded
            // items.
            if (pageNo == 1) {
                requestEmpty();
                mComments.clear();
                adapter.notifyDataSetChanged();
            } else {
                hasMoreData(0, pageNo);
            }
        }
    }

    @Override
    public void onError(int pageNo) {
        // Only a first-page failure swaps in the network-error view; later pages keep their rows
        // and report zero loaded.
        if (pageNo == 1) {
            requestNetError();
        } else {
            hasMoreData(0, pageNo);
        }
    }
}
