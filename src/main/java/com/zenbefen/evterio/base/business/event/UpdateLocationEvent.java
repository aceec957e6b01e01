/*
 * Holds two public string fields, both null until a caller assigns them.
 */
package com.zenbefen.evterio.base.business.event;

public class UpdateLocationEvent {

    /**城市名称**/
    public String locationCity;
    /**地名**/
    public String locationAddress;

}
