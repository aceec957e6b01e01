/*
 * Lays out the sub-models of one Model as a topic block: up to five fixed tiles sized from the
 * screen width, then a vertical RecyclerView for the rest. The constructor inflates the layout,
 * sets up the list with an 8dp gap under each row, and sizes the tiles once. setSrc stores the
 * isClear flag that setData reads, so it must run before setData for the flag to apply. setData
 * uses its index argument to choose whether the tiles or the list show the models, then hands
 * whatever remains in modelsList to the adapter.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.adapter.ItemNewTopicAdapter;
import com.evterio.news.widget.NewTopicItemView;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemNewTopicView  extends LinearLayout {
    /**
     * The five tiles are filled in order, one per sub-model; each must sit in a RelativeLayout
     * parent, because setWidHeight casts their layout params.
     */
    private NewTopicItemView itemView1,itemView2,itemView3,itemView4,itemView5;

    private RecyclerView mRecyclerView;
    private ItemNewTopicAdapter mAdapter;
    /**
     * Working copy of the current Model's sub-models, cleared on each setData; after the tiles
     * take their share it holds what the adapter shows.
     */
    private List<Model> modelsList;
    private String src;
    private boolean isClear;

    public ItemNewTopicView(Context context) {
        this(context, null);
    }

    public ItemNewTopicView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_commonlist_item_new_topic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        modelsList = new ArrayList<>();

        itemView1 = findViewById(R.id.fl_item1);
        itemView2 = findViewById(R.id.fl_item2);
        itemView3 = findViewById(R.id.fl_item3);
        itemView4 = findViewById(R.id.fl_item4);
        itemView5 = findViewById(R.id.fl_item5);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setFocusable(false);
        mAdapter = new ItemNewTopicAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp below every row, the last one included.
                outRect.bottom = DPUtils.dp2px(8);
            }
        });

        // Sizing runs once here, from the screen width at construction; a later width change does
        // not resize the tiles.
        setWidHeight(context);
    }

    /**
     * Worked example at 1080px wide and density 3: tile 1 is 1080-96=984px wide and 393px tall
     * (984*0.4). The paired tiles share 1080-120=960px as 189/339 and 150/339, which sum to one:
     * 535px by 294px and 424px by 293px, so the heights in a pair nearly match. Multiplying before
     * the integer division keeps the fractions.
     */
    private void setWidHeight(Context context){
        int screenWidth = DPUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView1.getLayoutParams();
        layoutParams.width = screenWidth - DPUtils.dp2px(32);
        layoutParams.height = (int)(layoutParams.width*0.4);
        itemView1.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) itemView2.getLayoutParams();
        layoutParams1.width = (screenWidth - DPUtils.dp2px(40))*189/339;
        layoutParams1.height = (int)(layoutParams1.width*0.55);
        itemView2.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) itemView3.getLayoutParams();
        layoutParams2.width = (screenWidth - DPUtils.dp2px(40))*150/339;
        layoutParams2.height = (int)(layoutParams2.width*0.693);
        itemView3.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) itemView4.getLayoutParams();
        layoutParams3.width = (screenWidth - DPUtils.dp2px(40))*150/339;
        // layoutParams2.width comes from the same formula as layoutParams3.width, so tile 4 gets
        // tile 3's height.
        layoutParams3.height = (int)(layoutParams2.width*0.693);
        itemView4.setLayoutParams(layoutParams3);


        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) itemView5.getLayoutParams();
        layoutParams4.width = (screenWidth - DPUtils.dp2px(40))*189/339;
        // Likewise, layoutParams1.width equals layoutParams4.width, which gives tile 5 the height
        // of tile 2.
        layoutParams4.height = (int)(layoutParams1.width*0.55);
        itemView5.setLayoutParams(layoutParams4);
    }

    /**
     * src is only stored here; isClear decides whether setData first empties the adapter's current
     * list.
     */
    public void setSrc(String src,boolean isClear) {
        this.src = src;
        this.isClear = isClear;
    }

    /**
     * Replaces the shown sub-models. With index 0, the tiles take the first five and the list
     * takes any rest; with any other index, all tiles are hidden and every sub-model goes to the
     * list.
     */
    public void setData(Model model,int index) {
        modelsList.clear();
        // With isClear set, the adapter's old list is emptied and redrawn before the new models
        // are copied in.
        if(isClear) {
            mAdapter.getModels().clear();
            mAdapter.notifyDataSetChanged();
        }
        modelsList.addAll(model.getSubModels());
        int size = modelsList.size();
        // With index 0 and no sub-models, none of the size branches runs, so tile and list
        // visibility stay as the previous bind left them and the adapter receives an empty list.
        if (index == 0) {
            // For one to five sub-models the list is hidden, but the adapter below still receives
            // all of them.
            if(size == 1){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(GONE);
                itemView3.setVisibility(GONE);
                itemView4.setVisibility(GONE);
                itemView5.setVisibility(GONE);
                mRecyclerView.setVisibility(GONE);

                itemView1.setData(modelsList.get(0));
            }else if(size == 2){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(VISIBLE);
                itemView3.setVisibility(GONE);
                itemView4.setVisibility(GONE);
                itemView5.setVisibility(GONE);
                mRecyclerView.setVisibility(GONE);

                itemView1.setData(modelsList.get(0));
                itemView2.setData(modelsList.get(1));
            }else if(size == 3){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(VISIBLE);
                itemView3.setVisibility(VISIBLE);
                itemView4.setVisibility(GONE);
                itemView5.setVisibility(GONE);
                mRecyclerView.setVisibility(GONE);

                itemView1.setData(modelsList.get(0));
                itemView2.setData(modelsList.get(1));
                itemView3.setData(modelsList.get(2));
            }else if(size == 4){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(VISIBLE);
                itemView3.setVisibility(VISIBLE);
                itemView4.setVisibility(VISIBLE);
                itemView5.setVisibility(GONE);
                mRecyclerView.setVisibility(GONE);

                itemView1.setData(modelsList.get(0));
                itemView2.setData(modelsList.get(1));
                itemView3.setData(modelsList.get(2));
                itemView4.setData(modelsList.get(3));
            }else if(size == 5){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(VISIBLE);
                itemView3.setVisibility(VISIBLE);
                itemView4.setVisibility(VISIBLE);
                itemView5.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);

                itemView1.setData(modelsList.get(0));
                itemView2.setData(modelsList.get(1));
                itemView3.setData(modelsList.get(2));
                itemView4.setData(modelsList.get(3));
                itemView5.setData(modelsList.get(4));
            }else if(size > 5){
                itemView1.setVisibility(VISIBLE);
                itemView2.setVisibility(VISIBLE);
                itemView3.setVisibility(VISIBLE);
                itemView4.setVisibility(VISIBLE);
                itemView5.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(VISIBLE);

                itemView1.setData(modelsList.get(0));
                itemView2.setData(modelsList.get(1));
                itemView3.setData(modelsList.get(2));
                itemView4.setData(modelsList.get(3));
                itemView5.setData(modelsList.get(4));

                // the first five are shown above, the rest go to the list
                for (int i = 0; i< 5;i++){
                    // With eight sub-models, removing index 0 five times leaves the former items
                    // 5, 6 and 7 for the adapter.
                    modelsList.remove(0);
                }
            }


        }else {
            itemView1.setVisibility(GONE);
            itemView2.setVisibility(GONE);
            itemView3.setVisibility(GONE);
            itemView4.setVisibility(GONE);
            itemView5.setVisibility(GONE);

            mRecyclerView.setVisibility(VISIBLE);
        }
        // The adapter gets modelsList as trimmed above, followed by a full redraw.
        mAdapter.setModels(modelsList);
        mAdapter.notifyDataSetChanged();
    }

}
