// Stand-in for KSYun live streamer (com.ksyun.media.streamer.kit.KSYStreamer). There is no camera and no push host
// here: it keeps the state the screens drive (preview on/off, front or back camera, rotation, image capture, dummy
// audio, the push URL and whether it streams) and its filter chain; no picture is captured and nothing is pushed.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    private final GLRender glRender = new GLRender();
    private final ImgTexFilterMgt imgTexFilterMgt = new ImgTexFilterMgt();
    private GLSurfaceView displayPreview;
    private boolean cameraPreviewing;
    private boolean frontCamera = true;
    private int rotateDegrees;
    private String imageCapturePath;
    private boolean useDummyAudioCapture;
    private boolean released;
    private String url;
    private boolean streaming;

    public KSYStreamer(Context context) {
    }

    public void setDisplayPreview(GLSurfaceView surfaceView) {
        displayPreview = surfaceView;
    }

    public GLRender getGLRender() {
        return glRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return imgTexFilterMgt;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void startCameraPreview() {
        cameraPreviewing = !released && displayPreview != null;
    }

    public void stopCameraPreview() {
        cameraPreviewing = false;
    }

    public void startImageCapture(String path) {
        imageCapturePath = path;
    }

    public void stopImageCapture() {
        imageCapturePath = null;
    }

    public void setUseDummyAudioCapture(boolean useDummyAudioCapture) {
        this.useDummyAudioCapture = useDummyAudioCapture;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setRotateDegrees(int degrees) {
        rotateDegrees = degrees;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Starts pushing to the URL set; with no URL there is nothing to push to. */
    public boolean startStream() {
        streaming = !released && url != null && !url.isEmpty();
        return streaming;
    }

    public boolean stopStream() {
        boolean was = streaming;
        streaming = false;
        return was;
    }

    public void release() {
        released = true;
        cameraPreviewing = false;
        streaming = false;
    }
}
