package com.evterio.news.event;

/**
 * A preview video was picked: the live page plays it.
 */
public class VideoPlayEvent {
    public String videoPath;
    public String imgUrl;
}
