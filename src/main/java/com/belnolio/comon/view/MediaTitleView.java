/*
 * Tab title for a MagicIndicator navigator with one TextView inflated from its own layout. When
 * the tab is selected or deselected, the view's selected state is set and bold is switched. Bold
 * is shown only when the tab is selected and setNeedBold(true) was called. Text size and colour
 * are never set here, so they come from the layout and from any state-based resources it uses.
 */
package com.belnolio.comon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnolio.common.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MediaTitleView extends FrameLayout implements IPagerTitleView{

    private TextView titleTv;
    /**
     * Read only in onSelected, so a change takes effect on the next selection.
     */
    private boolean needBold;

    public MediaTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    //xml文件调用，带有2个参数，调用这个构造函数
    public MediaTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.indicator_media, this);
        titleTv = findViewById(R.id.tv);
    }

    public void setText(String text) {
        titleTv.setText(text);
    }

    private void setTextBold(boolean needBold) {
        titleTv.getPaint().setFakeBoldText(needBold);
    }

    private void setTextSize(float size) {
        titleTv.setTextSize(size);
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
        // The selected state passes down to the TextView, so colour selectors in the layout can
        // react to it.
        setSelected(true);
        setTextBold(needBold);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextBold(false);
    }
}
