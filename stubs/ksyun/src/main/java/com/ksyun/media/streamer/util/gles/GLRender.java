// Stand-in for KSYun live streamer's GL renderer (com.ksyun.media.streamer.util.gles.GLRender): the handle filters are made on.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
