/*
 * Binds CompanyInfo rows that show the company name, colors the row matching the stored company
 * id, and sends taps either to an EventBus post or to a registered callback. isInner picks the
 * route and defaults to the bus, while setInner(false) together with setItemInterface switches
 * taps to the callback.
 */
package com.evterio.news.page.location;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evterio.news.R;
import com.evterio.news.model.CompanyInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationAdapter  extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {
    private OnItemInterface itemInterface;
    /**
     * When true, a tapped item is posted on the default EventBus; when false, it goes to
     * itemInterface instead.
     */
    private boolean isInner=true;
    public LocationAdapter(int layoutResId, @Nullable List<CompanyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyInfo item) {
        TextView textView=helper.getView(R.id.location_name);
        textView.setText(item.getCompanyName());
        String companyId=SpManager.getInstance().get("COMPANDID");
        // A row is highlighted when its id equals the stored "COMPANDID" value, or, when that
        // stored value is empty, when its id equals OnAirConsts.COMPANY_ID.
        if (item.getCompanyId().equals(companyId)||(TextUtils.isEmpty(companyId)&& OnAirConsts.COMPANY_ID.equals(item.getCompanyId()))){
            textView.setTextColor(Color.parseColor("#40A1F3"));
        }else{
            // Both branches set a color because rows are recycled, and a reused view would
            // otherwise keep the highlight color from an earlier row.
            textView.setTextColor(Color.parseColor("#1A1A1A"));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInner) {
                    EventBus.getDefault().post(item);
                }else{
                    // On the callback route with no itemInterface set, the tap does nothing.
                    if (itemInterface!=null){
                        itemInterface.onItemClick(item);
                    }
                }
            }
        });
    }

    public void setItemInterface(OnItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public interface OnItemInterface{
        void onItemClick(CompanyInfo item);
    }

    public void setInner(boolean inner) {
        isInner = inner;
    }
}
