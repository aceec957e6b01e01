package com.evterio.shortvideo.event;

/**
 * Switch the short-video pager to page switchPage (0: the video, 1: its author).
 */
public class SwitchPageEvent {
    public int switchPage;
}
