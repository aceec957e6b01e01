/*
 * Asks the server for the list of channel tabs, parses the JSON reply into a TabResult and reports
 * the outcome to a TabListener; the last list delivered is kept in channelItems.
 */
package com.evterio.newtimes_center;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evterio.news.model.TabResult;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;

import java.util.ArrayList;

public class NewTimesTabConfig {
    /**
     * Holds the list last handed to success; a new non-empty result clears this list first, so a
     * caller still holding the old one sees it emptied.
     */
    ArrayList<ChannelItem> channelItems;
    public interface TabListener {
        void success(ArrayList<ChannelItem> tabs);
        void fail();
    }
    public void requestTabs(TabListener tabListener) {
        String url = Api.getNewTimesTabs();
        DefaultHttpManager.getInstance().callForJsonData(1, url, null,
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String response) {
                        TabResult result = JSON.parseObject(response, TabResult.class);
                        // Every parsed result is logged, before the success check.
                        Log.e("yzp", "success " + result);
                        // Success needs code 0 and non-null data. Any other parsed result calls
                        // fail.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            if(result.getData().size()>0) {
                                if(channelItems != null) {
                                    channelItems.clear();
                                }
                                channelItems = result.getData();
                            } else {
                                channelItems = new ArrayList<>();
                            }
                            if(tabListener != null) {
                                tabListener.success(channelItems);
                            }
                        } else if(tabListener != null) {
                            tabListener.fail();
                        }
                    }
                    @Override
                    public void onResponseError(Throwable errorMsg) {
                        // Network or HTTP errors print the trace and call fail; with a null
                        // listener nothing is reported.
                        errorMsg.printStackTrace();
                        if(tabListener != null) {
                            tabListener.fail();
                        }
                    }
                });
    }

}
