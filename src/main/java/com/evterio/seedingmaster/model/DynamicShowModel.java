/*
 * Describes one display row that is either a master entry holding a list of DynamicInfo modules or
 * a note holding a single DynamicInfo; the type field says which.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.DynamicInfo;

import java.util.List;

public class DynamicShowModel {
    /**
     * These are the values for type; an int field starts at 0, so an item whose type was never set
     * counts as TYPE_MASTER.
     */
    public static final int TYPE_MASTER = 0;
    public static final int TYPE_NOTE = 1;
    private List<DynamicInfo> moduleModels;
    private int type;
    private DynamicInfo dynamicInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DynamicInfo> getModuleModels() {
        return moduleModels;
    }

    public void setModuleModels(List<DynamicInfo> beans) {
        this.moduleModels = beans;
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }
}
