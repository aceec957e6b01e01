package com.evterio.comment_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.evterio.base.business.model.CommentInfo;

/**
 * The comment panel of the detail pages: a title with the number of comments and a close
 * button, the comment list, and a line to write a comment. Tapping a comment's replies hands
 * that comment to the page (CommentListCallBack) so that an answer goes to it.
 */
public class CommentTreeListLayout extends LinearLayout {

    /** The panel was closed. */
    public interface CloseListener {
        void close();
    }

    /** The page follows the panel: the comment being answered, and the counts. */
    public interface CommentListCallBack {
        void setLzCommentInfo(CommentInfo commentInfo);

        void secondCreateComment(CommentInfo commentInfo);

        void updateCommentList(int total, int position, String commentId);
    }

    /** The answer target goes back to the document itself. */
    public interface ResetBeComment {
        void resetBeComment();
    }

    /** The "write a comment" line was tapped. */
    public interface AddCommentOrRecallListener {
        void onAdd();
    }

    private final TextView title;
    private final TextView addComment;
    private final CommentListFirstLayout firstLayout;
    private CloseListener closeListener;
    private CommentListCallBack commentListCallBack;
    private ResetBeComment resetBeComment;
    private AddCommentOrRecallListener addCommentOrRecallListener;
    private String docId;

    public CommentTreeListLayout(Context context) {
        this(context, null);
    }

    public CommentTreeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        title = new TextView(context);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.END);
        close.setOnClickListener(v -> {
            if (resetBeComment != null) {
                resetBeComment.resetBeComment();
            }
            if (closeListener != null) {
                closeListener.close();
            }
        });
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(close);
        addView(header);
        firstLayout = new CommentListFirstLayout(context);
        firstLayout.setCallBack(new CommentListFirstLayout.CallBack() {
            @Override
            public void updateNumStatus(int count) {
                setCommentsTotal(count);
                if (commentListCallBack != null) {
                    commentListCallBack.updateCommentList(count, 0, docId);
                }
            }

            @Override
            public void showSecondLayout(CommentInfo commentInfo) {
                if (commentListCallBack != null) {
                    commentListCallBack.setLzCommentInfo(commentInfo);
                    commentListCallBack.secondCreateComment(commentInfo);
                }
            }
        });
        addView(firstLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addComment = new TextView(context);
        addComment.setText(com.evterio.add_comment.R.string.comment_hint);
        addComment.setOnClickListener(v -> {
            if (addCommentOrRecallListener != null) {
                addCommentOrRecallListener.onAdd();
            }
        });
        addComment.setVisibility(GONE);
        addView(addComment);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setCommentListCallBack(CommentListCallBack callBack) {
        this.commentListCallBack = callBack;
    }

    public void setResetBeComment(ResetBeComment resetBeComment) {
        this.resetBeComment = resetBeComment;
    }

    public void setAddCommentOrRecallListener(AddCommentOrRecallListener listener) {
        this.addCommentOrRecallListener = listener;
    }

    public void setBottomAddCommentLayoutVisibility(boolean visible) {
        addComment.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The document whose comments are shown (mediaId: its author, who may delete them). */
    public void setFirstDocData(String docId, String mediaId, boolean hasDelete) {
        this.docId = docId;
        firstLayout.setDocData(docId, mediaId, hasDelete);
    }

    /** Answers go to this comment now. */
    public void setSecondCommentInfo(CommentInfo commentInfo, String docId, String mediaId, boolean hasDelete, boolean isSelf) {
        if (commentListCallBack != null) {
            commentListCallBack.setLzCommentInfo(commentInfo);
        }
    }

    public void setCommentsTotal(int total) {
        title.setText("全部评论(" + total + ")");
    }

    /** Loads the comments again (after one was added). */
    public void startRefesh(int type) {
        firstLayout.requestData(1);
    }

    public void setViewWH(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }

    /** The panel fills the height below the player (height less top). */
    public void setViewWH(int height, int top) {
        setViewWH(height - top);
    }
}
