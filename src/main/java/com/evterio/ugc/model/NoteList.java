/*
 * Holds one page of posts; results stays null until it is set or filled from a parsed answer.
 */
package com.evterio.ugc.model;

import com.zenbefen.evterio.base.business.model.BaseDoc;
import java.util.List;

/**
 * A page of tip-offs (posts).
 */
public class NoteList extends BaseDoc {

    private List<UgcModel> results;

    public List<UgcModel> getResults() {
        return results;
    }

    public void setResults(List<UgcModel> results) {
        this.results = results;
    }
}
