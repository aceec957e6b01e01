/*
 * Event holder pairing a play flag with a tab name; isPlay defaults to false and tabName to null.
 */
package com.zenbefen.evterio.base.business.event;

public class PlayEvent {
    public boolean isPlay;

    public String tabName;
}
