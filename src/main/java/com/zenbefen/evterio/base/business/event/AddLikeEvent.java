/*
 * Plain event holder with one public int, add, set by the sender and read by whoever receives it.
 */
package com.zenbefen.evterio.base.business.event;

public class AddLikeEvent {
    public int add;
}
