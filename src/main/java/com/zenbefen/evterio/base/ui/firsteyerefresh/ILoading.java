package com.zenbefen.evterio.base.ui.firsteyerefresh;

/**
 * 自定义Loading接口，所有的Loading都需要实现此接口
 */
public interface ILoading {

    /**
     * 设置View的隐藏状态
     * visibility, must be one of {@link View#VISIBLE}, {@link View#INVISIBLE},
     *            or {@link View#GONE}.
     */
    void setVisibilityCustom(Visible visible);

    /**
     * One value per View visibility constant, spelled as given, including inVisible.
     */
    enum Visible {
        Gone,//GONE
        Visible,//VISIBLE
        inVisible//INVISIBLE
    }
}
