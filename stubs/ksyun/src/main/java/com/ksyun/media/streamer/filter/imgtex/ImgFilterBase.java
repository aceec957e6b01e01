// Stand-in for KSYun live streamer's image filter (com.ksyun.media.streamer.filter.imgtex.ImgFilterBase): a named filter on the GL renderer; nothing is drawn.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgFilterBase {

    private final GLRender mGLRender;

    public ImgFilterBase(GLRender glRender) {
        mGLRender = glRender;
    }

    public GLRender getGLRender() {
        return mGLRender;
    }
}
