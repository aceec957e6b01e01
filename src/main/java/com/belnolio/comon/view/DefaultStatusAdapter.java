/*
 * Unlike BelnolioStatusAdapter, getView builds a fresh StatusBean on each call from the holder's
 * wrapper, with the constructor's theme flag and retry always on.
 */
package com.belnolio.comon.view;

import android.view.View;

import com.belnolio.comon.bean.StatusBean;
import com.xuexiang.xui.widget.statelayout.StatusLoader;

/**
 * 默认状态页：加载中、失败、空（黑色主题用黑色的空布局），失败与空页可点重试
 */
public class DefaultStatusAdapter implements StatusLoader.Adapter {
    private final boolean isBlackTheme;

    public DefaultStatusAdapter(boolean isBlackTheme) {
        this.isBlackTheme = isBlackTheme;
    }

    @Override
    public View getView(StatusLoader.Holder holder, View convertView, int status) {
        StatusBean statusBean = new StatusBean(holder.getWrapper());
        statusBean.setBlackTheme(isBlackTheme);
        statusBean.setShowRetry(true);
        return new BelnolioStatusView(holder.getContext(), status, v -> {
            // With no retry task set on the holder, a tap on retry does nothing.
            if (holder.getRetryTask() != null) {
                holder.getRetryTask().run();
            }
        }, statusBean);
    }
}
