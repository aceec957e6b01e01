// Stand-in for KSYun live streamer's beauty filter (com.ksyun.media.streamer.filter.imgtex.ImgBeautyProFilter): keeps its
// grind, whiten and ruddy ratios (the SDK's defaults 0.3, 0.3 and -0.3); nothing is drawn.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgTexFilterBase {

    private float grindRatio = 0.3f;
    private float whitenRatio = 0.3f;
    private float ruddyRatio = -0.3f;

    public ImgBeautyProFilter(GLRender glRender, Context context, int type) {
        super(glRender);
    }

    public float getGrindRatio() {
        return grindRatio;
    }

    public void setGrindRatio(float grindRatio) {
        this.grindRatio = grindRatio;
    }

    public float getWhitenRatio() {
        return whitenRatio;
    }

    public void setWhitenRatio(float whitenRatio) {
        this.whitenRatio = whitenRatio;
    }

    public float getRuddyRatio() {
        return ruddyRatio;
    }

    public void setRuddyRatio(float ruddyRatio) {
        this.ruddyRatio = ruddyRatio;
    }
}
