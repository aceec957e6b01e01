/*
 * Lists top-news titles with a 1-based rank, colors the first three ranks differently from the
 * rest and forwards row taps to an OnItemClickBack. The backing list is created lazily. After the
 * first setData call, later calls append to the same list, and callers must call
 * notifyDataSetChanged themselves.
 */
package com.evterio.news.page.search;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.SearchTopNewsModel;

import java.util.ArrayList;
import java.util.List;

public class SearchTopNewsAdapter extends RecyclerView.Adapter<SearchTopNewsAdapter.TopNewsHolderView> {

    private OnItemClickBack clickBack;
    private List<SearchTopNewsModel> data;

    @Override
    public TopNewsHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.fehome_top_search_content_item,null);
        return new TopNewsHolderView(view);
    }

    @Override
    public void onBindViewHolder(TopNewsHolderView holder, int position) {
        final SearchTopNewsModel infoModel = data.get(position);
        // Ranks start at 1: position 0..2 gives ranks 1..3 and the first color, and position 3
        // gives rank 4 and the second color.
        int number = position + 1;
        if (number < 4){
            holder.tvNum.setTextColor(Color.parseColor("#DB5C57"));
        }else {
            holder.tvNum.setTextColor(Color.parseColor("#6E6E6E"));
        }
        // Concatenating with "" passes a String, so the TextView shows the number instead of
        // looking up a resource id with setText(int).
        holder.tvNum.setText("" + number);
        holder.tvContent.setText(infoModel.getTitle());
        // The listener captures this row's model. Taps are dropped while no callback is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickBack != null){
                    clickBack.onClickItem(infoModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * The first call keeps the caller's own list as the backing list; later calls add into that
     * same list.
     */
    public void setData(List<SearchTopNewsModel> rootList) {
        if (data == null){
            data = rootList;
        }else {
            data.addAll(rootList);
        }
    }

    /**
     * Never returns null. TopHistoryView checks the size of the returned list to decide whether
     * any top news is present.
     */
    public List<SearchTopNewsModel> getData(){
        if (data == null){
            data = new ArrayList<>();
        }
      return data;
    }

    public void setClickBack(OnItemClickBack clickBack) {
        this.clickBack = clickBack;
    }


    public class TopNewsHolderView extends RecyclerView.ViewHolder{
        private TextView tvNum;
        private TextView tvContent;

        public TopNewsHolderView(View itemView) {
            super(itemView);
            this.tvNum = itemView.findViewById(R.id.item_top_num);
            this.tvContent = itemView.findViewById(R.id.item_top_content);
        }
    }

    public interface OnItemClickBack{
        void onClickItem(SearchTopNewsModel infoModel);
    }
}
