// Stand-in for AliyunPlayer's com.aliyun.player.videoview.AliDisplayView (vendor repo only): the
// surface the player draws into; this stand-in is an empty frame that remembers the preferred
// view type.
package com.aliyun.player.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {

    public enum DisplayViewType {
        SurfaceView, TextureView
    }

    private DisplayViewType mPreferType = DisplayViewType.SurfaceView;

    public AliDisplayView(Context context) {
        super(context);
    }

    public AliDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreferDisplayView(DisplayViewType type) {
        mPreferType = type;
    }
}
