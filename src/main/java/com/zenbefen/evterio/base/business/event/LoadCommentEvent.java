/*
 * Holds one public integer type field, which defaults to zero until assigned.
 */
package com.zenbefen.evterio.base.business.event;

public class LoadCommentEvent {
    public int type;
}
