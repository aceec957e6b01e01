/*
 * Shows a two-column grid of service locations, lets the user pick one, and saves the pick for
 * other screens. getAdapter creates the shared dataList and adapter, which the request callback
 * and the click listener later fill and change in place. requestData reads the saved company id,
 * fetches the whole region list and keeps only one sub-locality. A click moves the selection,
 * saves the chosen ids and posts a LocationIdsModel on EventBus. Location events from other
 * screens trigger a reload, and the fragment stays registered on the bus from getDataFromBundle
 * until onDestroy.
 */
package com.evterio.news.page.service;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.news.R;
import com.evterio.news.model.LocationIdsModel;
import com.evterio.news.network.Api;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.model.LocationModel;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServiceFragment extends BaseRecyclerViewFragment {

    /**
     * newInstance and getDataFromBundle both use this Bundle key, so the title only arrives if
     * they stay the same.
     */
    private static final String TAB_TITLE = "TAB_TITLE";

    /**
     * The adapter holds this list; it is only assigned in getAdapter and is then changed in place,
     * so the adapter sees each change once it is notified.
     */
    private List<LocationModel.DataBean> dataList;
    private ServiceAdapter adapter;
    private String title;
    /**
     * The company id of the current selection, read in requestData and compared with each bean to
     * mark which cell starts selected.
     */
    private String companyId;

    public static ServiceFragment newInstance(String title) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        super.getDataFromBundle();
        // The check prevents EventBus from throwing when the same subscriber is registered twice,
        // which would happen if this ran again for the same instance.
        if (!EventBus.getDefault().isRegistered(ServiceFragment.this)) {
            EventBus.getDefault().register(ServiceFragment.this);
        }
        Bundle bundle = getArguments();
        title = bundle.getString(TAB_TITLE);
    }

    @Override
    public void requestData(int page) {
        // An empty or missing stored id falls back to OnAirConsts.COMPANY_ID before the comparison
        // in queryCompanyGroup.
        companyId = SpManager.getInstance().get("COMPANDID","");
        if (TextUtils.isEmpty(companyId)) {
            companyId = OnAirConsts.COMPANY_ID;
        }
        queryCompanyGroup();
    }

    private void queryCompanyGroup(){
        String url = Api.queryRegion();
        HashMap<String, String> params = new HashMap<>();
        // One request for page 1 with a page size of 999 fetches the list in a single call, which
        // fits with load-more being switched off in getAdapter.
        params.put("currentPage", "1");
        params.put("pageNum", "999");
        DefaultHttpManager.getInstance()
                .callForStringData(1, url, params, new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        // Old rows are removed before parsing, so a reload replaces the grid
                        // instead of adding to it.
                        dataList.clear();
                        requestComplete();
                        hideBottomLayout();
                        LocationModel model = JSONObject.parseObject(response, LocationModel.class);
                        // A null model, a non-zero code or empty data leads to the empty state
                        // instead of filling the list.
                        if (model != null && model.getCode() == 0 && model.getData().size() > 0) {
                            List<LocationModel.DataBean> data = model.getData();
                            for (int i = 0; i < data.size(); i++) {
                                LocationModel.DataBean bean = data.get(i);
                                // Only beans whose sub-locality equals this fixed district string
                                // are kept; all others are dropped even when the response
                                // succeeds.
                                if ("城关区".equals(bean.getSubLocality())) {

                                    // The flag is set both ways because ServiceAdapter reads it to
                                    // decide the highlighted look; the bean whose company id
                                    // equals the saved one starts selected.
                                    if (bean.getCompanyId().equals(companyId)){
                                        bean.setSelect(true);
                                    }else {
                                        bean.setSelect(false);
                                    }
                                    dataList.add(bean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            requestEmpty();
                        }
                    }

                    @Override
                    public void onResponseError(Throwable error) {
                        requestNetError();
                    }
                });
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The list and adapter are created here, so this must run before requestData's callback or
        // addAction uses dataList or adapter.
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        dataList = new ArrayList<>();
        adapter = new ServiceAdapter(R.layout.item_service_list,dataList);
        return adapter;
    }

    @Override
    public int getTitleVisible() {
        mViewStatusBarPlace.setVisibility(View.VISIBLE);
        commonTitle.setBackgroundColor(Color.WHITE);
        toolbar.setVisibility(View.GONE);
        TextView title_v = commonTitle.findViewById(R.id.title);
        title_v.setVisibility(View.VISIBLE);
        title_v.setText("" + title);
        //        设置栏目标题的颜色
        int color = MainColorUtils.getMainTabColor(getActivity());
        title_v.setTextColor(color);
        return 0;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans, matching ServiceAdapter, which sizes each cell to about half the screen
        // width.
        return new GridLayoutManager(getActivity(), 2);
    }

    @Override
    protected void addAction() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LocationModel.DataBean item = dataList.get(position);
                // Tapping the cell that is already selected does nothing, so the save and the
                // event are not repeated.
                if (item.isSelect){
                    return;
                }
                int tempPos = -1;
                // Clears the previous selection; the loop stops at the first selected item,
                // relying on at most one being selected. Example: with row 3 selected and a tap on
                // row 5, rows 3 and 5 each get a payload notify, so only those two rebind.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect) {
                        dataList.get(i).setSelect(false);
                        tempPos = i;
                        break;
                    }
                }
                item.setSelect(true);
                if (tempPos != -1) {
                    adapter.notifyItemChanged(tempPos,"select");
                }
                adapter.notifyItemChanged(position,"position");
                // Saving runs after the grid is updated and posts the event that other screens
                // react to.
                saveCompanyData(item);

            }
        });

    }

    private void saveCompanyData(LocationModel.DataBean dataBean){
        String saveLocation = SpManager.getInstance().get("SAVE_LOCATION", "");
        String town = dataBean.getCompanyName();

        // SAVENUMBER records whether the newly chosen name equals the one saved before ("2" if so,
        // "1" otherwise), so this comparison must happen before SAVE_LOCATION is overwritten
        // below.
        if (town.equals(saveLocation)) {
            SpManager.getInstance().setCommit("SAVENUMBER", "2");
        } else {
            SpManager.getInstance().setCommit("SAVENUMBER", "1");
        }
        SpManager.getInstance().setCommit("SAVE_LOCATION", town);
        UserInfoManager.IS_CHOOSE_ADDRESS = true;

        SpManager.getInstance().setCommit("BAOLIAOID", dataBean.getSourceId());

        SpManager.getInstance().setCommit("COMPANDID", dataBean.getCompanyId());
        SpManager.getInstance().setCommit("PRODUCTID", dataBean.getProductId());
        LocationIdsModel entity = new LocationIdsModel(dataBean.getCompanyId(), dataBean.getProductId());
        // The service-page flag marks the event as coming from here; locationChange in this same
        // fragment also receives it and skips the reload because of the flag.
        entity.setServicePage(true);
        EventBus.getDefault().post(entity);

    }

    @Subscribe
    public void locationChange(LocationIdsModel entity) {
        if (entity != null) {
            // Only changes made on other screens reload the grid; without this check, every click
            // here would trigger a full refetch.
            if (!entity.isServicePage()){
                //刷新
                requestData(1);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in getDataFromBundle, so the bus stops sending events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
