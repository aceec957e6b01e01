/*
 * Tab title for a MagicIndicator navigator that shows either a text label or an image in the same
 * slot. setText shows the TextView and hides the ImageView, and setImageView or setImageViewUrl
 * does the reverse. Two stored colours, normal and selected, are chosen through isSelected() each
 * time the selection changes or a colour setter runs. The navigator's onSelected and onDeselected
 * calls also switch the text size (18 sp or 14 sp), the optional bold, the image size and a
 * label's visibility. Colour strings from callers are checked strictly, and a bad value is ignored
 * so the old colour stays.
 */
package com.belnolio.comon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnolio.common.R;
import com.belnolio.comon.util.SizeUtil;
import com.belnolio.comon.util.ValidateUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.Locale;

public class MainTitleView extends FrameLayout implements IPagerTitleView {
    private ImageView titleIv;
    private ImageView label;
    private TextView titleTv;
    /**
     * Applies only to the selected state, because onDeselected always turns bold off.
     */
    private boolean needBold;
    private int normalTextColor = Color.parseColor("#767697");
    private int selectedTextColor = Color.parseColor("#131328");

    public MainTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    //xml文件调用，带有2个参数，调用这个构造函数
    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.indicator_main, this);
        titleTv = findViewById(R.id.tv);
        titleIv = findViewById(R.id.iv);
        label = findViewById(R.id.label);
    }

    public void setText(String text) {
        // Switching to text does not reapply the colour, so the text keeps its last colour until
        // the next selection change or colour setter.
        titleIv.setVisibility(GONE);
        titleTv.setText(text);
        titleTv.setVisibility(VISIBLE);
    }

    /**
     * Only the selected colour changes here. An invalid string leaves both colours as they were.
     */
    public void setTextColor(String color) {
        Integer parsedColor = parseColorSafely(color);
        if (parsedColor == null) {
            return;
        }
        selectedTextColor = parsedColor;
        applyCurrentTextColor();
    }

    /**
     * Each colour is checked on its own, so a valid normal colour is kept even if the selected one
     * is invalid.
     */
    public void setTitleTextColors(String normalColor, String selectedColor) {
        Integer parsedNormalColor = parseColorSafely(normalColor);
        Integer parsedSelectedColor = parseColorSafely(selectedColor);
        if (parsedNormalColor != null) {
            normalTextColor = parsedNormalColor;
        }
        if (parsedSelectedColor != null) {
            selectedTextColor = parsedSelectedColor;
        }
        applyCurrentTextColor();
    }

    public void refreshTextColorBySelection(boolean selected) {
        setSelected(selected);
        applyCurrentTextColor();
    }

    //严格校验：要求“# + 6/8位十六进制”
    private boolean isValidColorFormat(String color) {
        if (color == null) return false;
        // 长度必须为7（#RRGGBB）或9（#AARRGGBB）
        if (color.length() != 7 && color.length() != 9) {
            return false;
        }
        // 必须以#开头
        if (!color.startsWith("#")) {
            return false;
        }
        // 必须全是十六进制字符（去掉#后）
        String hexPart = color.substring(1);
        return hexPart.matches("^[0-9a-fA-F]{6}$") || hexPart.matches("^[0-9a-fA-F]{8}$");
    }

    //安全解析颜色
    private Integer parseColorSafely(String color) {
        if (ValidateUtils.isEmptyString(color)) {
            return null;
        }

        // A missing '#' is added, so " 57BDB9 " becomes "#57BDB9" and is valid. "abc" becomes
        // "#abc" and fails the length check.
        String normalized = color.trim();
        if (!normalized.startsWith("#")) {
            normalized = "#" + normalized;
        }
        if (!isValidColorFormat(normalized)) {
            return null;
        }

        // Color.parseColor throws IllegalArgumentException for strings it cannot read, and this is
        // turned into the same null as a failed format check.
        try {
            return Color.parseColor(normalized);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void applyCurrentTextColor() {
        // While an image is showing, new colours are only stored. They take effect once the text
        // is visible and the next refresh happens.
        if (titleTv.getVisibility() != VISIBLE) {
            return;
        }
        // For example, after setTitleTextColors("#767697", "#131328") a selected tab uses #131328
        // and the others use #767697.
        titleTv.setTextColor(isSelected() ? selectedTextColor : normalTextColor);
    }

    //核心：加载本地图ID
    public void setImageView(int newResId) {
        titleTv.setVisibility(GONE);
        // 直接设置ImageView显示新图
        titleIv.setImageResource(newResId);
        titleIv.setVisibility(VISIBLE);
    }

    //核心：加载网络图
    public void setImageViewUrl(String url) {
        titleTv.setVisibility(GONE);
        //特殊处理gif情形
        if (url.toUpperCase(Locale.ROOT).endsWith(".GIF")) {
            Glide.with(getContext()).asGif().load(url).error(R.drawable.ic_load)//加载失败占位图
                    .placeholder(R.drawable.ic_load).skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .into(titleIv);
        } else {
            Glide.with(getContext()).asBitmap().load(url).error(R.drawable.ic_load)//加载失败占位图
                    .placeholder(R.drawable.ic_load)//加载中占位图
                    .dontAnimate()//禁止动画
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .into(titleIv);
        }
        titleIv.setVisibility(VISIBLE);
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

    /**
     * This writes the colour straight to the TextView and bypasses the stored normal and selected
     * colours. The next applyCurrentTextColor call replaces it.
     */
    public void setBlackMode(boolean isBlackMode) {
        if (isBlackMode) {
            titleTv.setTextColor(Color.parseColor("#ff131328"));
        } else {
            titleTv.setTextColor(Color.WHITE);
        }
    }

    /**
     * Changes the existing layout params and sets them again so the image is laid out with the new
     * size: 71×18 dp when selected and 47×12 dp when not.
     */
    private void setImageSize(boolean isSelected) {
        ViewGroup.LayoutParams layoutParams = titleIv.getLayoutParams();
        if (isSelected) {
            layoutParams.height = SizeUtil.dp2px(18);
            layoutParams.width = SizeUtil.dp2px(71);
        } else {
            layoutParams.height = SizeUtil.dp2px(12);
            layoutParams.width = SizeUtil.dp2px(47);
        }
        titleIv.setLayoutParams(layoutParams);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    /**
     * Selection state is set before applyCurrentTextColor, because that method reads isSelected()
     * to choose between the two colours.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        applyCurrentTextColor();
        setTextBold(needBold);
        setTextSize(18);
        setImageSize(true);
        label.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        applyCurrentTextColor();
        setTextBold(false);
        setTextSize(14);
        setImageSize(false);
        label.setVisibility(GONE);
    }
}
