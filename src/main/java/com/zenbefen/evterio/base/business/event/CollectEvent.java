/*
 * Holds one public integer field, which defaults to zero until assigned.
 */
package com.zenbefen.evterio.base.business.event;

public class CollectEvent {
    public int add;
}
