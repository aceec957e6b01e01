/*
 * A marker interface with no methods, used as the listener type of
 * LocationManager.getGDLocationInfo.
 */
package com.zenbefen.evterio.base.manager.location;

public interface GdLocationInfoListener  {
}
