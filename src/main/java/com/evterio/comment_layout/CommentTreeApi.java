package com.evterio.comment_layout;

import com.alibaba.fastjson.JSON;
import com.zenbefen.evterio.base.business.apiutils.QueryCommentsUtils;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.business.model.CommentTreeResult;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;

import java.util.List;

/**
 * Loads the comments of a document page by page: the first level (pid = the document), or the
 * replies to one comment (setCommentId). Later pages continue from the last comment's time.
 */
public class CommentTreeApi {

    /** A page of comments came (with the total count), or failed. */
    public interface CommentListener {
        void onSuccess(int pageNo, List<CommentInfo> comments, int total);

        void onError(int pageNo);
    }

    private String sid;
    private String pid;
    private String commentId;
    private String commentTimeStamp;
    private final boolean isFirst;
    private CommentListener listener;

    public CommentTreeApi(String id, boolean isFirst) {
        this.sid = id;
        this.pid = id;
        this.isFirst = isFirst;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /** The comment whose replies are loaded (empty: the document's own comments). */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTimeStamp(String commentTimeStamp) {
        this.commentTimeStamp = commentTimeStamp;
    }

    public void setId(String sid, String pid) {
        this.sid = sid;
        this.pid = pid;
    }

    public void queryCommentList(final int page) {
        String parent = commentId == null || commentId.isEmpty() ? pid : commentId;
        QueryCommentsUtils.queryTreeComments(sid, parent, commentId, isFirst, page, commentTimeStamp, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                CommentTreeResult result = JSON.parseObject(response, CommentTreeResult.class);
                if (listener == null) {
                    return;
                }
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    listener.onSuccess(page, result.getData().getResults(), result.getData().getTotal());
                } else {
                    listener.onError(page);
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                if (listener != null) {
                    listener.onError(page);
                }
            }
        });
    }
}
