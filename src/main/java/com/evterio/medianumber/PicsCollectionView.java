/*
 * A list row for a picture-collection item. The constructor inflates the row layout, caches its
 * child views and puts a click handler on the large picture. setPicsColl stores the item and fills
 * in the title, time, thumbnail, picture count and author. The click handler reads the stored item
 * when the tap happens, so taps do nothing until setPicsColl has been given a non-null item.
 */
package com.evterio.medianumber;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.ArrayList;
import java.util.List;

public class PicsCollectionView extends LinearLayout {

    private TextView title;
    private ImageView bigPicImage;
    private TextView pushTime;
    private TextView picsCount;
    private TextView author;
    private ImageView videoPlayImage;

    /**
     * Item from the last setPicsColl call. The click handler reads it at tap time, so a recycled
     * row opens whatever item it was last bound to.
     */
    private DynamicInfo dynamicInfo;

    public PicsCollectionView(Context context) {
        this(context, null);
    }

    public PicsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.mn_commonlist_item_picscollection, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        bigPicImage = findViewById(R.id.bigPicImage);
        videoPlayImage = findViewById(R.id.videoPlayImage);
        pushTime = findViewById(R.id.time);
        title = findViewById(R.id.title);
        picsCount = findViewById(R.id.picsCount);
        author = findViewById(R.id.author);

        bigPicImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamicInfo == null) {
                    return;
                }
                List<DynamicInfo.Image> images = dynamicInfo.getImages();
                // Launches only when the item has at least one image; a null or empty image list
                // makes the tap a no-op.
                if (images != null && images.size() > 0) {
                    // Two parallel lists filled in the same loop, so entry i of descs belongs to
                    // entry i of images. For example, three images give two lists of length three.
                    ArrayList<String> imgArras = new ArrayList<>();
                    ArrayList<String> descArras = new ArrayList<>();
                    for (DynamicInfo.Image item : images) {
                        imgArras.add(item.getIurl());
                        descArras.add(item.getDescribe());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("DOC_ID", dynamicInfo.getDocid());
                    bundle.putStringArrayList("images", imgArras);
                    bundle.putStringArrayList("descs", descArras);
                    bundle.putString("companyId", dynamicInfo.getCompanyid());
                    Router.launchPicsCollectionActivity(view.getContext(), bundle, false);
                }
            }
        });

    }

    /**
     * A null item is still stored, which disables the click, but the views keep whatever the
     * previous binding put in them.
     */
    public void setPicsColl(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
        if (dynamicInfo != null) {
            // This row shows pictures, so the video play overlay is always hidden.
            videoPlayImage.setVisibility(GONE);
            pushTime.setText(RelativeDateFormat.format(dynamicInfo.getPushtime()));
            title.setText(dynamicInfo.getTitle());
            // The app-wide font size is read on every bind, so a size change applies to rows bound
            // afterwards.
            int fontSize = RippleApi.getInstance().getCurrentFontSize();
            title.setTextSize(fontSize);
            ImageBinder.bind(bigPicImage, dynamicInfo.getThumbnail(), R.drawable.default_img);
            // The image count is shown with a fixed suffix appended.
            picsCount.setText(dynamicInfo.getImageCount() + "图");
            author.setText(dynamicInfo.getAuthor());
        }
    }

}
