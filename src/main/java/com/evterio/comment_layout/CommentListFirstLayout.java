/*
 * Shows the top-level comments of one document, loaded page by page through CommentTreeApi, with
 * delete confirmation and tap-through to a reply view. After construction, setDocData sets the
 * document ids, resets the list and loads page 1. CommentTreeApi answers each query through
 * onSuccess or onError. mComments is the list given to the adapter as its data, so loads and
 * deletes change it and then notify the adapter. The owner learns of count changes and row taps
 * through CallBack.
 */
package com.evterio.comment_layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.add_comment.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.service.IComment;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListFirstLayout extends BaseRecyclerViewLayout implements CommentTreeApi.CommentListener{

    private CommentListAdapter adapter;
    private String docId, docUserId;
    private CommonDialog commonDialog;
    /**
     * Set in getAdapter(), which runs inside the base constructor; the field has no initializer,
     * so it keeps that value after the super call returns.
     */
    private List<CommentInfo> mComments;
    /**
     * Total comment count from the last successful load, lowered locally on each delete.
     */
    private int commentNum = 0;
    private CommentTreeApi commentTreeApi;
    private CallBack callBack;

    public CommentListFirstLayout(Context context) {
        this(context, null);
    }

    public CommentListFirstLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // docId is still null here; setDocData later passes the real id through setId.
        commentTreeApi = new CommentTreeApi(docId,false);
        commentTreeApi.setListener(this);
    }

    @Override
    public void requestData(int page) {
        hideEndLayout();
        // Page 1 sends an empty cursor. Later pages send the id of the last loaded comment, so
        // with 20 rows loaded, the 20th row's id is sent.
        String commendId = "";
        if (page != 1 && mComments != null && mComments.size() > 0){
            commendId = mComments.get(mComments.size() - 1).getCommentId();
        }
        commentTreeApi.setCommentId(commendId);
        commentTreeApi.queryCommentList(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Runs during the base constructor, so the list and adapter exist before this class's
        // constructor body.
        mComments = new ArrayList<>();
        adapter = new CommentListAdapter(R.layout.base_comment_item_view, mComments,getContext());
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                CommentInfo commentInfo = mComments.get(position);
                if (callBack != null){
                    callBack.showSecondLayout(commentInfo);
                }
            }
        });

        //删除
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int gid = view.getId();
                final CommentInfo commentInfo = mComments.get(position);
                if (gid == R.id.delete) {
                    // The position at tap time is saved on the item.
                    commentInfo.setPosition(position);
                    showDeleteDialog(commentInfo);
                }
            }
        });
        return adapter;
    }

    /**
     * The left button confirms and deletes; the right button only closes the dialog.
     */
    private void showDeleteDialog(final CommentInfo commentInfo) {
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

    //删除
    private void deleteComment(final CommentInfo commentInfo) {
        // Sends sid and commentId as a JSON string, and the callback result decides whether the
        // row is removed.
        JSONObject json = new JSONObject();
        json.put("sid", commentInfo.getSid());
        json.put("commentId", commentInfo.getCommentId());
        IService.getService(IComment.class).deleteComment(json.toString(), new IComment.CommentDeleteCallback() {
            @Override
            public void onDelete(boolean isSuccess) {
                if (isSuccess) {
                    // The row is looked up again by identity; if it is no longer in the list,
                    // nothing is changed.
                    int mPosition = adapter.getData().indexOf(commentInfo);
                    if (mPosition > -1) {
                        // A deleted comment removes itself plus its replies from the total: 10
                        // total minus a comment with 3 replies leaves 6.
                        int deleteNum = commentInfo.getSubordinateQualifiedNum() + 1;
                        commentNum = commentNum - deleteNum;
                        // Only an exact 0 switches to the no-comments view.
                        if (commentNum == 0){
                            //显示无评论
                            hideEndLayout();
                            requestCommentsEmpty();
                        }
                        setCommentNum();
                        // The row is removed at the item's current position in the list.
                        adapter.getData().remove(mPosition);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show("删除失败");
                }
            }
        });
    }

    private void setCommentNum() {
        if (callBack != null){
            callBack.updateNumStatus(commentNum);
        }
    }

    //设置id
    public void setDocData(String docId,String docUserId,boolean hasDelete){
        // Clears the old rows before reloading. It marks the user as owner when their id matches
        // docUserId, so rows offer delete while hasDelete is on.
        this.docId = docId;
        this.docUserId = docUserId;
        mComments.clear();
        adapter.notifyDataSetChanged();
        adapter.setHasDelete(hasDelete);

        boolean isSelf = false;
        String userId = IService.getService(IUserData.class).getUserId();
        if (userId.equals(docUserId)){
            isSelf = true;
        }
        adapter.setSelf(isSelf);

        // The document id is passed as both arguments of setId.
        commentTreeApi.setId(docId,docId);
        requestData(1);
    }

    @Override
    public void onSuccess(int current, List<CommentInfo> commentlist , int commentNum) {
        // A non-empty page hides the state view. Page 1 first drops earlier rows, so a refresh
        // replaces the list instead of adding to it.
        if (commentlist != null && commentlist.size() > 0){
            requestComplete();
            showEndLayout();
            if (current == 1){
                mComments.clear();
                adapter.notifyDataSetChanged();
            }
            hasMoreData(commentlist.size(),current);
            this.commentNum = commentNum;
            setCommentNum();
            // The last row's creation time becomes the timestamp cursor for the next query.
            String timeStamp = commentlist.get(commentlist.size() - 1).getCtime_Long() + "";
            commentTreeApi.setCommentTimeStamp(timeStamp);
            mComments.addAll(commentlist);
            adapter.notifyDataSetChanged();
        }else{
            // An empty first page shows the no-comments state; an empty later page only tells the
            // pager that 0 items arrived.
            if (current == 1){
                //显示暂无评论
                requestCommentsEmpty();
                mComments.clear();
                adapter.notifyDataSetChanged();
            }else{
                hasMoreData(0,current);
            }
        }

    }

    @Override
    public void onError(int current) {
        // A failure on page 1 shows the error view with its retry tap; on later pages it is
        // handled like an empty page.
        if (current == 1){
            requestNetError();
        }else{
            hasMoreData(0,current);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    //评论回复
    public void updateCommentList(int reply ,String commentID){
        // Sets the reply count on the first comment whose get_id matches commentID and refreshes;
        // with no match, nothing happens.
        for (int i = 0 ;i < mComments.size() ; i++){
            String commentId =  mComments.get(i).get_id();
            if (!TextUtils.isEmpty(commentId) && commentId.equals(commentID)){
                mComments.get(i).setSubordinateQualifiedNum(reply);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Implemented by the owner: updateNumStatus receives the new total after loads and deletes,
     * and showSecondLayout receives the tapped comment.
     */
    public interface CallBack {
        void updateNumStatus(int count);

        void showSecondLayout(CommentInfo commentInfo);
    }
}
