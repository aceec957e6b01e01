package com.evterio.live.mvp;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.live.model.GoodsInfo;

import java.util.List;

/**
 * The anchor's goods library.
 */
public class MyGoodsConst {

    public interface MyGoodsView extends BaseView {
        /** goodsInfo is null when the server had none or could not be reached. */
        void getMyCommoditysSuccess(List<GoodsInfo> goodsInfo);

        void showLoading();

        void dismissLoading();
    }
}
