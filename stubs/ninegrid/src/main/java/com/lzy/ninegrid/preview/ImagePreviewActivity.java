// Stand-in for NineGridView (com.lzy.ninegrid.preview.ImagePreviewActivity): shows the big
// picture of CURRENT_ITEM out of IMAGE_INFO (a list of ImageInfo); a tap closes it.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

/** The picture preview. */
public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the one picture at CURRENT_ITEM is shown here, with no paging, while NineGridView's
        // preview lets the user swipe through the whole list.
        ImageView imageView = new ImageView(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        int index = getIntent().getIntExtra(CURRENT_ITEM, 0);
        if (infos != null && index < infos.size()) {
            NineGridView.displayImage(this, imageView, infos.get(index).getBigImageUrl());
        }
    }
}
