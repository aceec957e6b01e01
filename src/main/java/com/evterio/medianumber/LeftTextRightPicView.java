/*
 * Renders one list item from a DynamicInfo as a title, author, relative publish time and an
 * optional thumbnail on the right, and opens the media-number news screen when tapped. The
 * constructor inflates the layout and caches the child views. setData must run before a tap, since
 * onClick reads the stored item. Read state is shared through the ScanUtils singleton: setData
 * colors the title gray for documents already recorded there, and onClick records the document so
 * later bindings show it as read.
 */
package com.evterio.medianumber;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class LeftTextRightPicView extends LinearLayout implements View.OnClickListener {

    private TextView title;
    private TextView viewCount;
    private TextView creator;
    private TextView time;
    private ImageView icon_pic;
    private FrameLayout imageLayout;
    private LinearLayout itemLayout;
    /**
     * The item last passed to setData, read by onClick for its document id and updated with the
     * read flag.
     */
    private DynamicInfo data;


    public LeftTextRightPicView(Context context) {
        this(context, null);
    }

    public LeftTextRightPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // Inflating into this view attaches the layout as its children, so the findViewById
        // lookups below resolve against it.
        inflate(context, R.layout.mn_detail_item_lefttextrightpic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        title = findViewById(R.id.title);
        viewCount = findViewById(R.id.viewCount);
        creator = findViewById(R.id.creator);
        time = findViewById(R.id.time);
        icon_pic = findViewById(R.id.icon_pic);
        imageLayout = findViewById(R.id.imageLayout);
        itemLayout = findViewById(R.id.item_layout);
        // The whole row is the click target rather than any single child.
        setOnClickListener(this);
    }

    public void setData(DynamicInfo info) {
        data = info;
        // A null info is still stored, and the views keep whatever they showed before, since
        // nothing is reset.
        if (info == null) {
            return;
        }
        title.setText(info.getTitle());
        int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
        title.setTextSize(currentFontSize);
        // Only items with a document id get a read check; others keep the title color the view
        // last had, which matters when a view is rebound to a new item.
        if (!TextUtils.isEmpty(data.getDocid())) {
            boolean isScan = ScanUtils.getInstance().isScan(data.getDocid());
            data.setScan(isScan);
            if (isScan) {
                title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
            } else {
                title.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        // Row height grows with the font size: 13 gives 80dp, 15 gives 85dp, 17 gives 90dp, and
        // any other value, such as 19, gives 95dp.
        layoutParams.height = currentFontSize == 13 ? DPUtils.dp2px(80) :
                (currentFontSize == 15 ? DPUtils.dp2px(85) :
                        (currentFontSize == 17 ? DPUtils.dp2px(90) : DPUtils.dp2px(95)));
        itemLayout.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(info.getThumbnail())) {
            imageLayout.setVisibility(GONE);
        } else {
            imageLayout.setVisibility(VISIBLE);
            // GIF thumbnails go through the animated binder, others get a rounded image with
            // corner value 4; both fall back to the default image.
            if (TextUtils.isEmpty(info.getThumbnail()) || !UrlUtils.isGif(info.getThumbnail())) {
                ImageBinder.bindRoundImage(icon_pic, info.getThumbnail(), R.drawable.default_img, 4);
            } else {
                ImageBinder.bindGifFromNet(icon_pic, info.getThumbnail(), R.drawable.default_img);
            }
        }
        if (TextUtils.isEmpty(info.getAuthor())) {
            creator.setVisibility(GONE);
        } else {
            creator.setVisibility(VISIBLE);
            creator.setText(info.getAuthor());
        }
        time.setText(RelativeDateFormat.format(info.getPushtime()));
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("DOC_ID", data.getDocid());
        Router.launchMediaNumNewsActivity(v.getContext(), bundle, false);

        // Marks the item read on the model and in ScanUtils, so this row turns gray now and a
        // later setData keeps it gray.
        data.setScan(true);
        title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        ScanUtils.getInstance().addScan(data.getDocid());
    }
}
