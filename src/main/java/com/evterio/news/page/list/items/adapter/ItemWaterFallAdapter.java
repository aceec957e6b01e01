/*
 * Feeds a waterfall list in which each Model becomes either a short-video view or a topic view,
 * chosen by its src. getItemViewType picks the type and onCreateViewHolder builds the matching
 * custom view. Both bind methods cast itemView back to that view and pass the model on; the
 * short-video view also gets the whole list, the position, the isClear flag and this adapter.
 */
package com.evterio.news.page.list.items.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.WaterFallShortVideoViewHolder;
import com.evterio.news.page.list.items.WaterFallTopicViewHolder;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemWaterFallAdapter extends RecyclerView.Adapter<ItemWaterFallAdapter.ViewHoler> {

    private List<Model> models;

    private boolean isClear;

    public List<Model> getModels() {
        if(models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * A null is ignored, so the previous list stays in place; otherwise the list is replaced, not
     * appended to.
     */
    public void setModels(List<Model> models) {
        if(models != null) {
            this.models = models;
        }
    }
    /**
     * The flag is read at bind time and handed to the short-video view, so it only reaches views
     * bound after it is set.
     */
    public void setClear(boolean isClear){
        this.isClear = isClear;
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View itemView = new WaterFallShortVideoViewHolder(parent.getContext());
                // The gray setting is read only when a holder is created; views created earlier
                // are not rechecked here.
                boolean appPutGray = SpManager.getInstance().get("APP_PUT_GRAY_KEY", false);
                if (appPutGray) {
                    ViewUtils.setViewGray(itemView);
                }
                return new ViewHoler(itemView);
            case 3:
                itemView = new WaterFallTopicViewHolder(parent.getContext());
                return new ViewHoler(itemView);
            default:
                // Any type other than 1 or 3 gets a plain inflated view that neither bind method
                // fills.
                itemView = View.inflate(parent.getContext(), R.layout.fehome_commonlist_item_none, null);
                return new ViewHoler(itemView);

        }
    }

    @Override
    public void onBindViewHolder(ViewHoler holer, int position) {
        Model model = models.get(position);
        int itemType = holer.getItemViewType();
        switch (itemType) {
            case 1:
               ((WaterFallShortVideoViewHolder)holer.itemView).setData(model, models, position, isClear, this);
                break;
            case 3:
                ((WaterFallTopicViewHolder)holer.itemView).setData(model, position);
                break;
        }
    }

    @Override
    public void onBindViewHolder(ViewHoler holer, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise the payloads reach the short-video
        // view for a partial update, while a topic view is simply rebound.
        if(payloads.isEmpty()) {
            onBindViewHolder(holer, position);
        }else {
            Model model = models.get(position);
            int itemType = holer.getItemViewType();
            switch (itemType) {
                case 1:
                    ((WaterFallShortVideoViewHolder)holer.itemView).setData(model, models, position, isClear, this, payloads);
                    break;
                case 3:
                    ((WaterFallTopicViewHolder)holer.itemView).setData(model, position);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return models == null ?  0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(models != null) {
            Model model = models.get(position);
            // A src of "3" selects the topic view, and every other value, null included, selects
            // the short-video view; -1 is returned only when there is no list, and then the item
            // count is also zero.
            if("3".equals(model.getSrc())) {
                return 3;
            }
            return 1;
        }
        return -1;
    }

    public class ViewHoler extends RecyclerView.ViewHolder {
        public ViewHoler(View itemView) {
            super(itemView);
        }
    }

}
