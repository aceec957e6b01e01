package com.evterio.news.event;

/**
 * A comment was posted (type 1): the comment lists reload.
 */
public class CommentsUpdateEvent {
    public int type;
}
