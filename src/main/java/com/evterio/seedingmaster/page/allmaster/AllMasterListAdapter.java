/*
 * Feeds LabelModel entries into a RecyclerView with one MasterView per item, and opens the master
 * detail screen when an item is tapped. The list grows by pages appended through setModuleModels.
 * A single shared click listener finds the tapped entry from the position stored in the view's
 * tag. Before launching, it writes that position and the item's counts into the FocusCountApi
 * singleton so the host screen can patch the item when it resumes.
 */
package com.evterio.seedingmaster.page.allmaster;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.page.masterdetail.MasterDetailActivity;
import com.zenbefen.evterio.base.business.FocusCountApi;
import com.zenbefen.evterio.base.business.model.LabelModel;

import java.util.ArrayList;
import java.util.List;

public class AllMasterListAdapter extends RecyclerView.Adapter {
    private List<LabelModel> moduleModels;
    private String moduleNamePinyin;

    public void setModuleNamePinyin(String moduleNamePinyin) {
        this.moduleNamePinyin = moduleNamePinyin;
    }

    public List<LabelModel> getModuleModels() {
        if (moduleModels == null) {
            moduleModels = new ArrayList<>();
        }
        return moduleModels;
    }

    /**
     * A null argument drops the list, so getItemCount reports 0 and the next getModuleModels call
     * creates an empty list. A non-null page is appended to the existing list, which the fragment
     * creates through getModuleModels before its first append.
     */
    public void setModuleModels(List<LabelModel> beans) {
        if (beans == null) {
            moduleModels = beans;
        } else {
            moduleModels.addAll(beans);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MasterView masterView = new MasterView(parent.getContext());
        return new MasterViewHolder(masterView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MasterView masterView = (MasterView) holder.itemView;
        LabelModel model = moduleModels.get(position);
        masterView.setData(model);
        // One listener serves every item, so the position tag set next is the only link from a
        // tapped view back to its entry.
        masterView.setOnClickListener(listener);
        masterView.setTag(position);
    }

    /**
     * The view count handed over is pv + 1; for example, pv 41 stores 42, counting the visit being
     * opened. The refresh flag and position let the list fragment overwrite that item's counts on
     * return.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position >= 0) {
                LabelModel labelModel = moduleModels.get(position);
                labelModel.setPosition(position);
                if (labelModel != null) {
                    MasterDetailActivity.launch(v.getContext(), labelModel.getLabelId(), 1, moduleNamePinyin);
                    FocusCountApi.getInstance().setRefreshItem(true);
                    FocusCountApi.getInstance().setItemPosition(labelModel.getPosition());
                    FocusCountApi.getInstance().setFocusCount(labelModel.getBefollowNum());
                    FocusCountApi.getInstance().setViewCount(labelModel.getPv() + 1);
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return moduleModels == null ? 0 : moduleModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each position its own view type, so a holder is reused only
        // for the same position.
        return position;
    }

    public class MasterViewHolder extends RecyclerView.ViewHolder {

        public MasterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
