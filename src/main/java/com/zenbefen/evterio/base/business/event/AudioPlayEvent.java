/*
 * Event holder whose type field should hold COMPLETE, PLAY or PAUSE; its default of 0 matches none
 * of them.
 */
package com.zenbefen.evterio.base.business.event;

public class AudioPlayEvent {
    public static final int COMPLETE = 1;
    public static final int PLAY = 2;
    public static final int PAUSE = 3;

    /**
     * 1 是播放完成 2 是播放状态 3 是暂停状态
     */
    public int type;
}
