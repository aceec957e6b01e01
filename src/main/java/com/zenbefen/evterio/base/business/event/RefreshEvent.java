/*
 * Event holder with one int, refresh; REFRESH_TYPE is 0, the same as the field's default value.
 */
package com.zenbefen.evterio.base.business.event;

public class RefreshEvent {
    public static final int REFRESH_TYPE = 0;

    public int refresh;
}
