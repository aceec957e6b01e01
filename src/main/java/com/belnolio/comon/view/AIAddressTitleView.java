/*
 * Inflates indicator_ai_address into itself and keeps its iv and tv children. setText and
 * setImageView each show one child and hide the other, so whichever ran last decides the mode.
 * onSelected and onDeselected set the view's selected state and the text's bold. onEnter and
 * onLeave are empty, so no scroll progress is shown.
 */
package com.belnolio.comon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolio.common.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of indicator_ai_address: either a text (setText) or an icon (setImageView). A text
 * title turns bold when selected if needBold is set; its colour is the caller's (setTextColor).
 */
public class AIAddressTitleView extends FrameLayout implements IPagerTitleView {
    private ImageView titleIv;
    private TextView titleTv;
    private boolean needBold;

    public AIAddressTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AIAddressTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views to this FrameLayout, and the
        // lookups below only find them after that.
        LayoutInflater.from(context).inflate(R.layout.indicator_ai_address, this);
        titleIv = findViewById(R.id.iv);
        titleTv = findViewById(R.id.tv);
    }

    public String getText() {
        // Returns tv's text even in icon mode, where tv is hidden.
        return titleTv.getText().toString();
    }

    public void setText(String text) {
        titleTv.setText(text);
        titleTv.setVisibility(View.VISIBLE);
        titleIv.setVisibility(View.GONE);
    }

    /**
     * Colour of the text title, as "#RRGGBB" or "#AARRGGBB".
     */
    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
        titleTv.setTextColor(Color.parseColor(color));
    }

    public void setImageView(int resId) {
        titleIv.setImageResource(resId);
        titleIv.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
    }

    public boolean isNeedBold() {
        return needBold;
    }

    public boolean getNeedBold() {
        return needBold;
    }

    public void setNeedBold(boolean needBold) {
        this.needBold = needBold;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        // Fake bold is set on the Paint directly, which does not trigger a redraw by itself, so
        // invalidate follows; onDeselected always clears it.
        titleTv.getPaint().setFakeBoldText(needBold);
        titleTv.invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        titleTv.getPaint().setFakeBoldText(false);
        titleTv.invalidate();
    }
}
