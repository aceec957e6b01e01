package com.zenbefen.evterio.base.service;

/**
 * Comment service: deletes one of the user's comments.
 */
public interface IComment {

    void deleteComment(String params, CommentDeleteCallback callback);

    /** Whether the server deleted the comment. */
    interface CommentDeleteCallback {
        void onDelete(boolean success);
    }
}
