/*
 * Event holder with two flags that default to false and an int color that defaults to 0.
 */
package com.zenbefen.evterio.base.business.event;

public class StatusBarEvent {
    public boolean change = false;

    public boolean darkStatusBar = false;

    public int color;
}
