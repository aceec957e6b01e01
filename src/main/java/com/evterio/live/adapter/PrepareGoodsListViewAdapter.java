/*
 * Binds GoodsInfo rows into the given row layout, loading the thumbnail through ImageBinder and
 * writing the name and price.
 */
package com.evterio.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.live.R;
import com.evterio.live.model.GoodsInfo;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

/**
 * The rows of the goods ready for the live: picture, name and price.
 */
public class PrepareGoodsListViewAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> {

    public PrepareGoodsListViewAdapter(int layoutResId, List<GoodsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        // The square default image shows while the thumbnail loads and the error image shows if it
        // fails.
        ImageBinder.bindImage(helper.getView(R.id.goodsThumb), item.getThumbnail(), R.drawable.base_square_default_img, R.drawable.base_square_error_img);
        helper.setText(R.id.goodName, item.getName());
        // The price is joined after a yuan sign and a space, so a price of 12.5 reads "¥ 12.5".
        helper.setText(R.id.goodPrice, "¥ " + item.getPrice());
    }
}
