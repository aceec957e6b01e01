package com.evterio.shortvideo.event;

/**
 * The short-video pager changed page: playState 1 when the video page shows, 2 when it left.
 */
public class PlayOrPauseEvent {
    public int playState;
}
