/*
 * Feeds a RecyclerView with UgcItemView rows built in code, one row for each UgcModel in
 * mMessageList. Binding hands the model to the row and sets a row click. The click records the
 * position and the UGC page in ViewCountApi, turns the model into JSON with fastjson and opens
 * PostingDetailActivity with the page type set through setPageType.
 */
package com.evterio.ugc.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.ugc.model.UgcModel;
import com.evterio.ugc.ugcdetail.PostingDetailActivity;
import com.zenbefen.evterio.base.business.ViewCountApi;

import java.util.ArrayList;
import java.util.List;

public class UgcListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private String pageType;
    private String TAG = "HomeCircleAdapter";
    private Context mContext;
    protected LayoutInflater mInflater;
    private List<UgcModel> mMessageList;
    private View.OnClickListener listener;

    public UgcListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Creates an empty list on first access, so callers never receive null from here.
     */
    public List<UgcModel> getmMessageList() {
        if (mMessageList == null) {
            mMessageList = new ArrayList<>();
        }
        return mMessageList;
    }

    /**
     * The first call adopts the caller's list itself, not a copy, so later calls append into that
     * same list; each call ends with a full refresh.
     */
    public void setmMessageList(List<UgcModel> dataList) {
        if (mMessageList == null) {
            mMessageList = dataList;
        }else {
            mMessageList.addAll(dataList);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is the same code-built view, so viewType is not used; rows fill the width and
        // wrap their height.
        View itemView = new UgcItemView(mContext);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.itemView instanceof UgcItemView) {
            UgcItemView itemView = (UgcItemView) holder.itemView;
            // The list is non-null here, because getItemCount returns 0 while it is null and no
            // rows get bound.
            final UgcModel ugcModel = mMessageList.get(position);
            itemView.setData(ugcModel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when the row was bound.
                    ViewCountApi.getInstance().setItemPosition(position);
                    ViewCountApi.getInstance().setPage(ViewCountApi.UGC_FRAGMENT);
                    String message = JSON.toJSONString(ugcModel);
                    PostingDetailActivity.launch(view.getContext(), message, "content", pageType);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an appended page keeps the earlier rows' ids.
        return position;
    }

    @Override
    public int getItemCount() {
        if (mMessageList == null) return 0;
        return mMessageList.size();
    }


    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
