/*
 * Builds a full-area placeholder for one load state (loading, failed, empty or success) and fills
 * it from a StatusBean. The constructor picks a layout from the status, overrides its text, image,
 * retry button and background with the bean's values, and then sets visibility and click handling
 * for that state. In the failed and empty states, a tap on the whole view or on the retry button
 * is forwarded to the retry listener given at construction.
 */
package com.belnolio.comon.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.belnolio.common.R;
import com.belnolio.comon.bean.StatusBean;
import com.xuexiang.xui.widget.statelayout.StatusLoader;

public class BelnolioStatusView extends LinearLayout implements View.OnClickListener {

    private View subview = null;
    private final View.OnClickListener mRetryListener;
    private StatusBean statusBean;

    public BelnolioStatusView(Context context, int status, View.OnClickListener mRetryListener, StatusBean statusBean) {
        super(context);
        // statusBean must be assigned before getLayoutIdByStatus runs, because the empty-state
        // branch reads isBlackTheme() from it.
        this.statusBean = statusBean;
        this.setOrientation(LinearLayout.VERTICAL);//设置Orientation，竖直方向
        this.setGravity(Gravity.CENTER);//设置子元素的位置，居中
        int layId = getLayoutIdByStatus(status);
        // A zero id (success, or a status not matched) inflates nothing, and the view stays an
        // empty vertical container.
        if (layId != 0) {
            subview = LayoutInflater.from(context).inflate(layId, this, true);
        } else {
            subview = this;
        }

        // The instanceof checks also cover a missing id: findViewById returns null, and null
        // instanceof is false, so a layout without that child is skipped. An empty bean text keeps
        // the layout's own text.
        if (subview.findViewById(R.id.txt) instanceof TextView) {
            TextView txtView = findViewById(R.id.txt);
            if (!TextUtils.isEmpty(statusBean.getTxt())) {
                txtView.setText(statusBean.getTxt());
            }
        }
        if (subview.findViewById(R.id.iv_common_failed) instanceof ImageView) {
            ImageView imgView = findViewById(R.id.iv_common_failed);
            // -1 means no override, so the layout's default image stays.
            if (statusBean.getImgSrcId() != -1) {
                imgView.setImageResource(statusBean.getImgSrcId());
            }
        }
        if (subview.findViewById(R.id.but_fail) instanceof TextView) {
            TextView butView = findViewById(R.id.but_fail);
            butView.setVisibility(statusBean.getShowRetry() ? View.VISIBLE : View.GONE);
        }

        this.mRetryListener = mRetryListener;
        // For success this hides the view, so an empty container is never shown.
        setStatus(status);
        // A colour id of 0 leaves the default background.
        if (statusBean.getBgColorId() != 0) {
            setBackgroundColor(ResourcesCompat.getColor(getResources(), statusBean.getBgColorId(), null));
        }
    }

    /**
     * 按状态设置可见性，失败/空状态下点击触发重试
     */
    private void setStatus(int status) {
        switch (status) {
            case StatusLoader.STATUS_LOADING: // 加载中
                setVisibility(VISIBLE);
                break;
            case StatusLoader.STATUS_LOAD_SUCCESS: // 成功
                setVisibility(GONE);
                break;
            case StatusLoader.STATUS_LOAD_FAILED: // 失败
            case StatusLoader.STATUS_EMPTY_DATA: // 空
                setVisibility(VISIBLE);
                setOnClickListener(this);
                findViewById(R.id.but_fail).setOnClickListener(this);
        }
    }


    private int getLayoutIdByStatus(int status) {
        int layoutId = 0;
        switch (status) {
            case StatusLoader.STATUS_LOADING: // 加载中
                layoutId = R.layout.layout_common_loading;
                break;
            case StatusLoader.STATUS_LOAD_SUCCESS: // 成功
                layoutId = 0;
                break;
            case StatusLoader.STATUS_LOAD_FAILED: // 失败
                layoutId = R.layout.layout_common_failed;
                break;
            case StatusLoader.STATUS_EMPTY_DATA: // 空
                // 如果主题色为黑色，就用黑色的空布局
                layoutId = statusBean.isBlackTheme() ? R.layout.layout_common_black_empty : R.layout.layout_common_empty;
                break;
        }
        return layoutId;
    }


    @Override
    public void onClick(View v) {
        // The clicked view, either this container or the retry button, is passed through
        // unchanged. A null listener makes taps do nothing.
        if (mRetryListener != null)
            mRetryListener.onClick(v);
    }
}
