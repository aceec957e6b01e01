/*
 * Every getView builds a new BelnolioStatusView from the one StatusBean given at construction,
 * rather than reusing convertView. Its retry click runs the holder's retry task when one is set
 * and otherwise does nothing.
 */
package com.belnolio.comon.view;

import android.view.View;

import com.belnolio.comon.bean.StatusBean;
import com.xuexiang.xui.widget.statelayout.StatusLoader;

/**
 * 按调用方给的 StatusBean（文字、图片、背景、是否可重试）显示状态页
 */
public class BelnolioStatusAdapter implements StatusLoader.Adapter {
    private final StatusBean statusBean;

    public BelnolioStatusAdapter(StatusBean statusBean) {
        this.statusBean = statusBean;
    }

    @Override
    public View getView(StatusLoader.Holder holder, View convertView, int status) {
        return new BelnolioStatusView(holder.getContext(), status, v -> {
            if (holder.getRetryTask() != null) {
                holder.getRetryTask().run();
            }
        }, statusBean);
    }
}
