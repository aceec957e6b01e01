/*
 * Plain mutable holder of the ID, type, user ID and name passed to IInteract's view-count calls.
 */
package com.zenbefen.evterio.base.service.interact;

public class PvInfo {

    public String id;

    public String type;

    public String userId;

    public String name;

}
