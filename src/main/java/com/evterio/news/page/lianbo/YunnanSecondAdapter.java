/*
 * Binds article rows for YunnanSecondActivity. Each row gets a relative time, the source, a title
 * colored by read state, a thumbnail or default image, and an optional date header. The read state
 * comes from ScanUtils on every bind and is written back onto the item. The header depends on
 * topTime, which carries the previous bind's day across convert calls. Each item's first bind
 * saves that value in the item, so later rebinds compare against the same neighbour, whatever the
 * scroll order.
 */
package com.evterio.news.page.lianbo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evterio.news.R;
import com.evterio.news.model.YunnanContentModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.UtilsTools;

import java.util.List;

public class YunnanSecondAdapter extends BaseQuickAdapter<YunnanContentModel.DataBean.ResultsBean,BaseViewHolder> {
    private Context context;

    /**
     * Holds the day of the last bound item, taken as the first ten characters of its formatted
     * time. It starts empty, so the first item ever bound has a saved predecessor of "" and shows
     * its header.
     */
    private String topTime = "";

    public YunnanSecondAdapter(int layoutResId, List<YunnanContentModel.DataBean.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YunnanContentModel.DataBean.ResultsBean item) {
        helper.setText(R.id.time, RelativeDateFormat.format(TextUtils.isEmpty(item.getPushtime()) ? item.getCtime() : item.getPushtime()))
                .setText(R.id.creator,item.getSource())
                .setText(R.id.title, item.getTitle());
        boolean isScan = ScanUtils.getInstance().isScan(item.getDocid());
        Logger.e("=========联播", isScan + "");
        item.setScan(isScan);
        if (isScan) {
            helper.setTextColor(R.id.title, RippleApi.getInstance()
                    .getContext()
                    .getResources().getColor(R.color.click_gray_color));
        } else {
            helper.setTextColor(R.id.title, RippleApi.getInstance()
                    .getContext()
                    .getResources().getColor(R.color.news_title_color));
        }
        // A non-empty images list only decides whether to load. What is loaded is getThumbnail(),
        // with default_img shown if that load fails.
        if (item.getImages() != null && item.getImages().size() > 0) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.default_img);
            Glide.with(RippleApi.getInstance().getContext()).load(item.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.icon_pic));
        } else {
            Glide.with(RippleApi.getInstance().getContext()).load(R.drawable.default_img).into((ImageView) helper.getView(R.id.icon_pic));
        }
        // Remember the day of the previously bound item, so the date header only shows when the day changes
        if (!item.isHasSave()) {
            item.setHasSave(true);
            item.setUpItemTime(topTime);
        }
        // Only the first ten characters of the formatted time are compared, so two items whose
        // formatted strings share those characters count as the same day.
        topTime = UtilsTools.dataToString(TextUtils.isEmpty(item.getPushtime()) ? item.getCtime() : item.getPushtime()).substring(0, 10);
        String dateTime = UtilsTools.dateToString(topTime);
        Logger.e("====dateTime", dateTime);
        // Suppose A and then B are bound first, sharing the same ten-character day. A saved "" and
        // shows the header. B saved A's day, which equals its own, so B's header is hidden.
        if (topTime.equals(item.getUpItemTime())) {
            helper.getView(R.id.top).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.top).setVisibility(View.VISIBLE);
            String timeStr = UtilsTools.dateToWeek(topTime);
            helper.setText(R.id.time_top, dateTime + " " + timeStr);
        }


    }
}
