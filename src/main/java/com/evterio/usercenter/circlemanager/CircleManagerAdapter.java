/*
 * Binds each CircleModel to a list row: the cover image with a default placeholder, the circle
 * name, and a count badge.
 */
package com.evterio.usercenter.circlemanager;

import android.view.View;
import android.widget.ImageView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.CircleModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

public class CircleManagerAdapter extends BaseQuickAdapter<CircleModel, BaseViewHolder> {

    public CircleManagerAdapter(int layoutResId, List<CircleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleModel item) {
        // 封面
        ImageView coverPhoto = helper.getView(R.id.circleIcon);
        ImageBinder.bind(coverPhoto, item.getCoverPhoto(), R.drawable.default_img);
        helper.setText(R.id.circleName, item.getCircleName());
        // Visibility is set in both branches because rows are recycled. A row that once showed a
        // count must be hidden again when the next item's sum is 0 or less.
        if (item.getSum() > 0) {
            helper.getView(R.id.actionCount).setVisibility(View.VISIBLE);
            helper.setText(R.id.actionCount, item.getSum() + "");
        } else {
            helper.getView(R.id.actionCount).setVisibility(View.GONE);
        }
    }
}
