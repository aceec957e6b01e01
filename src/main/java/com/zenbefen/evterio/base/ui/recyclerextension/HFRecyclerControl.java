package com.zenbefen.evterio.base.ui.recyclerextension;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a list's adapter inside an HFRecyclerAdapter, so that header and footer views (the paging
 * footer) can stand around its rows.
 */
public class HFRecyclerControl {

    private HFRecyclerAdapter hfAdapter;

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        hfAdapter = new HFRecyclerAdapter(adapter);
        recyclerView.setAdapter(hfAdapter);
    }

    public HFRecyclerAdapter getHFAdapter() {
        return hfAdapter;
    }
}
