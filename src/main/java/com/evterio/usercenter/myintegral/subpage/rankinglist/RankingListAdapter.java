/*
 * Binds one ranking entry per list row: its place number, an avatar that falls back to the `tx`
 * drawable, the name, and the points score as text.
 */
package com.evterio.usercenter.myintegral.subpage.rankinglist;

import android.widget.ImageView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.model.RankingFansInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingFansInfo, BaseViewHolder> {

    public RankingListAdapter(int layoutResId, List<RankingFansInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingFansInfo item) {

        // the top three are shown in the header, so the list starts at place 4
        helper.setText(R.id.position, (helper.getAdapterPosition() + 4) + "");

        ImageView imageView = helper.getView(R.id.thumbnail);
        ImageBinder.bind(imageView, item.getThumbnail(), R.drawable.tx);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.integralCount, item.getIntegralScore() + "");
    }
}
