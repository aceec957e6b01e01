/*
 * Plain event holder with two public strings, status and userId, both null until the sender sets
 * them.
 */
package com.zenbefen.evterio.base.business.event;

public class AttentionEvent {
    public String status;

    public String userId;
}
