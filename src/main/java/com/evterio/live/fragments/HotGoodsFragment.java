package com.evterio.live.fragments;

import com.evterio.news.page.hotsell.HotSellFragment;
import com.zenbefen.evterio.base.onair.OnAirConsts;

/**
 * The room's hot goods in the goods dialog: the live detail's hot-sell list for the room, with
 * a close listener for the dialog around it.
 */
public class HotGoodsFragment extends HotSellFragment {

    public interface CloseListener {
        void onClose();
    }

    private CloseListener closeListener;

    public static HotGoodsFragment newInstance(String companyId, String roomId) {
        HotGoodsFragment fragment = new HotGoodsFragment();
        fragment.setArguments(HotSellFragment.newInstance(roomId, companyId, OnAirConsts.getProductId(companyId)).getArguments());
        return fragment;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /** Loads the list again from its first page. */
    public void refreshForData() {
        startRefresh();
    }
}
