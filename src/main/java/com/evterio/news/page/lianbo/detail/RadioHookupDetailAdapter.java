/*
 * List adapter that binds each result item into the given row layout: the title goes into
 * R.id.title and the thumbnail into R.id.thumbnail, with default_img as the fallback image.
 */
package com.evterio.news.page.lianbo.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.news.R;
import com.evterio.news.model.YunnanModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

/**
 * The specials of the linked broadcast (联播), a picture and a title each.
 */
public class RadioHookupDetailAdapter extends BaseQuickAdapter<YunnanModel.DataBean.ResultsBean, BaseViewHolder> {

    /**
     * The layout passed in must contain both ids, and R.id.thumbnail must be an ImageView for the
     * cast in convert.
     */
    public RadioHookupDetailAdapter(int layoutResId, List<YunnanModel.DataBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunnanModel.DataBean.ResultsBean item) {
        helper.setText(R.id.title, item.getTitle());
        ImageBinder.bind((ImageView) helper.getView(R.id.thumbnail), item.getThumbnail(), R.drawable.default_img);
    }
}
