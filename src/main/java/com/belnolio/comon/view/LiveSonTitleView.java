/*
 * Tab title for a MagicIndicator navigator, inflated from a layout that holds a single TextView.
 * The navigator calls onSelected and onDeselected to switch between two fixed looks. The selected
 * look is bold text in a teal colour on a light rounded background, and the unselected look is
 * regular text in a grey-blue colour on another light rounded background. The text size is 14 sp
 * in both states, and onEnter and onLeave are empty, so the switch happens at once with no
 * scroll-progress blending.
 */
package com.belnolio.comon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolio.common.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveSonTitleView extends FrameLayout implements IPagerTitleView {

    private TextView titleTv;

    public LiveSonTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveSonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveSonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so titleTv is never null once the view exists.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.indicator_live_son, this);
        titleTv = findViewById(R.id.tv);
    }

    public void setText(String text) {
        titleTv.setText(text);
    }

    private void setTextBold(boolean needBold) {
        // Fake bold makes the paint draw a thicker stroke without changing the typeface.
        titleTv.getPaint().setFakeBoldText(needBold);
    }

    private void setTextSize(float size) {
        titleTv.setTextSize(size);
    }


    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setSelected also updates the selected state of child views, which matters if the layout
        // uses state-based drawables.
        setSelected(true);
        setTextBold(true);
        setTextSize(14);
        titleTv.setTextColor(Color.parseColor("#ff57BDB9"));
        titleTv.setBackgroundResource(R.drawable.shape_solid_d0f7f6_radius_3);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextBold(false);
        setTextSize(14);
        titleTv.setTextColor(Color.parseColor("#ffB5B5D2"));
        titleTv.setBackgroundResource(R.drawable.shape_solid_f5f5fa_radius_3);
    }
}
