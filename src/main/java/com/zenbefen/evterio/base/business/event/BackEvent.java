/*
 * Event holder with one public int, page, which stays 0 until the sender sets it.
 */
package com.zenbefen.evterio.base.business.event;

public class BackEvent {
    public int page;
}
