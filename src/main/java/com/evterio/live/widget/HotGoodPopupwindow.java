/*
 * Builds a fixed-width popup that shows one hot-selling product's thumbnail, name and price, and
 * opens the product's address in the market service when tapped. The constructor inflates the
 * layout and sets colours for every part through SkinUtils, depending on the current skin.
 * setGoodInfo then fills in a ChatMsg and measures the content, returning the popup's size and the
 * size of the pointer triangle. The measurements reflect whatever product was passed in last.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evterio.live.R;
import com.evterio.live.model.ChatMsg;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.market.IMarket;
import com.zenbefen.evterio.base.service.market.MarketInfo;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.SkinUtils;

/**
 * 热卖商品标签弹窗
 */
public class HotGoodPopupwindow extends PopupWindow {
    private View mainView;
    private LinearLayout llPopupWindow, goodLayout;
    private ImageView goodsThumb, goodShop;
    private TextView goodName, goodPrice, goodTitle;
    private View goodLine;
    private SanJiaoView sanJiaoView;

    public HotGoodPopupwindow(Context context) {
        this(context, null);
    }

    public HotGoodPopupwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainView = LayoutInflater.from(context).inflate(R.layout.live_hot_good_popup_layout, null);
        setContentView(mainView);
        llPopupWindow = mainView.findViewById(R.id.ll_hot_good_popup);
        goodLayout = mainView.findViewById(R.id.goodLayout);
        goodsThumb = mainView.findViewById(R.id.goodsThumb);
        goodName = mainView.findViewById(R.id.goodName);
        goodPrice = mainView.findViewById(R.id.goodPrice);
        sanJiaoView = mainView.findViewById(R.id.sanjiao);
        goodTitle = mainView.findViewById(R.id.goodTitle);
        goodLine = mainView.findViewById(R.id.goodLine);
        goodShop = mainView.findViewById(R.id.goodShop);
        // The width is fixed at 207dp, the same value setGoodInfo reports as the width, while the
        // height follows the content.
        setWidth(DPUtils.dp2px(context, 207));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the drawable set on llPopupWindow visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SkinUtils.setViewBackgroud(llPopupWindow, R.drawable.live_hot_good_popupwindow_bg, R.drawable.live_hot_good_popupwindow_light_bg);
        // The triangle's fill colour is chosen by the same isBlack skin check as the other
        // colours.
        if (SkinUtils.isBlack()) {
            sanJiaoView.setColor(context.getResources().getColor(R.color.color_3A3540));
        } else {
            sanJiaoView.setColor(context.getResources().getColor(R.color.color_FFFFFF));
        }

        SkinUtils.setTextColor(goodTitle, R.color.color_ADADAD, R.color.color_2D2931);
        SkinUtils.setViewColor(goodLine, R.color.color_474747, R.color.color_F8F8F8);
        SkinUtils.setTextColor(goodName, R.color.color_ADADAD, R.color.color_2D2931);
        SkinUtils.setTextColor(goodPrice, R.color.color_F25454, R.color.color_FA4949);
        SkinUtils.setImageRes(goodShop, R.drawable.live_hot_good_line_icon, R.drawable.live_hot_good_line_light_icon);

    }

    /**
     * 设置商品信息
     */
    public int[] setGoodInfo(ChatMsg good) {
        ImageBinder.bindImage(goodsThumb, good.thumbnail, R.drawable.base_square_default_img, R.drawable.base_square_error_img);
        goodName.setText(good.name);
        goodPrice.setText("¥ " + good.price);
        // Result layout: [0] popup width, [1] popup height, [2] triangle width, [3] triangle
        // height, all in pixels.
        int[] wh = new int[4];

        // UNSPECIFIED specs let the views report their natural size, since the popup has not been
        // laid out at this point.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //最大宽度，最高高度
        mainView.measure(w, h);
        // The width comes from the fixed 207dp setting, not from the measure, because an
        // unconstrained measure gives the content's own width.
        wh[0] = DPUtils.dp2px(mainView.getContext(), 207);
        wh[1] = mainView.getMeasuredHeight();

        int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //最大宽度，最高高度
        sanJiaoView.measure(w1, h1);
        wh[2] = sanJiaoView.getMeasuredWidth();
        wh[3] = sanJiaoView.getMeasuredHeight();

        // Each call replaces the previous listener, so a tap opens the address of the most
        // recently set product.
        goodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketInfo marketInfo = new MarketInfo();
                marketInfo.url = good.address;
                IService.getService(IMarket.class).skipActionMarket(mainView.getContext(), marketInfo);
            }
        });
        return wh;
    }
}
