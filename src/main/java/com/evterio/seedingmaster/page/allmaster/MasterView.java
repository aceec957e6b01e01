/*
 * Displays one master label as a grid cell: its image, its name, a visit count and a subscription
 * count. The constructor inflates the cell layout straight into this FrameLayout and looks up the
 * child views once. setData can then be called again for each LabelModel bound to the view.
 */
package com.evterio.seedingmaster.page.allmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evterio.seedingmaster.R;
import com.zenbefen.evterio.base.business.model.LabelModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

public class MasterView extends FrameLayout {
    private ImageView masterImage;
    private TextView masterName;
    private TextView viewCount;
    private TextView focusCount;
    private LabelModel moduleModel;


    public MasterView(@NonNull Context context) {
        this(context, null);
    }

    public MasterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cell fills its parent's width and takes its content's height. Inflating into this
        // view makes it the parent of the layout's views.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.sm_masterview_layout, this);
        initViews();
    }

    private void initViews() {
        masterImage = findViewById(R.id.masterImage);
        masterName = findViewById(R.id.masterName);
        viewCount = findViewById(R.id.viewCount);
        focusCount = findViewById(R.id.focusCount);
    }

    public void setData(LabelModel moduleModel) {
        this.moduleModel = moduleModel;
        // The default drawable is passed for when the label image is missing or has not loaded
        // yet.
        ImageBinder.bind(masterImage, moduleModel.getLabelUrl(), R.drawable.default_img);
        masterName.setText(moduleModel.getLabelName());
        // Each count is shown as the number followed by a fixed text suffix; for example, pv 42
        // becomes "42来过".
        viewCount.setText(moduleModel.getPv() + "来过");
        focusCount.setText(moduleModel.getBefollowNum() + "订阅");
    }
}
