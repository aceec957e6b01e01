/*
 * Shows one paged list of collection entries for a given type, with a title bar whose navigation
 * button finishes the hosting activity. Paging enters through requestData, which forwards the page
 * and type to CollectionApi. The listener installed in init then either resets the adapter for
 * page 1 or appends later pages, and reports the page size to hasMoreData. That listener
 * dereferences the adapter field, which only getAdapter assigns, so getAdapter must have run
 * before any result arrives.
 */
package com.evterio.usercenter.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.model.CollectionModel;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.ArrayList;

public class CollectionFragment extends BaseRecyclerViewFragment {

    private String titleStr;
    private CollectionApi collectionApi;
    private CollectionAdapter adapter;
    private String type;

    public CollectionFragment() {

    }

    public static Fragment newInstance(String titleStr,String type) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putString("title", titleStr);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        // Reads the keys newInstance wrote; getArguments would be null if the fragment were
        // created through the bare constructor without newInstance.
        titleStr = getArguments().getString("title");
        type = getArguments().getString("type");
    }




    @Override
    protected boolean init() {
        collectionApi = new CollectionApi();
        collectionApi.setListener(new CollectionApi.CollectionListener() {
            @Override
            public void onResult(int currentPage, ArrayList<CollectionModel> collectionModelArrayList) {
                if(collectionModelArrayList != null && collectionModelArrayList.size() >0){
                    recyclerView.setVisibility(View.VISIBLE);
                    // A non-empty page 1 means a refresh: the old rows are cleared first, so
                    // setData appends to an empty list rather than after stale rows.
                    if (currentPage == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        requestComplete();
                    }
                    adapter.setData(collectionModelArrayList);
                    hasMoreData(collectionModelArrayList.size(), currentPage);
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty or failed first page clears the list and hides the RecyclerView in
                    // favour of the empty state. An empty later page only passes a count of zero
                    // to hasMoreData and leaves the loaded rows in place.
                    if (currentPage == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        requestEmpty();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        hasMoreData(0, currentPage);
                    }
                }
            }
        });
        return super.init();
    }


    @Override
    public void requestData(int currentPage) {
        collectionApi.queryCollectionList(currentPage, type);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        this.adapter = new CollectionAdapter();
        return adapter;
    }

    @Override
    public int getTitleVisible() {
        // The click listener and the title text are set as side effects of being asked for the
        // title bar's visibility, so titleStr must already have been read from the arguments by
        // then.
        setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView title = commonTitle.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(titleStr);
        return View.VISIBLE;
    }
}
