/*
 * Fetches the tab channels for a menu from the subscribe API and reports them through a
 * TabListener. requestTabs builds a JSON body from the stored or default company and product ids,
 * the menu id and the current user id, then posts it. A response with code 0 and data fills the
 * channelItems list before success is called; any other response, or a network error, calls fail.
 */
package com.evterio.news;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.news.model.TabSubcribeResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;

import java.util.ArrayList;

public class TabMenuConfig {

    /**
     * Callback for requestTabs; one of its methods runs for each response or error, and a null
     * listener is skipped.
     */
    public interface TabListener {
        public void success(ArrayList<ChannelItem> list);

        public void fail();
    }

    /**
     * Reused across requests: a later response with pages clears and refills this same list, which
     * earlier success callbacks also received.
     */
    ArrayList<ChannelItem> channelItems;

    public void requestTabs(final String menuId, final TabListener tabListener) {
        String companyId = SpManager.getInstance().get("COMPANDID", "");
        String productId = SpManager.getInstance().get("PRODUCTID", "");
        // If either stored id is empty, both are replaced by the OnAirConsts defaults, so the pair
        // always comes from one source.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(productId)) {
            companyId = OnAirConsts.COMPANY_ID;
            productId = OnAirConsts.PRODUCT_ID;
        }

        String api = Api.getSubscribe();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("companyId", companyId);
        jsonObject.put("productId", productId);
        jsonObject.put("menuId", menuId);
        jsonObject.put("userId", IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().postJsonStringForData(true, 2, api, jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String resultData) {
                TabSubcribeResult response = JSON.parseObject(resultData, TabSubcribeResult.class);
                Log.e("yzp", "success " + resultData);
                // A non-zero code or null data calls fail.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    // An empty pages list yields a new empty list instead of clearing the old one,
                    // so earlier holders keep their contents.
                    if (response.getData().getPages().size() > 0) {
                        if (channelItems == null) {
                            channelItems = new ArrayList<>();
                        } else {
                            channelItems.clear();
                        }
                        for (int i = 0; i < response.getData().getPages().size(); i++) {
                            ChannelItem tabMenu = response.getData().getPages().get(i);
                            channelItems.add(tabMenu);

                        }
                    } else {
                        channelItems = new ArrayList<>();
                    }
                    if (tabListener != null) {
                        tabListener.success(channelItems);
                    }
                } else if (tabListener != null) {
                    tabListener.fail();
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                // Errors are printed and turned into fail, with no retry.
                throwable.printStackTrace();
                if (tabListener != null) {
                    tabListener.fail();
                }
            }
        });

    }
}
