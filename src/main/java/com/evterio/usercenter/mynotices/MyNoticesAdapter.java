/*
 * Each row shows an invitation to join a circle. It has a circular avatar from the cover photo,
 * the creation time as relative text, and a line built from the inviting user, the fixed phrase
 * "邀请您加入" and the circle name.
 */
package com.evterio.usercenter.mynotices;

import android.widget.ImageView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.CircleModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.List;

public class MyNoticesAdapter extends BaseQuickAdapter<CircleModel, BaseViewHolder> {

    public MyNoticesAdapter(int layoutResId, List<CircleModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleModel item) {
        ImageView imageView = helper.getView(R.id.noticeIcon);
        ImageBinder.bindCircleImage(imageView, item.getCoverPhoto(), R.drawable.tx);
        helper.setText(R.id.noticeTime, RelativeDateFormat.format(item.getCtime()));
        helper.setText(R.id.noticeContent, item.getInviteUser() + "邀请您加入" + item.getCircleName());

        // Registering `agreeBtn` sends its taps to the fragment's item-child click listener
        // together with the row position, and that listener starts the join request.
        helper.addOnClickListener(R.id.agreeBtn);
    }
}
