/*
 * Describes one display row that is either a master entry holding a list of LabelModel modules or
 * a note holding one PostModel; the type field tells which payload applies.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.LabelModel;
import com.zenbefen.evterio.base.business.model.PostModel;

import java.util.List;

public class SeedingMasterShowModel {
    /**
     * An unset type stays 0 and so reads as TYPE_MASTER.
     */
    public static final int TYPE_MASTER = 0;
    public static final int TYPE_NOTE = 1;
    private List<LabelModel> moduleModels;
    private int type;
    private PostModel postModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LabelModel> getModuleModels() {
        return moduleModels;
    }

    public void setModuleModels(List<LabelModel> beans) {
        this.moduleModels = beans;
    }

    public PostModel getPostModel() {
        return postModel;
    }

    public void setPostModel(PostModel postModel) {
        this.postModel = postModel;
    }
}
