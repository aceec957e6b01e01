/*
 * Binds ForbiddenInfo rows of the muted list into the given row layout, one name per row.
 */
package com.evterio.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.live.R;
import com.evterio.live.model.ForbiddenInfo;

import java.util.List;

/**
 * The rows of the muted viewers: each viewer's name.
 */
public class ForbiddenwordsAdpater extends BaseQuickAdapter<ForbiddenInfo, BaseViewHolder> {

    public ForbiddenwordsAdpater(int layoutResId, List<ForbiddenInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForbiddenInfo item) {
        // Only the nickname is shown; any other ForbiddenInfo fields are not used here.
        helper.setText(R.id.forbiddenName, item.getNickName());
    }
}
