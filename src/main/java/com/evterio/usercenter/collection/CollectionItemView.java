/*
 * A vertical row view that inflates its own layout and fills in a title, an optional thumbnail, an
 * optional author line and a relative time from one CollectionModel. The thumbnail and author
 * areas are hidden when their values are empty and shown otherwise, so the same view can be
 * rebound to rows with and without them.
 */
package com.evterio.usercenter.collection;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.model.CollectionModel;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

public class CollectionItemView extends LinearLayout {

    private TextView title;
    private TextView time;
    private TextView creator;
    private ImageView icon_pic;
    private ImageView icon_video;
    private FrameLayout imageLayout;

    private CollectionModel data;

    public CollectionItemView(Context context) {
        this(context, null);
    }

    public CollectionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below find them inside this view.
        inflate(context, R.layout.feuc_collection_item_layout, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        creator = findViewById(R.id.creator);
        icon_pic = findViewById(R.id.icon_pic);
        icon_video = findViewById(R.id.icon_video);
        imageLayout = findViewById(R.id.imageLayout);
    }


    public void setData(CollectionModel data) {
        this.data = data;
        // A null model leaves whatever the previous binding showed, since nothing is reset.
        if (data != null) {
            title.setText(data.getBeFollowedName());
            // Both branches set visibility because views are recycled, and a row with no thumbnail
            // must undo a VISIBLE state left by an earlier row.
            if(TextUtils.isEmpty(data.getThumbnail())){
                imageLayout.setVisibility(View.GONE);
            }else{
                imageLayout.setVisibility(View.VISIBLE);
                // TYPE_MIDDLE is passed as the requested image size, and default_img is the
                // fallback drawable.
                ImageBinder.bind(icon_pic, ImageSizeUtils.getLoadedImageSize(data.getThumbnail(),ImageSizeUtils.TYPE_MIDDLE), R.drawable.default_img);
            }
            if (TextUtils.isEmpty(data.getAuthor())) {
                creator.setVisibility(View.GONE);
            }else{
                creator.setVisibility(View.VISIBLE);
                creator.setText(data.getAuthor());
            }
            // getCtime must be non-null here; trim strips surrounding whitespace before
            // RelativeDateFormat formats the value.
            time.setText(RelativeDateFormat.format(data.getCtime().trim()));
        }
    }

}
