// Stand-in for KSYun live streamer's texture filter base (com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase): its error listener type.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterBase extends ImgFilterBase {

    public interface OnErrorListener {
        void onError(ImgFilterBase filter, int errno);
    }

    public ImgTexFilterBase(GLRender glRender) {
        super(glRender);
    }
}
