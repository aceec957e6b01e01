/*
 * Builds its children in code as a vertical stack: a title, then a horizontally scrolling row of
 * members. setModuleData empties and rebuilds that row, one picture over one name per member.
 * setShowTitle hides or shows only the title, and setCircleId only stores the id.
 */
package com.evterio.seedingmaster.page.newmaster.notelist.mvplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.seedingmaster.R;
import com.zenbefen.evterio.base.business.model.MemberModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

/**
 * The head row of a circle's page: its members' pictures and names, under a title unless it is
 * hidden (HIDE_HEAD_TITLE).
 */
public class MasterHeaderView extends LinearLayout {

    /**
     * Any value other than HIDE_HEAD_TITLE shows the title.
     */
    public static final int SHOW_HEAD_TITLE = 0;
    public static final int HIDE_HEAD_TITLE = 1;

    private final TextView title;
    private final LinearLayout members;
    private String circleId;

    /**
     * This is the two-argument constructor, which inflation from a layout file uses.
     */
    public MasterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setText("圈子成员");
        addView(title);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        members = new LinearLayout(context);
        scroll.addView(members);
        addView(scroll);
    }

    public void setShowTitle(int show) {
        title.setVisibility(show == HIDE_HEAD_TITLE ? View.GONE : View.VISIBLE);
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setModuleData(List<MemberModel> data) {
        // Clearing first makes each call replace the row instead of appending. data must not be
        // null.
        members.removeAllViews();
        for (MemberModel member : data) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            ImageView head = new ImageView(getContext());
            // 40 dp is converted to pixels, so a density of 2 gives 80 × 80 px.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            item.addView(head, new LayoutParams(size, size));
            // R.drawable.tx is passed as the fallback image for the member's round picture.
            ImageBinder.bindCircleImage(head, member.getThumbnail(), R.drawable.tx);
            TextView name = new TextView(getContext());
            name.setText(member.getNickName());
            item.addView(name);
            members.addView(item);
        }
    }
}
