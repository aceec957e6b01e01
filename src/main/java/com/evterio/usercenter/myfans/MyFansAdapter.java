/*
 * Binds each fan record to a list row: the avatar with a default image, the user name, and the
 * follow time shown as a relative date built from the record's ctime.
 */
package com.evterio.usercenter.myfans;

import android.widget.ImageView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.bean.MyFansInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyFansInfo, BaseViewHolder> {
    public MyFansAdapter(int layoutResId, List<MyFansInfo> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MyFansInfo item) {
        ImageView imageView = helper.getView(R.id.fansIcon);
        ImageBinder.bind(imageView,item.getThumbnail(), R.drawable.default_img);
        helper.setText(R.id.fansName, item.getUserName());
        helper.setText(R.id.focusTime, RelativeDateFormat.format(item.getCtime()));
    }
}
