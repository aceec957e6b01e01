/*
 * Fixed middle block of the detail list, inflated from news_common_detail_title_layout as a
 * full-width white vertical section. Its divider viewLine takes the app's main text color, and
 * setShow shows or hides the about area, seeTv and line together.
 */
package com.evterio.news.page.newsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.zenbefen.evterio.base.business.MainColorUtils;

/**
 * 稿件中间view
 */
public class CommonNewsDetailMiddleView extends LinearLayout {

    private TextView seeTv;
    private View line;
    private View viewLine;
    private LinearLayout llAbout;

    public CommonNewsDetailMiddleView(Context context) {
        this(context, null);
    }

    public CommonNewsDetailMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.news_common_detail_title_layout, this);
        // The params are set here because CommonNewsDetailAdapter constructs this view directly,
        // so no parent supplies layout params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(context.getResources().getColor(R.color.white));
        seeTv = findViewById(R.id.seeTv);
        line = findViewById(R.id.line);
        viewLine = findViewById(R.id.view_line);
        llAbout = findViewById(R.id.ll_about);
        viewLine.setBackgroundColor(MainColorUtils.getMainTextColor(context));
    }

    public void setShow(boolean show) {
        // GONE rather than INVISIBLE, so the hidden parts take up no space and the block shrinks
        // to what remains.
        llAbout.setVisibility(show ? View.VISIBLE : View.GONE);
        seeTv.setVisibility(show ? View.VISIBLE : View.GONE);
        line.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
