/*
 * Extends BaseDoc with a results list of MemberModel entries; the setter stores the given
 * reference as is, and the getter returns it.
 */
package com.evterio.seedingmaster.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import com.zenbefen.evterio.base.business.model.MemberModel;

import java.util.List;

public class MembersManagerModel extends BaseDoc {
    private List<MemberModel> results;

    public List<MemberModel> getResults() {
        return results;
    }

    public void setResults(List<MemberModel> results) {
        this.results = results;
    }
}
