/*
 * Inflates the tip layout once, keeps references to its message text and its triangle, and shows
 * it as a wrap-content popup on a transparent background. setMessage changes the text and measures
 * the whole view with no size limits, returning sizes the caller can use to position the popup
 * before showing it.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evterio.live.R;

/**
 * The tip over a share choice of the preview ("已开启微信分享").
 */
public class LiveShareTipPopupwindow extends PopupWindow {

    private final View mainView;
    private final TextView message;
    private final SanJiaoView sanJiaoView;

    public LiveShareTipPopupwindow(Context context) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.live_share_tip_popup_layout, null);
        setContentView(mainView);
        message = mainView.findViewById(R.id.tipMessage);
        sanJiaoView = mainView.findViewById(R.id.sanjiao);
        // The triangle is painted black here; nothing in this class changes that colour later.
        sanJiaoView.setColor(Color.BLACK);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup gets a transparent background drawable, so only the inflated bubble and
        // triangle are visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the message and returns {width, height, triangle height} of the measured popup, in px.
     */
    public int[] setMessage(String text) {
        message.setText(text);
        // UNSPECIFIED with a size of 0 lets the view take its natural size, so a longer message
        // gives a larger measured width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mainView.measure(spec, spec);
        // The triangle's height is read from the same measure pass as the whole popup, so it
        // matches the returned width and height.
        return new int[]{mainView.getMeasuredWidth(), mainView.getMeasuredHeight(), sanJiaoView.getMeasuredHeight()};
    }
}
