/*
 * Shows master labels in a two-column grid and pages them in through ModuleApi, filtering by the
 * module name passed in its arguments. requestData passes the page index to the API, and the
 * listener receives the same page back to decide whether to reset the list or append to it. Clicks
 * go through the adapter, which records the opened item in FocusCountApi; onResume reads those
 * values back to update that item's counts without reloading the list.
 */
package com.evterio.seedingmaster.page.allmaster;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.page.list.ModuleApi;
import com.zenbefen.evterio.base.business.FocusCountApi;
import com.zenbefen.evterio.base.business.model.LabelModel;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.List;

public class AllMasterListFragment extends BaseRecyclerViewFragment {
    private String modelName;
    private static String MODELNAME = "modelName";
    private String moduleNamePinyin;
    private static String MODULE_NAME_PINYIN = "modelNamePinyin";

    private ModuleApi moduleApi;
    private AllMasterListAdapter adapter;

    /**
     * Both values may be null, and they are read back in getDataFromBundle; instances built
     * without this method have no arguments to read.
     */
    public static AllMasterListFragment newInstance(String modelName,String moduleNamePinyin) {
        AllMasterListFragment fragment = new AllMasterListFragment();
        Bundle bundle = new Bundle();
        //通过bundle传值
        bundle.putString(MODELNAME, modelName);
        bundle.putString(MODULE_NAME_PINYIN, moduleNamePinyin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        recyclerView.setBackgroundColor(this.getActivity().getResources().getColor(R.color.white));
        // Two spans, with each item taking one, so the item decoration can tell columns apart by
        // position parity.
        return new GridLayoutManager(this.getActivity(), 2);
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        // Relies on the arguments Bundle set in newInstance; a missing key yields null.
        modelName = getArguments().getString(MODELNAME);
        moduleNamePinyin = getArguments().getString(MODULE_NAME_PINYIN);
    }

    @Override
    protected boolean init() {
        super.init();
        moduleApi = new ModuleApi();
        moduleApi.setListener(moduleListener);
        return false;
    }

    @Override
    public void requestData(int index) {
        // The index is passed through as the page number, and the listener's onSuccess receives it
        // back.
        moduleApi.queryAppModule4page(index, modelName);
    }

    private ModuleApi.ModuleListener moduleListener = new ModuleApi.ModuleListener() {
        @Override
        public void onSuccess(int page, List<LabelModel> labels) {
            // For page 1 with data, the old list is cleared before the new labels are appended,
            // which makes a refresh replace the list instead of extending it. Later pages only
            // append. For example, if page 1 returns 20 labels, the list holds exactly those 20,
            // and page 2 adds its own labels after them.
            if (labels != null && labels.size() > 0) {
                if (page == 1) {
                    requestComplete();
                    adapter.getModuleModels().clear();
                    adapter.notifyDataSetChanged();
                }
                hasMoreData(labels.size(), page);
                adapter.setModuleModels(labels);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty state; an empty later page calls hasMoreData
                // with a size of 0 to report that no more pages follow.
                if (page == 1) {
                    adapter.getModuleModels().clear();
                    adapter.notifyDataSetChanged();
                    requestEmpty();
                } else {
                    hasMoreData(0, page);
                }
            }
        }
    };

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is kept in a field because the listener and onResume both use it. The pinyin
        // module name is passed on so clicks can forward it to the detail screen.
        adapter = new AllMasterListAdapter();
        adapter.setModuleNamePinyin(moduleNamePinyin);
        return adapter;
    }

    @Override
    public boolean isNeedItemDecoration() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This is the adapter position, not a real span index. It matches the column only
                // because every item takes exactly one of the two spans.
                int spanIndex = parent.getChildAdapterPosition(view);
                // Even positions fall in the left column and odd ones in the right. For example,
                // position 4 gets 10dp on the outer left and 7.5dp on the inner right, so two
                // neighbours leave 15dp between the columns. Every item gets a 15dp top gap and no
                // bottom gap.
                if ((spanIndex) % 2 == 0) {
                    outRect.left = DPUtils.dp2px(10f);
                    outRect.top = DPUtils.dp2px(15f);
                    outRect.right = DPUtils.dp2px(7.5f);
                    outRect.bottom = 0;
                } else {
                    outRect.right = DPUtils.dp2px(10f);
                    outRect.top = DPUtils.dp2px(15f);
                    outRect.left = DPUtils.dp2px(7.5f);
                    outRect.bottom = 0;
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs when the user comes back from a detail screen opened by the adapter. The flag is
        // cleared first so the patch is applied once. The stored position must still index the
        // current list. For example, after tapping item 3 with pv 41, that item now shows pv 42
        // and the stored follow count.
        if (FocusCountApi.getInstance().isRefreshItem() && FocusCountApi.getInstance().getItemPosition() > -1) {
            FocusCountApi.getInstance().setRefreshItem(false);
            List<LabelModel> beans = adapter.getModuleModels();
            LabelModel bean = beans.get(FocusCountApi.getInstance().getItemPosition());
            bean.setBefollowNum(FocusCountApi.getInstance().getFocusCount());
            bean.setPv(FocusCountApi.getInstance().getViewCount());
            beans.set(FocusCountApi.getInstance().getItemPosition(), bean);
            adapter.notifyDataSetChanged();
        }
    }
}
