/*
 * Event holder whose single public string, isFollow, is filled by the constructor.
 */
package com.zenbefen.evterio.base.business.event;

public class MediaNumberFollowEvent {
    public String isFollow;


    public MediaNumberFollowEvent(String isFollow) {
        this.isFollow = isFollow;
    }
}
