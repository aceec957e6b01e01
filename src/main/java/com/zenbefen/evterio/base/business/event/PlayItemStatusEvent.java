/*
 * Same two fields as PlayEvent, a tab name and a play flag, defaulting to null and false.
 */
package com.zenbefen.evterio.base.business.event;

public class PlayItemStatusEvent {
    public String tabName;
    public boolean isPlay;
}
