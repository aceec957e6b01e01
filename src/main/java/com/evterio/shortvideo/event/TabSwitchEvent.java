/*
 * Immutable EventBus message carrying a tab position, fixed at construction.
 */
package com.evterio.shortvideo.event;

/**
 *  切换tab事件通知
 *
 */
public class TabSwitchEvent {
    private int  position;
    public TabSwitchEvent(int position){
        this.position = position;
    }

    public int  getPosition(){
        return position;
    }
}
