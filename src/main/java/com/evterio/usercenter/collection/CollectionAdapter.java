/*
 * RecyclerView adapter that shows CollectionModel rows as CollectionItemView cells and, on tap,
 * opens a detail screen chosen by the model's type. Each bound view carries its model as the view
 * tag. One shared click listener reads that tag back and builds a Bundle keyed by DOC_ID or
 * LIVE_ID, holding the model's beFollowedId.
 */
package com.evterio.usercenter.collection;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.usercenter.model.CollectionModel;
import com.zenbefen.evterio.base.router.Router;

import java.util.ArrayList;

public class CollectionAdapter extends RecyclerView.Adapter {

    private ArrayList<CollectionModel> data;

    /**
     * The list is created lazily, so callers such as the fragment can clear it before any page has
     * arrived.
     */
    public ArrayList<CollectionModel> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * The first call keeps the passed list itself, and later calls append to it, so pages
     * accumulate: a page of 10 items followed by a page of 4 gives 14 rows.
     */
    public void setData(ArrayList<CollectionModel> data) {
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CollectionItemView collectionItemView = new CollectionItemView(parent.getContext());
        return new CollectionViewHolder(collectionItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (view instanceof CollectionItemView) {
            ((CollectionItemView) view).setData(data.get(position));
            view.setOnClickListener(onClickListener);
            // The shared listener reads this tag on click, so it must be reset on every bind,
            // because recycled views are reused for other positions.
            view.setTag(data.get(position));
        }
    }


    private class CollectionViewHolder extends RecyclerView.ViewHolder {

        public CollectionViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CollectionModel collectionModel = (CollectionModel) v.getTag();
            if (collectionModel != null) {
                String type = collectionModel.getType();
                // Types other than CLOUDTYPE, LIVETYPE and VIDEO fall through with no navigation.
                if ("CLOUDTYPE".equals(type)) {
                    String id = collectionModel.getBeFollowedId();
                    Bundle bundle = new Bundle();
                    bundle.putString("DOC_ID", id);
                    Router.launchMediaNumNewsActivity(v.getContext(), bundle, false);
                } else if ("LIVETYPE".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("LIVE_ID", collectionModel.getBeFollowedId());
                    Router.launchLiveDetailActivity(v.getContext(), bundle, false);
                } else if ("VIDEO".equals(type)) {
                    String id = collectionModel.getBeFollowedId();
                    Bundle bundle = new Bundle();
                    bundle.putString("DOC_ID", id);
                    Router.launchVideodetailActivity(v.getContext(), bundle, false);
                }
            }
        }
    };


}
