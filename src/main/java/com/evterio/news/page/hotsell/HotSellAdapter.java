/*
 * Binds a list of hot-sell product models to RecyclerView rows that show a title, a thumbnail, the
 * current price, an original price and promotional text. Tapping a row posts a HotSellPv page-view
 * event on the default EventBus, then passes the item's address to the market service. The backing
 * list is either taken from the first setData call or created empty by getData. Later setData
 * calls append to it. Callers must call notifyDataSetChanged themselves after changing the data.
 */
package com.evterio.news.page.hotsell;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.HotSellInfoModel;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.market.IMarket;
import com.zenbefen.evterio.base.service.market.MarketInfo;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotSellAdapter extends RecyclerView.Adapter<HotSellAdapter.HotSellViewHolder> {


    private List<HotSellInfoModel> data;



    @Override
    public HotSellViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the item layout's own root layout params are not applied by a parent,
        // so the row sizes from RecyclerView defaults.
        View view = View.inflate(viewGroup.getContext(), R.layout.fehome_livedetail_hotsell_item, null);
        return new HotSellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotSellViewHolder holder, int pos) {
        int position = pos;
        // data is non-null here, because getItemCount reports zero rows while it is null.
        final HotSellInfoModel infoModel = data.get(position);
        holder.tvTitle.setText(infoModel.getName());
        ImageBinder.bind(holder.icon_pic, infoModel.getThumbnail(), R.drawable.default_img);
        String price = infoModel.getPrice();
        String originalPrice = infoModel.getOriginalPrice();
        String discount = infoModel.getPromotionalInfo();
        // An empty or null original price hides its view; otherwise it is shown with a yuan sign,
        // e.g. "99" shows "￥99".
        if (TextUtils.isEmpty(originalPrice)) {
            holder.tvOldPrice.setVisibility(View.GONE);
        } else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText("￥" + originalPrice);
        }
        if (TextUtils.isEmpty(discount)) {
            holder.tvDiscount.setVisibility(View.GONE);
        } else {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText("" + discount);
        }
        // A missing current price also hides the old price and the discount, overriding the two
        // branches above, so a row never shows price details without a current price.
        if (TextUtils.isEmpty(price)) {
            holder.tvOldPrice.setVisibility(View.GONE);
            holder.tvNewPrice.setVisibility(View.GONE);
            holder.tvDiscount.setVisibility(View.GONE);
        } else {
            holder.tvNewPrice.setVisibility(View.VISIBLE);
            holder.tvNewPrice.setText("￥" + price);
        }

        // The listener captures this row's model, so each rebind replaces it and clicks always act
        // on the item now bound. The event is posted before the market screen opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketInfo marketInfo = new MarketInfo();
                marketInfo.url = infoModel.getAddress();
                HotSellPv hotSellPv = new HotSellPv();
                hotSellPv.setAddPv(true);
                hotSellPv.setId(infoModel.getCommodityId());
                hotSellPv.setCompanyId(infoModel.getCompanyId());
                hotSellPv.setName(infoModel.getName());
                EventBus.getDefault().post(hotSellPv);
                IService.getService(IMarket.class).skipActionMarket(view.getContext(), marketInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no rows rather than an exception.
        return data != null ? data.size() : 0;
    }

    /**
     * The first call keeps the caller's list itself as the backing list. Later calls append to it,
     * so clearing through getData empties that same list.
     */
    public void setData(List<HotSellInfoModel> data) {
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
    }

    /**
     * Creates the list lazily so callers can clear or read it without a null check.
     */
    public List<HotSellInfoModel> getData() {
        if (null == data) {
            data = new ArrayList<>();
        }
        return data;
    }

    public class HotSellViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;

        private TextView tvNewPrice;

        private TextView tvOldPrice;

        private TextView tvDiscount;

        private ImageView icon_pic;

        public HotSellViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_hotsell_title);
            tvNewPrice = view.findViewById(R.id.item_hotsell_new_price);
            tvOldPrice = view.findViewById(R.id.item_hotsell_old_price);
            tvDiscount = view.findViewById(R.id.item_hotsell_discount);
            icon_pic = view.findViewById(R.id.item_hotsell_pic);
        }
    }
}
