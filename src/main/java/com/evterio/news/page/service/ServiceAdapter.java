/*
 * Fills each two-column grid cell from a location bean: it resizes the cell and its icon from the
 * screen width on every bind, sets the name and image, and uses the bean's isSelect flag to choose
 * a highlighted or plain look.
 */
package com.evterio.news.page.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.model.LocationModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<LocationModel.DataBean, BaseViewHolder> {

    public ServiceAdapter(int layoutResId, List<LocationModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationModel.DataBean item) {

        FrameLayout item_service = helper.getView(R.id.item_service);
        // This cast needs item_service's parent in the item layout to be a RelativeLayout, and the
        // icon cast below needs item_icon's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        RelativeLayout.LayoutParams service_layoutParams = (RelativeLayout.LayoutParams) item_service.getLayoutParams();
        // Half the screen width minus a 22dp margin, using integer division: at 1080px with
        // dp2px(22) giving 66, width is (1080 - 66) / 2 = 507 and height is 507 * 143 / 175 = 414.
        service_layoutParams.width = (DPUtils.getScreenWidth(helper.itemView.getContext()) - DPUtils.dp2px(22)) / 2;
        service_layoutParams.height = service_layoutParams.width * 143 / 175;
        item_service.setLayoutParams(service_layoutParams);

        ImageView item_icon = helper.getView(R.id.item_icon);
        LinearLayout.LayoutParams icon_layoutParams = (LinearLayout.LayoutParams) item_icon.getLayoutParams();
        // The icon uses the same scheme with a 62dp margin and a 16:9 shape: at 1080px with
        // dp2px(62) giving 186, width is 447 and height is 447 * 9 / 16 = 251.
        icon_layoutParams.width = (DPUtils.getScreenWidth(helper.itemView.getContext()) - DPUtils.dp2px(62)) / 2;
        icon_layoutParams.height = icon_layoutParams.width * 9 / 16;
        item_icon.setLayoutParams(icon_layoutParams);

        TextView item_name = helper.getView(R.id.item_name);
        item_name.setText(item.getCompanyName());
        ImageBinder.bind(item_icon, item.getUrl() ,R.mipmap.app_icon);
        TextView item_top_select = helper.getView(R.id.item_top_select);
        // Both branches set visibility, background and text color because grid views are recycled,
        // so every bind must overwrite the previous row's look.
        if (item.isSelect){
            item_top_select.setVisibility(View.VISIBLE);
            item_service.setBackgroundResource(R.mipmap.item_service_select_bg);
            item_name.setTextColor( item_name.getContext().getResources().getColor(R.color.color_1A1A1A));
        }else {
            item_top_select.setVisibility(View.GONE);
            item_service.setBackground(null);
            item_name.setTextColor( item_name.getContext().getResources().getColor(R.color.color_6E6E6E));

        }

    }
}
