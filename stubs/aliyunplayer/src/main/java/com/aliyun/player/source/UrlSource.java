// Stand-in for AliyunPlayer's com.aliyun.player.source.UrlSource (vendor repo only): the media URL.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
