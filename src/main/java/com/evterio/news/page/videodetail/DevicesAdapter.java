/*
 * Binds each cast device to a list row, showing its name and styling it as selected or not from
 * the item's own flag. The first row's container gets a fixed 44dp height and a 10dp top margin.
 * Its original layout params are saved in a view tag keyed by the container id, so a recycled row
 * bound later at another position gets its inflated params back.
 */
package com.evterio.news.page.videodetail;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.cdvlcoud.xy.miracast.DeviceInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.List;

public class DevicesAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder>{

    public DevicesAdapter(int layoutResId, List<DeviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        TextView deviceName = helper.getView(R.id.devicename);
        deviceName.setText(item.getLelinkServiceInfo().getName());
        LinearLayout devicecontainer = helper.getView(R.id.devicecontainer);
        boolean isSelected = item.isSelected();
        // Rows are recycled, so a container sized for position 0 can later be bound elsewhere; the
        // tag lets that case undo the custom params.
        if(helper.getAdapterPosition() == 0){
            // The params are saved only the first time, so a rebind at position 0 never overwrites
            // the saved inflated params with the custom ones.
            if(devicecontainer.getTag(R.id.devicecontainer) == null){
                devicecontainer.setTag(R.id.devicecontainer, devicecontainer.getLayoutParams());
            }
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPUtils.dp2px(mContext, 44));
            linearParams.topMargin = DPUtils.dp2px(mContext, 10);
            devicecontainer.setLayoutParams(linearParams);
        }else if(devicecontainer.getTag(R.id.devicecontainer) != null){
            devicecontainer.setLayoutParams((ViewGroup.LayoutParams) devicecontainer.getTag(R.id.devicecontainer));
        }
        // Both branches set the background and the text color, so a recycled row never keeps the
        // look of the device it showed before.
        if(isSelected){
            deviceName.setBackground(mContext.getResources().getDrawable(R.drawable.search_device_selected_shape));
            deviceName.setTextColor(Color.WHITE);
        }else {
            deviceName.setBackground(mContext.getResources().getDrawable(R.drawable.search_device_default_shape));
            deviceName.setTextColor(Color.parseColor("#666666"));
        }

    }
}
