package com.evterio.shortvideo.event;

/**
 * Back was pressed on the video page: the video page closes itself.
 */
public class CloseBackEvent {
}
