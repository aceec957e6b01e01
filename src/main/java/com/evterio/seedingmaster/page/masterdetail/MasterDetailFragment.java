/*
 * Lists a master's notes through the base fragment's paging. init builds a MasterDetailApi for the
 * LABEL_INFO id, and requestData asks it for a page. Its listener writes into the adapter that
 * getAdapter creates, so getAdapter must have run before any reply arrives. Page 1 replaces the
 * list, later pages append, and an error decides between the empty view and the end of paging.
 */
package com.evterio.seedingmaster.page.masterdetail;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.evterio.base.business.model.ModuleModel;
import com.zenbefen.evterio.base.business.model.PostModel;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.List;

/**
 * A master's (达人) notes, page by page, with their like counts.
 */
public class MasterDetailFragment extends BaseRecyclerViewFragment {

    /**
     * These are argument keys filled by newInstance.
     */
    private static final String LABEL_INFO = "LABEL_INFO";
    private static final String LABEL_TYPE = "LABEL_TYPE";
    private static final String NAME_PINYIN = "NAME_PINYIN";

    private MasterDetailApi api;
    private MasterDetailAdapter adapter;

    public static MasterDetailFragment newInstance(String id, int labelType, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(LABEL_INFO, id);
        bundle.putInt(LABEL_TYPE, labelType);
        bundle.putString(NAME_PINYIN, name);
        MasterDetailFragment fragment = new MasterDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean init() {
        // The api is bound to the LABEL_INFO id for the fragment's lifetime.
        api = new MasterDetailApi(getArguments().getString(LABEL_INFO));
        api.setListener(new MasterDetailApi.MasterNoteListener() {
            @Override
            public void onSuccess(int page, List<PostModel> posts) {
                // On a first page the refresh is ended and old rows are dropped, so a refresh
                // replaces the list instead of appending.
                if (page == 1) {
                    requestComplete();
                    adapter.getShowModelList().clear();
                }
                adapter.getShowModelList().addAll(posts);
                // The base class gets the batch size and page number to decide whether paging goes
                // on.
                hasMoreData(posts.size(), page);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int page) {
                // An empty page comes here too: the first shows the empty view, a later one ends
                // the paging.
                if (page == 1) {
                    adapter.getShowModelList().clear();
                    adapter.notifyDataSetChanged();
                    requestEmpty();
                } else {
                    hasMoreData(0, page);
                }
            }

            @Override
            public void onDetail(ModuleModel moduleModel) {
            }
        });
        return false;
    }

    @Override
    public void requestData(int page) {
        api.queryPost4page(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        adapter = new MasterDetailAdapter(getActivity());
        // The label type argument is handed to the adapter for how it shows each note.
        adapter.setLabelType(getArguments().getInt(LABEL_TYPE));
        return adapter;
    }
}
