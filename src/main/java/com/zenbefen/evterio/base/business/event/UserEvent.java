/*
 * Event holder with a fansId string and an isOfficial flag, null and false until set.
 */
package com.zenbefen.evterio.base.business.event;

public class UserEvent {
    /**
     * 媒体号粉丝Id
     */
    public String fansId;
    public boolean isOfficial;
}
