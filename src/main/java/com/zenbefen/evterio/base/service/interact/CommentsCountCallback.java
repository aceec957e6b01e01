/*
 * Callback for IInteract.queryCommentsCount, handed the total comment count as one int.
 */
package com.zenbefen.evterio.base.service.interact;

public interface CommentsCountCallback {
    void allCommentsCount(int commentsCount);
}
