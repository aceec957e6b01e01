/*
 * Binds each DispatchOrderInfo to one row of the order list: the service type as the name, a time,
 * and a status label whose color is repeated on a PointTextView dot. Rows are recycled, so every
 * status branch sets the dot color, the text color and the label together. That way nothing from
 * the item the row showed before is left behind.
 */
package com.evterio.newtimes_center.page.personal.myorder;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.DispatchOrderInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.view.PointTextView;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<DispatchOrderInfo, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, @Nullable List<DispatchOrderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DispatchOrderInfo item) {
        TextView itemMyOrderNameTV = helper.getView(R.id.item_my_order_name);
        PointTextView itemMyOrderPointTV = helper.getView(R.id.item_my_order_point);
        TextView itemMyOrderStatusTV = helper.getView(R.id.item_my_order_status);
        TextView itemMyOrderTimeTV = helper.getView(R.id.item_my_order_time);
        itemMyOrderNameTV.setText(item.getServeType());
        //代办时间不为空时显示代办时间 否则显示申请时间
        if (item.getOperationTime() != null) {
            itemMyOrderTimeTV.setText(item.getOperationTime());
        } else itemMyOrderTimeTV.setText(item.getCtime());
        //0 待审核 1 已派单 其他 已结束
        String status = item.getStatus();
        // Comparing against the literal first keeps a null status from throwing. A null status,
        // like any code other than 0 and 1, falls through to the last branch.
        if ("0".equals(status)) {
            itemMyOrderPointTV.setBackgroundColor(Color.parseColor("#FF8D0B"));
            itemMyOrderStatusTV.setTextColor(Color.parseColor("#FF8D0B"));
            itemMyOrderStatusTV.setText("待审核");

        } else if ("1".equals(status)) {
            itemMyOrderPointTV.setBackgroundColor(Color.parseColor("#0BB544"));
            itemMyOrderStatusTV.setTextColor(Color.parseColor("#0BB544"));
            itemMyOrderStatusTV.setText("已派单");
        } else {
            itemMyOrderPointTV.setBackgroundColor(Color.parseColor("#A4ABB2"));
            itemMyOrderStatusTV.setTextColor(Color.parseColor("#A4ABB2"));
            itemMyOrderStatusTV.setText("已结束");
        }
    }
}
