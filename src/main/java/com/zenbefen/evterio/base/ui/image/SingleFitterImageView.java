/*
 * Sets the view's width and height from numbers in a picture's URL before the picture loads, and
 * passes taps to one ClickListener.
 */
package com.zenbefen.evterio.base.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The one picture of a post, sized from the picture's own width and height (given in its URL as
 * "...?w=..&h=.." or "_WxH").
 */
public class SingleFitterImageView extends AppCompatImageView {

    /** A tap on the picture. */
    public interface ClickListener {
        void onClick();
    }

    private ClickListener clickListener;

    public SingleFitterImageView(Context context) {
        this(context, null);
    }

    public SingleFitterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This listener is set once and forwards to whichever ClickListener is set at tap time, so
        // setClickListener may come before or after.
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick();
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Sizes the view to two thirds of the screen width, keeping the picture's proportions. */
    public void updateWH(String url) {
        // Example: a 1080-pixel-wide screen gives 720; a URL with 600x900 gives height 720 * 900 /
        // 600 = 1080, and a URL without sizes gives a 720 square.
        int maxWidth = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int[] wh = sizeOf(url);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view that has no layout params yet keeps its size.
        if (lp == null) {
            return;
        }
        lp.width = maxWidth;
        lp.height = wh == null ? maxWidth : maxWidth * wh[1] / wh[0];
        setLayoutParams(lp);
    }

    private static int[] sizeOf(String url) {
        if (url == null) {
            return null;
        }
        // The WxH (or W*H) form is tried first, anywhere in the URL, so "_640x480" gives 640 by
        // 480 even if w= and h= follow; a zero side gives null.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)[x*](\\d+)").matcher(url);
        if (m.find()) {
            int w = Integer.parseInt(m.group(1));
            int h = Integer.parseInt(m.group(2));
            return w > 0 && h > 0 ? new int[]{w, h} : null;
        }
        java.util.regex.Matcher qw = java.util.regex.Pattern.compile("[?&]w=(\\d+)").matcher(url);
        java.util.regex.Matcher qh = java.util.regex.Pattern.compile("[?&]h=(\\d+)").matcher(url);
        // Both w= and h= must be present, each taken from its first occurrence.
        if (qw.find() && qh.find()) {
            int w = Integer.parseInt(qw.group(1));
            int h = Integer.parseInt(qh.group(1));
            return w > 0 && h > 0 ? new int[]{w, h} : null;
        }
        return null;
    }
}
